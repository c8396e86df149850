package com.mivovik.learnfinnishfree;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import dorbeno.ui.ChooseNextClickListener;
import dorbeno.ui.ChoosePrevClickListener;
import dorbeno.ui.ChooseSoundClickListener;
import dorbeno.ui.DismissChooseClickListener;
import dorbeno.ui.DismissChooseDialog;
import dorbeno.ui.util.LabelStore;

/**
 * Choose test: the listen test with the Finnish word shown; its native text is picked among four.
 * Its best score is slot 0 of the score line.
 */
public class VocabularyTestChoose extends VocabularyTestListen {

    {
        // Set in an initializer, so the values are in place before any onCreate runs. Slot 0 is
        // this test's place in the score line.
        categoryIndex = 0;
        layoutId = R.layout.activity_vocabulary_test_choose;
        adUnitId = R.string.choose_int;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(LabelStore.label(context, R.array.chooseWordText));
    }

    /** Also shows the Finnish word of the question (zero-based position in questionOrder). */
    @Override
    public void shuffleOptions(int questionNumber) {
        // questionOrder maps a position to an index into loadQuestions(). For example, position 2
        // with questionOrder [5, 0, 3] shows question 3.
        super.shuffleOptions(questionNumber);
        ((TextView) findViewById(R.id.foreignWord)).setText(textFormatter.formatText(
                loadQuestions().get(questionOrder.get(questionNumber)), foreignLanguage));
    }

    @Override
    public Runnable dismissTask(Dialog dialog) {
        // Each test supplies its own dismiss task and frame listeners. The subclasses replace all
        // of them.
        return new DismissChooseDialog(this, dialog);
    }

    @Override
    public void setFrameListeners(Dialog dialog, ImageView dialogFrameImage) {
        // All four frame-dialog buttons get this test's own listeners. A subclass must replace
        // every one of them.
        dialog.findViewById(R.id.dialogSelectFrame).setOnClickListener(new ChooseSoundClickListener(this, dialog));
        dialog.findViewById(R.id.dialogFrameBack).setOnClickListener(new ChoosePrevClickListener(this, dialogFrameImage));
        dialog.findViewById(R.id.dialogFrameNext).setOnClickListener(new ChooseNextClickListener(this, dialogFrameImage));
        dialog.findViewById(R.id.dialogCloseFrame).setOnClickListener(new DismissChooseClickListener(this, dialog));
    }
}
