/*
 * Drives the real screens with Robolectric against the bundled database, using settings stored for
 * a German speaker, and compares the texts their lists show. Each test builds activities through
 * setup and joins the text of every row of the list with id rv. The favourites test writes from
 * three screens, then imitates a restart by initialising Realm again and calling App.onCreate,
 * which keeps the existing database file, and reads the favourite lists back.
 */
package com.mivovik.learnfinnishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.realm.Realm;

/** The bundled database as the screens read and change it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test; commit writes synchronously, so the settings are in place before any
     * screen is built.
     */
    @Before
    public void storedSettings() {
        // what the first start and the settings screen store for a German speaker
        app.getSharedPreferences("DORBENO_APP", 0).edit().putBoolean("FIRST_START", false)
                .putString("CONSENT_STATUS", "PERSONALIZED").putInt("LANGUAGE_CODE_INDEX", 19)
                .putString("NATIVE_LANGUAGE", "de").putString("SEARCH_DORBENO", "lanDe")
                .putString("SEARCH_DORBENO_FOREIGN", "lanFi").putString("SEARCH_VOCABULARY", "vocLanDe")
                .putString("SEARCH_VOCABULARY_FOREIGN", "vocLanFi").commit();
    }

    @Test
    public void homeAndVocabularyGridsListTheBundledCategoriesInTheNativeLanguage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Begrüßungen, Favoriten, Einkaufen", texts(home, R.id.dorbenoCategoryText));

        home.findViewById(R.id.vocabularyTextView).performClick();
        // The click only records the intent; building MainVocabulary from it starts the vocabulary
        // screen with that intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        MainVocabulary vocabulary = Robolectric.buildActivity(MainVocabulary.class, next).setup().get();
        assertEquals("Favoriten, Familie, Körper, Tiere", texts(vocabulary, R.id.vocabularyCategoryText));
    }

    @Test
    public void aFavouriteSetInOneScreenShowsInTheFavouriteListsOfTheOthersAfterARestart() {
        SearchActivity search = search(SearchActivity.class, "hallo");
        row(search, 0).findViewById(R.id.favoriteImage).performClick();
        // VocabularyActivity reads the category from this key, so it must be stored before the
        // activity is built.
        category("VCB_CATEGORY", "cat_voc_animals");
        Robolectric.buildActivity(VocabularyActivity.class).setup().get().findViewById(R.id.favoriteImage).performClick();

        // the next start of the app
        Realm.init(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        });
        // complete.realm already exists in the files folder, so onCreate leaves it and the
        // favourites set above remain.
        app.onCreate();

        category("PHR_CATEGORY", "phrs_favorites");
        DorbenoActivity phrases = Robolectric.buildActivity(DorbenoActivity.class).setup().get();
        // Only Hallo was set in this test, so the other two rows are favourites the bundled file
        // already holds.
        assertEquals("Hallo, Danke, Ich möchte das kaufen.", texts(phrases, R.id.nativeTextView));
        category("VCB_CATEGORY", "cat_voc_favorites");
        VocabularyActivity words = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
        assertEquals("koira", ((TextView) words.findViewById(R.id.foreignWord)).getText().toString());

        // taken off the favourites, the word leaves the list
        words.findViewById(R.id.favoriteImage).performClick();
        // Unfavouriting on the favourites screen removes the word from the adapter's list at once.
        assertEquals(0, words.adapter.words.size());
    }

    @Test
    public void searchesFindAPhraseAndAWordByTheirNativeOrFinnishTextInAnyCase() throws Exception {
        // The mixed-case query must still match, so the native search ignores case.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("SearchQuery", "guten MORGEN")).setup();
        assertEquals("Guten Morgen", texts(screen.get(), R.id.nativeTextView));
        // the player ends with the screen
        screen.pause().stop().destroy();
        // The player must be released once the screen is destroyed.
        assertTrue(ScreensTest.released(screen.get().player));
        assertEquals("Hyvää huomenta", texts(search(SearchActivity.class, "HYVÄÄ Huomenta"), R.id.foreignTextView));
        assertEquals("kissa", texts(search(VocabularySearchActivity.class, "KATZE"), R.id.foreignTextView));
        assertEquals("Katze", texts(search(VocabularySearchActivity.class, "Kissa"), R.id.nativeTextView));
    }

    /**
     * commit stores the key before the next activity reads it.
     */
    private void category(String key, String value) {
        app.getSharedPreferences("DORBENO_APP", 0).edit().putString(key, value).commit();
    }

    private <T extends Activity> T search(Class<T> screen, String query) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("SearchQuery", query)).setup().get();
    }

    private static android.view.View row(Activity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so each row
        // read must be on screen.
        return ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The given text of every row of the screen's list, joined by ", ". */
    private static String texts(Activity activity, int textId) {
        RecyclerView list = activity.findViewById(R.id.rv);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The first row gets no separator: rows A, B, C give "A, B, C".
            texts.append(i == 0 ? "" : ", ").append(((TextView) row(activity, i).findViewById(textId)).getText());
        }
        return texts.toString();
    }
}
