/*
 * Drives the five vocabulary tests of one category under Robolectric. Each test seeds the
 * "DORBENO_APP" preferences, builds the category screen, taps a test button and builds the started
 * test from the captured intent. It then answers through real view clicks and checks the
 * percentage, the list of wrong answers, the comma-separated score string saved for the category
 * and the medal. The expected answers come from the test activity's own question order, so the
 * shuffle does not matter. The category controller in `screen` is shared by the helpers and
 * rebuilt before every test.
 */
package com.mivovik.learnfinnishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import dorbeno.ui.adapter.ResultsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** The five tests started from the category screen of cat_voc_family (five words). */
@RunWith(RobolectricTestRunner.class)
public class VocabularyTestsTest {

    /**
     * The four answer buttons of a choice question; choose() scans them in this order.
     */
    private static final int[] OPTIONS = {R.id.answerOption1, R.id.answerOption2, R.id.answerOption3, R.id.answerOption4};
    private ActivityController<VocabularyCategoryActivity> screen;

    /**
     * Mode 0 is the private mode. openCategory seeds this file, and the assertions read the scores
     * the app saved in it.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", 0);
    }

    @Before
    public void openCategory() {
        // commit() writes synchronously, so the category and its position are in place before the
        // activity below is created.
        prefs().edit().putString("VCB_CATEGORY", "cat_voc_family").putInt("VOC_CATEGORY_POSITION", 1).commit();
        // setup() takes the screen through create, start and resume, so its buttons are live
        // before any test taps them.
        screen = Robolectric.buildActivity(VocabularyCategoryActivity.class).setup();
    }

    /** Taps a test's button on the category screen and starts the test it opens. */
    private <T extends Activity> ActivityController<T> tap(int button, Class<T> test) {
        screen.get().findViewById(button).performClick();
        // Robolectric records the intent without launching anything, so the test builds the
        // activity itself from that intent and keeps its extras.
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(test.getName(), intent.getComponent().getClassName());
        // The controller is not yet created; callers call setup(), and mixedAsks first swaps the
        // test's Random before doing so.
        return Robolectric.buildActivity(test, intent);
    }

    /** Back on the category screen: the medal it shows. */
    private int medalAfter(Activity test, ImageView medal) {
        test.finish();
        // The pause/resume cycle makes the screen run its resume step, which is expected to reload
        // the medals from the scores just saved.
        screen.pause().resume();
        // getCreatedFromResId gives the drawable resource the image was loaded from, to compare
        // with R.drawable ids.
        return shadowOf(medal.getDrawable()).getCreatedFromResId();
    }

    private static String text(VocabularyTestListen test, String language) {
        // currentQuestion counts from 1, so question 1 reads questionOrder.get(0) and formats that
        // entry of loadQuestions() in the given language.
        return test.textFormatter.formatText(
                test.loadQuestions().get(test.questionOrder.get(test.currentQuestion - 1)), language);
    }

    /** Picks the right or a wrong option of the current question, then Next. */
    private static void choose(VocabularyTestListen test, boolean right) {
        String answer = text(test, test.nativeLanguage);
        for (int id : OPTIONS) {
            TextView option = test.findViewById(id);
            // With right true this picks the option equal to the answer; with false it picks the
            // first one that differs. If nothing matches, nothing is clicked and Next is pressed
            // with no choice.
            if (option.getText().toString().equals(answer) == right) {
                option.performClick();
                break;
            }
        }
        test.findViewById(R.id.nextQuestion).performClick();
    }

    private static void write(VocabularyTestListen test, String answer) {
        ((EditText) test.findViewById(R.id.answerInput)).setText(answer);
        test.findViewById(R.id.nextQuestion).performClick();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock, which runs delayed posts such as the speed clock and
        // the medal dialog's dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> wrongListed(VocabularyTestListen test) {
        return ((ResultsAdapter) test.resultsList.getAdapter()).nativeTexts;
    }

    private static int percent(VocabularyTestListen test) {
        // The stub widget keeps the score in its private "progress" field, which is read by
        // reflection; 3 right of 5 reads 60.
        return ReflectionHelpers.getField(test.circleProgress, "progress");
    }

