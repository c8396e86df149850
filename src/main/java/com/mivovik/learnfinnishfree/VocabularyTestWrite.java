package com.mivovik.learnfinnishfree;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dorbeno.ui.DismissWriteClickListener;
import dorbeno.ui.DismissWriteDialog;
import dorbeno.ui.WriteNextClickListener;
import dorbeno.ui.WritePrevClickListener;
import dorbeno.ui.WriteSessionProvider;
import dorbeno.ui.WriteSoundClickListener;
import dorbeno.ui.util.LabelStore;

/**
 * Write test: the native word is shown, the play button plays the Finnish word, and the Finnish
 * word is typed; it is right when equal ignoring case and surrounding spaces. Its best score is
 * slot 1 of the score line.
 */
public class VocabularyTestWrite extends VocabularyTestListen {

    /** False while the mixed test asks a choose question. */
    public boolean writeQuestion = true;

    {
        categoryIndex = 1;
        layoutId = R.layout.activity_vocabulary_test_write;
        adUnitId = R.string.write_int;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(LabelStore.label(context, R.array.writeWordText));
    }

    /** Shows the native word of the question (and the four options where the layout has them). */
    @Override
    public void shuffleOptions(int questionNumber) {
        // A null optionOne means the layout has no option views, so the choose step is skipped.
        if (optionOne != null) super.shuffleOptions(questionNumber);
        ((TextView) findViewById(R.id.nativeWord)).setText(textFormatter.formatText(
                loadQuestions().get(questionOrder.get(questionNumber)), nativeLanguage));
        ((EditText) findViewById(R.id.answerInput)).setText("");
    }

    @Override
    public void onClick(View view) {
        if (writeQuestion && view.getId() == R.id.nextQuestion) {
            // Trimmed here, so surrounding spaces never reach the comparison. A choose question of
            // the mixed test keeps its picked option.
            selectedAnswer = ((EditText) findViewById(R.id.answerInput)).getText().toString().trim();
        }
        super.onClick(view);
    }

    /** A written answer is checked against the Finnish word, ignoring case. */
    @Override
    public void recordAnswer(int questionNumber) {
        // A choose question of the mixed test is answered with the native text; a written one with
        // the Finnish word.
        answerIsNative = !writeQuestion;
        String word = textFormatter.formatText(
                loadQuestions().get(questionOrder.get(questionNumber - 1)), foreignLanguage);
        // An answer that differs only in case becomes the stored word, so the base check sees an
        // exact match. For example, "KISSA" becomes "kissa".
        if (writeQuestion && selectedAnswer.equalsIgnoreCase(word)) selectedAnswer = word;
        super.recordAnswer(questionNumber);
    }

    @Override
    public DataSource.Factory sourceFactory(AssetDataSource dataSource, DataSource.Factory factory) {
        // Sound comes through this test's own provider. The given factory is not used.
        return new WriteSessionProvider(this, dataSource);
    }

    @Override
    public Runnable dismissTask(Dialog dialog) {
        return new DismissWriteDialog(this, dialog);
    }

    @Override
    public void setFrameListeners(Dialog dialog, ImageView dialogFrameImage) {
        dialog.findViewById(R.id.dialogSelectFrame).setOnClickListener(new WriteSoundClickListener(this, dialog));
        dialog.findViewById(R.id.dialogFrameBack).setOnClickListener(new WritePrevClickListener(this, dialogFrameImage));
        dialog.findViewById(R.id.dialogFrameNext).setOnClickListener(new WriteNextClickListener(this, dialogFrameImage));
        dialog.findViewById(R.id.dialogCloseFrame).setOnClickListener(new DismissWriteClickListener(this, dialog));
    }
}
