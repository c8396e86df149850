/*
 * Walks the phrase, vocabulary, listening-test, settings and home screens under Robolectric. Every
 * test starts from preferences that skip the first start, use English and select the family
 * vocabulary category. Screens are opened by capturing the intent a tap starts and building the
 * next activity from it. Audio is awaited by stepping the main looper while the player's thread
 * runs, and player release is checked by waiting for that thread to end. The last tests call the
 * settings purchase callback and the purchase signature check directly.
 */
package com.mivovik.learnfinnishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import c.e.g.a.a.d.c_2;
import com.dorbeno.app.model.VocabularyItem;
import dorbeno.ui.SettingsCallback;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.support.api.client.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.realm.RealmResults;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The screens whose adapters, listeners and mends were missing. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", 0);
    }

    @Before
    public void notTheFirstStart() {
        // Without FIRST_START false the home screen would take its first-start path. VCB_CATEGORY
        // selects the category that the vocabulary screens and the listening test load.
        prefs().edit().putBoolean("FIRST_START", false).putString("NATIVE_LANGUAGE", "en").putString("VCB_CATEGORY", "cat_voc_family").commit();
    }

    /** Runs the clock (the player's too) until done. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 steps of 100 ms looper time, sleeping briefly so the player's real thread can
        // progress. The assert fails the test on timeout.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Whether the player was released: its playback thread ends. */
    static boolean released(ExoPlayer player) throws InterruptedException {
        // Releasing an ExoPlayer ends its playback thread. The join waits up to 5 s, and a thread
        // still alive after that counts as not released.
        player.getPlaybackLooper().getThread().join(5000);
        return !player.getPlaybackLooper().getThread().isAlive();
    }

    private static View row(RecyclerView list, int position) {
        // Pending posts run first, since a row that is not bound has no view holder and would
        // throw.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPhraseCategoryTapOpensItsPhrasesUnderItsName() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = row(home.findViewById(R.id.rv), 0).findViewById(R.id.dorbenoCategoryText);
        // Here the category name is tapped, not its image, and it must open the same phrase
        // screen.
        name.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<DorbenoActivity> screen = Robolectric.buildActivity(DorbenoActivity.class, started).setup();
        DorbenoActivity phrases = screen.get();
        assertEquals(name.getText().toString(), phrases.getSupportActionBar().getTitle());
        // A positive count shows that the intent carried a category the screen could load.
        assertTrue(phrases.adapter.getItemCount() > 0);
        // the banner outlives a pause; the player ends with the screen
        screen.pause().resume();
        assertNotNull(phrases.adView.getLastRequest());
        screen.pause().stop().destroy();
        assertTrue(released(phrases.player));
    }

    @Test
    public void aCategoryTextTapOpensThatCategorysScreen() {
        MainVocabulary grid = Robolectric.buildActivity(MainVocabulary.class).setup().get();
        // Row 2 of the vocabulary grid, whose name must appear as the category screen's heading.
        TextView name = row(grid.findViewById(R.id.rv), 2).findViewById(R.id.vocabularyCategoryText);
        name.performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        VocabularyCategoryActivity category = Robolectric.buildActivity(VocabularyCategoryActivity.class, started).setup().get();
        assertEquals(name.getText().toString(), category.categoryTitle.getText().toString());
        // forward to the last category and no further; back to row 1, never to the favourites
        for (int i = 0; i < 2; i++) category.findViewById(R.id.forwardButton).performClick();
        // The screen stores its current category in VCB_CATEGORY, so the assertions read the
        // preference rather than the view.
        assertEquals("cat_voc_animals", prefs().getString("VCB_CATEGORY", null));
        for (int i = 0; i < 3; i++) category.findViewById(R.id.backButton).performClick();
        assertEquals("cat_voc_family", prefs().getString("VCB_CATEGORY", null));
        assertEquals(1, category.categoryPosition);
    }

    @Test
    public void theWordListMovesKeepsFavouritesAndAutoPlaysInBothModesToTheEnd() throws Exception {
        VocabularyActivity words = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
        // Idle so that the adapter's words are loaded before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        int size = words.adapter.getItemCount();
        words.wordNextButton.performClick();
        // The next button shows word 1 formatted for Finnish, and back returns to index 0.
        assertEquals(words.textFormatter.formatText(words.adapter.words.get(1), "fi"), words.foreignWordView.getText().toString());
        words.wordBackButton.performClick();
        assertEquals(0, words.currentIndex);

        // Marks word 0 as a favourite. The check below switches VCB_CATEGORY to favourites and
        // calls loadVocabulary directly, which picks up the preference at call time.
        words.favoriteImage.performClick();
        String favourite = words.adapter.words.get(0).getSoundName();
        prefs().edit().putString("VCB_CATEGORY", "cat_voc_favorites").commit();
        assertTrue(words.loadVocabulary().stream().anyMatch(word -> word.getSoundName().equals(favourite)));
        // Restored so that the auto-play runs below go over the family list again.
        prefs().edit().putString("VCB_CATEGORY", "cat_voc_family").commit();

        shadowOf(words).clickMenuItem(R.id.autoPlay);
        until(() -> !words.adapter.autoPlay);
        // Word-by-word auto-play stops on the last word, at index size - 1.
        assertEquals(size - 1, words.currentIndex);

        shadowOf(words).clickMenuItem(R.id.menuVocList);
        shadowOf(words).clickMenuItem(R.id.autoPlay);
        until(() -> !words.adapter.autoPlay);
        // In list mode playPosition ends one past the last row, at size; for a ten-word list that
        // is 10.
        assertEquals(size, words.adapter.playPosition);
    }

    private static void swipe(View view, float from, float to) {
        // A press at x = from, one move halfway and a lift at x = to, all at y = 100 over 20 ms.
        // Going from 400 to 50 moves 350 px leftward, which must advance one word.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 100, 0));
    }

    @Test
    public void theWordListSwipesReplaysSlowerSharesAndSearches() throws Exception {
        VocabularyActivity words = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
        assertNotNull(words.adView.getLastRequest());
        // A leftward swipe goes to index 1, and a rightward one goes back to 0.
        swipe(words.swipeLayout, 400, 50);
        assertEquals(1, words.currentIndex);
        swipe(words.swipeLayout, 50, 400);
        assertEquals(0, words.currentIndex);
        // The play button plays the word at 0.6 speed.
        words.playSoundButton.performClick();
        assertEquals(0.6f, words.audioPlayer.getPlaybackParameters().speed, 0.001);
        until(() -> words.audioPlayer.getPlaybackState() == Player.STATE_ENDED);

        words.shareButton.performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(words).getNextStartedActivity().getAction());

        // Search keys for English and Finnish vocabulary texts. Submitting an upper-case query
        // must still open the search screen with at least one row, since row 0 is tapped.
        prefs().edit().putString("SEARCH_VOCABULARY", "vocLanEn").putString("SEARCH_VOCABULARY_FOREIGN", "vocLanFi").commit();
        ((SearchView) shadowOf(words).getOptionsMenu().findItem(R.id.menuSearch).getActionView()).setQuery("ÄITI", true);
        Intent search = shadowOf(words).getNextStartedActivity();
        ActivityController<VocabularySearchActivity> screen = Robolectric.buildActivity(VocabularySearchActivity.class, search).setup();
        VocabularySearchActivity found = screen.get();
        row(found.findViewById(R.id.rv), 0).performClick();
        until(() -> found.player.getPlaybackState() == Player.STATE_ENDED);
        screen.pause().resume();
        // After a pause and resume the search screen's banner still has a request; destroying it
        // must release its player.
        assertNotNull(found.adView.getLastRequest());
        screen.pause().stop().destroy();
        assertTrue(released(found.player));
    }

    @Test
    public void theListenTestRunsToItsResultsAndKeepsItsBestScoreAndFrame() throws Exception {
        VocabularyTestListen test = Robolectric.buildActivity(VocabularyTestListen.class).setup().get();
        assertNotNull(test.adView.getLastRequest());
        // Each press of play must replace the sound player, so the player from the first press
        // must be released by the second press.
        test.playButton.performClick();
        ExoPlayer first = test.soundPlayer;
        test.playButton.performClick();
        assertTrue(released(first));
        // In the frame dialog, next and then select store frame index 1. Reopening the dialog and
        // closing it leaves the latest dialog hidden.
        shadowOf(test).clickMenuItem(R.id.menuVocFrame);
        Dialog frames = ShadowDialog.getLatestDialog();
        frames.findViewById(R.id.dialogFrameNext).performClick();
        frames.findViewById(R.id.dialogSelectFrame).performClick();
        assertEquals(1, test.preferences.getFrameIndex(test));
        shadowOf(test).clickMenuItem(R.id.menuVocFrame);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCloseFrame).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the first answer wrong, the others right
        for (int question = 1; question <= test.questionCount; question++) {
            // The right answer is the item at this question's place in the shuffled questionOrder,
            // formatted in the native language.
            String right = test.textFormatter.formatText(test.loadQuestions().get(test.questionOrder.get(question - 1)), test.nativeLanguage);
            for (int id : new int[] {R.id.answerOption1, R.id.answerOption2, R.id.answerOption3, R.id.answerOption4}) {
                TextView option = test.findViewById(id);
                // Comparing the match with question > 1 picks, for question 1, the first option
                // that is not right, and after that the right one. The next button then moves on.
                if (option.getText().toString().equals(right) == (question > 1)) {
                    option.performClick();
                    break;
                }
            }
            test.nextButton.performClick();
        }
        assertEquals(View.VISIBLE, test.resultsView.getVisibility());
        // One wrong answer out of questionCount gives questionCount - 1, for example 9 of 10. That
        // value is expected as field 2 of the comma-separated scores stored for the family
        // category.
        assertEquals(String.valueOf(test.questionCount - 1), test.preferences.getScores(test, "cat_voc_family").split(",")[2]);
        row(test.resultsList, 0).performClick();
        // A tapped results row plays its sound through the results adapter's own player.
        until(() -> test.resultsAdapter.player.getPlaybackState() == Player.STATE_ENDED);

        // the favourites: with none the test closes; two leave the other two buttons blank
        prefs().edit().putString("VCB_CATEGORY", "cat_voc_favorites").commit();
        // With no favourites yet, the test screen is already finishing after setup.
        assertTrue(Robolectric.buildActivity(VocabularyTestListen.class).setup().get().isFinishing());
        // Loaded through the screen opened under the family category. Realm writes need a
        // transaction, so both favourite flags are set inside one.
        RealmResults<VocabularyItem> family = test.loadQuestions();
        test.realm.beginTransaction();
        family.get(0).setFavorite(true);
        family.get(1).setFavorite(true);
        test.realm.commitTransaction();
        VocabularyTestListen favourites = Robolectric.buildActivity(VocabularyTestListen.class).setup().get();
        assertEquals(2, favourites.questionCount);
        // Two questions fill only two answer options, so option 3 stays empty.
        assertEquals("", ((TextView) favourites.findViewById(R.id.answerOption3)).getText().toString());
    }

    @Test
    public void backOnTheHomeScreenLeavesTheApp() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        // Back on the home screen finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsPutAnUnsetTextSizeAtTwenty() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With no stored text size, the bar starts at progress 5.
        assertEquals(5, settings.textSizeSeekBar.getProgress());
    }

    @Test
    public void aNotLoggedInPurchaseServiceStartsTheSignIn() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent signIn = new Intent("sign-in");
        // A not-logged-in failure carries an intent in its status. The callback must start that
        // intent for a result with request code 2001.
        new SettingsCallback(settings).onFail(new IapApiException(new Status(OrderStatusCode.ORDER_HWID_NOT_LOGIN, "", signIn)));
        assertEquals(2001, shadowOf(settings).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aPurchaseCountsOnlyWithItsSignatureByTheGivenKey() throws Exception {
        // A fresh RSA key pair signs "purchase" with SHA256withRSA. The signature and the
        // X.509-encoded public key are passed as unwrapped Base64.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("purchase".getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        // True is expected only for the signed text with its own key. False is expected for other
        // text, or for a key string that is not Base64 key data.
        assertTrue(c_2.b("purchase", signature, key));
        assertFalse(c_2.b("purchase2", signature, key));
        assertFalse(c_2.b("purchase", signature, "no key"));
    }
}