    @Test
    public void chooseKeepsSlot0AndShowsTheBronzeMedal() {
        VocabularyTestChoose test = tap(R.id.testChoose, VocabularyTestChoose.class).setup().get();
        assertEquals(text(test, "fi"), ((TextView) test.findViewById(R.id.foreignWord)).getText().toString());
        // Next with no option chosen must give the first no-answer text and must not advance; the
        // loop below still answers five questions.
        test.findViewById(R.id.nextQuestion).performClick();
        assertEquals(test.getResources().getStringArray(R.array.noAnswerSelectedText)[0], ShadowToast.getTextOfLatestToast());
        List<String> wrong = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // The English text is taken before choose() moves on, because it belongs to the
            // question about to be answered wrongly.
            if (i >= 3) wrong.add(text(test, "en"));
            choose(test, i < 3);
        }
        // Questions 1 to 3 are right and 4 to 5 wrong: 3 of 5 is 60.
        assertEquals(60, percent(test));
        assertEquals(wrong, wrongListed(test));
        // Five comma-separated slots, one per test kind; the choose test writes its 3 correct
        // answers into slot 0.
        assertEquals("3,0,0,0,0,", prefs().getString("cat_voc_family", ""));
        Dialog medal = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.med_bronz, shadowOf(((ImageView) medal.findViewById(R.id.imageRecord)).getDrawable()).getCreatedFromResId());
        // The medal dialog is expected to close on its own within 3 seconds.
        idle(3);
        assertFalse(medal.isShowing());
        assertEquals(R.drawable.med_bronz_small, medalAfter(test, screen.get().medalImages[0]));
    }

    @Test
    public void writeAcceptsOtherCaseAndSpacesAndKeepsSlot1() {
        VocabularyTestWrite test = tap(R.id.testWrite, VocabularyTestWrite.class).setup().get();
        assertEquals(text(test, "en"), ((TextView) test.findViewById(R.id.nativeWord)).getText().toString());
        // Input of only spaces counts as no answer: toast, and no move to the next question.
        write(test, "  ");
        assertEquals(test.getResources().getStringArray(R.array.noAnswerSelectedText)[0], ShadowToast.getTextOfLatestToast());
        write(test, text(test, "fi"));
        // An upper-case answer with a trailing space is accepted, making 2 right.
        write(test, text(test, "fi").toUpperCase() + " ");
        List<String> wrong = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            wrong.add(text(test, "en"));
            write(test, "x");
        }
        // 2 right of 5 is 40, stored in slot 1.
        assertEquals(40, percent(test));
        assertEquals(wrong, wrongListed(test));
        assertEquals("0,2,0,0,0,", prefs().getString("cat_voc_family", ""));
    }

    @Test
    public void mixedAsksBothKindsAndKeepsSlot3() {
        ActivityController<VocabularyTestMixed> controller = tap(R.id.testMixed, VocabularyTestMixed.class);
        // Set before setup() so the seeded Random(3) decides each question's kind; with this seed
        // both kinds appear in five questions.
        controller.get().random = new Random(3);
        VocabularyTestMixed test = controller.setup().get();
        Set<Boolean> kinds = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            kinds.add(test.writeQuestion);
            if (test.writeQuestion) write(test, text(test, "fi"));
            else choose(test, true);
        }
        assertEquals(2, kinds.size());
        assertEquals(100, percent(test));
        // All 5 right go to slot 3, and slot 2 is left at 0; the gold medal follows.
        assertEquals("0,0,0,5,0,", prefs().getString("cat_voc_family", ""));
        assertEquals(R.drawable.med_gold_small, medalAfter(test, screen.get().medalImages[3]));
    }

    @Test
    public void mixedFrameMenuSelectsTheFrameOfBothLayouts() {
        VocabularyTestMixed test = tap(R.id.testMixed, VocabularyTestMixed.class).setup().get();
        shadowOf(test).clickMenuItem(R.id.menuVocFrame);
        Dialog frames = ShadowDialog.getLatestDialog();
        // Next steps from frame 0 to frame 1, and Select saves index 1, applies imageframe1 and
        // closes the dialog.
        frames.findViewById(R.id.dialogFrameNext).performClick();
        frames.findViewById(R.id.dialogSelectFrame).performClick();
        assertEquals(1, prefs().getInt("FRAME_INDEX", 0));
        assertEquals(R.drawable.imageframe1, shadowOf(test.secondFrameLayout.getBackground()).getCreatedFromResId());
        assertFalse(frames.isShowing());
    }

    /** Taps the Finnish word at position, then the native text of position pair. */
    private static void pair(VocabularyTestMatch test, int position, int pair) {
        for (int[] column : new int[][] {test.foreignIds, test.nativeIds}) {
            for (int id : column) {
                // Tags hold Integer positions; the array reference tells which column is scanned,
                // so a foreign word is matched to position and a native text to pair.
                if (test.findViewById(id).getTag().equals(column == test.foreignIds ? position : pair)) {
                    test.findViewById(id).performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void matchCountsTheFirstPairingAndKeepsSlot4() {
        VocabularyTestMatch test = tap(R.id.testMatch, VocabularyTestMatch.class).setup().get();
        // The English text of the first word in order, read before any pairing; it is the word
        // paired wrongly below.
        String wrongWord = test.textFormatter.formatText(test.loadQuestions().get(test.questionOrder.get(0)), "en");
        test.findViewById(R.id.nextQuestion).performClick();
        assertEquals(test.getResources().getStringArray(R.array.noAnswerSelectedText)[0], ShadowToast.getTextOfLatestToast());
        // Word 0 is paired with native text 1 first; the test expects this first pairing to be
        // scored even though word 0 is paired again correctly later.
        pair(test, 0, 1);
        // round takes only 0 and 4: positions 0 to 3 fill the first screen, and min(8, 5) leaves
        // position 4 alone on the second.
        for (int round = 0; round < 5; round += 4) {
            for (int position = round; position < Math.min(round + 4, 5); position++) pair(test, position, position);
            test.findViewById(R.id.nextQuestion).performClick();
        }
        // 4 of 5 is 80, with only the first word listed as wrong.
        assertEquals(80, percent(test));
        assertEquals(List.of(wrongWord), wrongListed(test));
        assertEquals("0,0,0,0,4,", prefs().getString("cat_voc_family", ""));
        assertEquals(R.drawable.med_silver_small, medalAfter(test, screen.get().medalImages[4]));
    }

    @Test
    public void speedTimesOutAQuestionAndKeepsTheHigherLevel() {
        VocabularyTestSpeed test = tap(R.id.testSpeed, VocabularyTestSpeed.class).setup().get();
        assertEquals("5", ((TextView) test.findViewById(R.id.clock)).getText().toString());
        // The clock starts at 5 seconds; letting it run out moves to question 2 with no answer.
        idle(5);
        assertEquals(2, test.currentQuestion);
        for (int i = 1; i < 5; i++) choose(test, true);
        assertEquals(80, percent(test));
        // The speed result is kept under the category name plus "Speed"; level 2 shows the silver
        // medal.
        assertEquals(2, prefs().getInt("cat_voc_familySpeed", 0));
        assertEquals(R.drawable.med_silver_small, medalAfter(test, screen.get().speedMedal));

        VocabularyTestSpeed worse = tap(R.id.testSpeed, VocabularyTestSpeed.class).setup().get();
        // 30 seconds covers five 5-second timeouts, so the second run finishes with 0.
        idle(30);
        assertTrue(worse.testComplete);
        assertEquals(0, percent(worse));
        // The lower result does not replace the stored level 2.
        assertEquals(2, prefs().getInt("cat_voc_familySpeed", 0));
    }

    @Test
    public void theUpArrowLeadsToTheScreenThatOpenedIt() {
        Activity test = tap(R.id.testChoose, VocabularyTestChoose.class).setup().get();
        // NavUtils reads the parent declared for the activity, so this checks that declaration,
        // not a back stack.
        assertEquals(VocabularyCategoryActivity.class.getName(), NavUtils.getParentActivityIntent(test).getComponent().getClassName());
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("SearchQuery", "hei");
        Activity found = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertEquals(DorbenoActivity.class.getName(), NavUtils.getParentActivityIntent(found).getComponent().getClassName());
    }
}
