/*
 * Drives the home screen and the phrase screen under Robolectric the way a user would. Each phrase
 * test first primes the shared preferences so the first-start path is skipped. It then taps a home
 * category, captures the intent that tap starts, and builds the phrase activity from it. Playback
 * is awaited by advancing the main looper in steps while the player's own thread runs. The JVM
 * default locale, which one test changes, is put back after every test.
 */
package com.mivovik.learnfinnishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.dorbeno.core.util.PreferenceStore;

/** The home screen's first start and the phrase list, as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {

    /**
     * Captured when the test instance is built, before any test changes the JVM-wide default
     * locale.
     */
    private final Locale device = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Locale.setDefault is global to the JVM, so without this a German or "iw" default would
        // carry into later tests.
        Locale.setDefault(device);
    }

    private static SharedPreferences prefs() {
        // The app's preference file. Writes to it use commit() so values are on disk before the
        // next activity reads them.
        return RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", 0);
    }

    /** Runs the clock (the player's too) until done. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 1500 steps of 100 ms, so 150 s of looper time. The short real sleep lets the
        // player's playback thread, which the looper clock does not drive, catch up. The final
        // assert fails the test on timeout instead of returning quietly.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // Idling first runs pending layout and adapter posts. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, which would then throw here.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Home, then a tap on the image of the category in the given row. */
    private static DorbenoActivity open(int category) {
        // Clearing the first-start flag and fixing English keeps the home screen off its
        // first-start path, which opens settings instead.
        prefs().edit().putBoolean("FIRST_START", false).putString("NATIVE_LANGUAGE", "en").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(home.findViewById(R.id.rv), category).findViewById(R.id.dorbenoCategoryImage).performClick();
        // Under Robolectric the tap only records the intent, so the phrase screen is built from it
        // to receive the extras the tap put in.
        return Robolectric.buildActivity(DorbenoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theFirstStartTakesTheDeviceLanguageStoresTheDefaultsAndOpensSettings() {
        // A German default locale with no stored preferences. The test expects index 19, "de" and
        // the Finnish search keys, the title at that index, and settings opened next.
        Locale.setDefault(Locale.GERMANY);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(19, prefs().getInt("LANGUAGE_CODE_INDEX", -1));
        assertEquals("de", prefs().getString("NATIVE_LANGUAGE", null));
        assertEquals("lanFi", prefs().getString("SEARCH_DORBENO_FOREIGN", null));
        assertEquals("vocLanFi", prefs().getString("SEARCH_VOCABULARY_FOREIGN", null));
        assertEquals(home.getResources().getStringArray(R.array.appName)[19], home.getSupportActionBar().getTitle());
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Clearing the preferences makes the next build another first start, now under a locale
        // created from "iw", for which "he" must be stored.
        prefs().edit().clear().commit();
        Locale.setDefault(new Locale("iw"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("he", prefs().getString("NATIVE_LANGUAGE", null));
    }

    @Test
    public void aPhrasePlaysThenSlowerShowsItsHiddenFinnishCopiesAndShares() throws Exception {
        // Set before the screen opens so the rows are bound with the Finnish text hidden.
        new PreferenceStore().setHideForeignText(RuntimeEnvironment.getApplication(), true);
        DorbenoActivity phrases = open(0);
        View hello = row(phrases.recyclerView, 0);
        TextView foreign = hello.findViewById(R.id.foreignTextView);
        assertEquals("", foreign.getText().toString());

        // A row tap reveals the hidden text and starts that phrase's sound asset.
        hello.performClick();
        assertEquals("Hei", foreign.getText().toString());
        assertEquals("asset:///sound/phr_hello.mp3", phrases.player.getCurrentMediaItem().localConfiguration.uri.toString());
        until(() -> phrases.player.getPlaybackState() == Player.STATE_ENDED);
        // Once the first playback has ended, a tap on the native text replays the sound at 0.6
        // speed.
        hello.findViewById(R.id.nativeTextView).performClick();
        assertEquals(0.6f, phrases.player.getPlaybackParameters().speed, 0.001f);

        // A long press copies the Finnish text to the clipboard and also shows it as a toast.
        foreign.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) phrases.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hei", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Hei", ShadowToast.getTextOfLatestToast());

        hello.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(phrases).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text has three lines: the native text, the Finnish text, then the bracketed
        // line.
        assertEquals("Hello\nHei\n[hei]", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theHeartTakesAPhraseOffTheFavouritesList() {
        // Row 1 of the home grid opens the favourites list.
        DorbenoActivity favourites = open(1);
        int count = favourites.adapter.getItemCount();
        row(favourites.recyclerView, 0).findViewById(R.id.favoriteImage).performClick();
        assertEquals(count - 1, favourites.adapter.getItemCount());
        // A freshly opened favourites screen shows the same smaller count, so the removal is
        // stored and not just dropped from the adapter.
        assertEquals(count - 1, open(1).adapter.getItemCount());
    }

    @Test
    public void autoPlayGoesRowByRowToTheEndAndATapStopsIt() throws Exception {
        DorbenoActivity phrases = open(0);
        shadowOf(phrases).clickMenuItem(R.id.autoPlay);
        // Auto-play is over when the adapter clears isPlaying. A clickCount equal to the item
        // count means each row played once.
        until(() -> !phrases.adapter.isPlaying);
        assertEquals(phrases.adapter.getItemCount(), phrases.adapter.clickCount);

        // A manual play of row 0 comes before auto-play starts again. The run is caught while
        // clickCount is 2, and a tap on row 3 must stop it at once. After that sound ends the
        // count is 3, so the tap played once and auto-play added nothing.
        row(phrases.recyclerView, 0).findViewById(R.id.nativeTextView).performClick();
        shadowOf(phrases).clickMenuItem(R.id.autoPlay);
        until(() -> phrases.adapter.clickCount == 2);
        row(phrases.recyclerView, 3).findViewById(R.id.foreignTextView).performClick();
        assertFalse(phrases.adapter.isPlaying);
        until(() -> phrases.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(3, phrases.adapter.clickCount);
    }
}
