package com.mivovik.learnfinnishfree;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dorbeno.ui.util.LabelStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Match test: rounds of up to four words, the Finnish words and their native texts each in its own
 * shuffled column. Tap a Finnish word, then a native text: a right pair leaves the round. A word
 * counts right if its first pairing was right. Next goes on once the round is paired. Its best
 * score is slot 4 of the score line.
 */
public class VocabularyTestMatch extends VocabularyTestListen {

    public final int[] foreignIds = {R.id.matchForeign1, R.id.matchForeign2, R.id.matchForeign3, R.id.matchForeign4};
    public final int[] nativeIds = {R.id.matchNative1, R.id.matchNative2, R.id.matchNative3, R.id.matchNative4};
    /**
     * roundStart is the questionOrder position of the round's first word. pairsLeft counts its
     * words not yet paired right.
     */
    public int roundStart, pairsLeft;
    public TextView pickedWord;
    /** Positions in questionOrder whose first pairing is recorded. */
    public final Set<Integer> paired = new HashSet<>();

    {
        categoryIndex = 4;
        layoutId = R.layout.activity_vocabulary_test_match;
        adUnitId = R.string.match_int;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(LabelStore.label(context, R.array.matchWordText));
    }

    /** Lays out the round starting at position questionNumber of questionOrder. */
    @Override
    public void shuffleOptions(int questionNumber) {
        roundStart = questionNumber;
        // The last round may be short. With 10 questions, the round at 8 has min(4, 2) = 2 words.
        pairsLeft = Math.min(4, questionCount - questionNumber);
        List<Integer> foreign = new ArrayList<>(), natives = new ArrayList<>();
        for (int i = 0; i < pairsLeft; i++) {
            // Both columns hold the same positions, so every tag in one column has its match in
            // the other.
            foreign.add(questionNumber + i);
            natives.add(questionNumber + i);
        }
        Collections.shuffle(foreign);
        Collections.shuffle(natives);
        for (int i = 0; i < 4; i++) {
            // Slots past pairsLeft get -1, which hides them and sets no text.
            showWord(foreignIds[i], i < pairsLeft ? foreign.get(i) : -1, foreignLanguage);
            showWord(nativeIds[i], i < pairsLeft ? natives.get(i) : -1, nativeLanguage);
        }
    }

    public void showWord(int viewId, int position, String language) {
        TextView view = findViewById(viewId);
        view.setBackgroundResource(R.drawable.theme_all_button_border);
        view.setVisibility(position < 0 ? View.INVISIBLE : View.VISIBLE);
        // The tag is the questionOrder position. A pair is right when both tags are equal.
        view.setTag(position);
        if (position >= 0) view.setText(textFormatter.formatText(
                loadQuestions().get(questionOrder.get(position)), language));
    }

    /** Each word is recorded at its first pairing (see onClick), not by Next. */
    @Override
    public void recordAnswer(int questionNumber) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A Finnish word only becomes the pick. Tapping another one replaces it.
        for (int foreignId : foreignIds) {
            if (id == foreignId) {
                if (pickedWord != null) pickedWord.setBackgroundResource(R.drawable.theme_all_button_border);
                pickedWord = (TextView) view;
                view.setBackgroundResource(R.drawable.theme_all_button_selected_border);
                return;
            }
        }
        for (int nativeId : nativeIds) {
            // A native text tapped with no pick falls through to the base onClick.
            if (id == nativeId && pickedWord != null) {
                int position = (Integer) pickedWord.getTag();
                // add is false for a word paired before. So only its first pairing is recorded and
                // counted on the progress bar, right or wrong.
                if (paired.add(position)) {
                    selectedAnswer = ((TextView) view).getText().toString();
                    // The base method takes a one-based number, hence position + 1.
                    super.recordAnswer(position + 1);
                    progressBar.setProgress(paired.size());
                }
                pickedWord.setBackgroundResource(R.drawable.theme_all_button_border);
                // A wrong pair only clears the pick. Both words stay visible for another try.
                if (view.getTag().equals(pickedWord.getTag())) {
                    pickedWord.setVisibility(View.INVISIBLE);
                    view.setVisibility(View.INVISIBLE);
                    pairsLeft--;
                }
                pickedWord = null;
                return;
            }
        }
        if (id == R.id.nextQuestion) {
            // roundStart + 4 < questionCount means another round is left.
            if (pairsLeft == 0 && roundStart + 4 < questionCount) {
                shuffleOptions(roundStart + 4);
                return;
            }
            // With pairs left, Next shows the no-answer toast; after the last round, the results.
            selectedAnswer = "";
            currentQuestion = pairsLeft == 0 ? questionCount : 0;
        }
        super.onClick(view);
    }
}
