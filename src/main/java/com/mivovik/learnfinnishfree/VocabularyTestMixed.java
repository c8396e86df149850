package com.mivovik.learnfinnishfree;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dorbeno.ui.DismissMixedClickListener;
import dorbeno.ui.DismissMixedDialog;
import dorbeno.ui.MixedNextClickListener;
import dorbeno.ui.MixedPrevClickListener;
import dorbeno.ui.MixedSessionProvider;
import dorbeno.ui.MixedSoundClickListener;
import dorbeno.ui.util.LabelStore;

import java.util.Random;

/**
 * Mixed test: each question is at random a choose question (frameLayout: the Finnish word, its
 * native text picked among four) or a write question (secondFrameLayout: the native word, the
 * Finnish word typed). Its best score is slot 3 of the score line.
 */
public class VocabularyTestMixed extends VocabularyTestWrite {

    public RelativeLayout secondFrameLayout;
    /**
     * One fair coin per question, so the two kinds need not alternate or balance.
     */
    public Random random = new Random();

    {
        categoryIndex = 3;
        layoutId = R.layout.activity_vocabulary_test_mixed;
        adUnitId = R.string.mixed_int;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(LabelStore.label(context, R.array.mixedWordText));
        secondFrameLayout = findViewById(R.id.secondFrameLayout);
        // Gets the same frame image as the first frame, from the chosen frame index.
        secondFrameLayout.setBackgroundResource(getResources().getIdentifier(
                frameImageNames[preferences.getFrameIndex(context)], "drawable", getPackageName()));
    }

    /** Picks the kind of the question and shows its frame. */
    @Override
    public void shuffleOptions(int questionNumber) {
        writeQuestion = random.nextBoolean();
        frameLayout.setVisibility(writeQuestion ? View.GONE : View.VISIBLE);
        // Looked up: secondFrameLayout is not set yet when onCreate asks the first question.
        findViewById(R.id.secondFrameLayout).setVisibility(writeQuestion ? View.VISIBLE : View.GONE);
        // Runs after writeQuestion is set. The write test's onClick and recordAnswer read it for
        // this question.
        super.shuffleOptions(questionNumber);
        ((TextView) findViewById(R.id.foreignWord)).setText(textFormatter.formatText(
                loadQuestions().get(questionOrder.get(questionNumber)), foreignLanguage));
    }

    @Override
    public DataSource.Factory sourceFactory(AssetDataSource dataSource, DataSource.Factory factory) {
        // Sound comes through this test's own provider on the asset source. The given factory is
        // not used.
        return new MixedSessionProvider(this, dataSource);
    }

    @Override
    public Runnable dismissTask(Dialog dialog) {
        return new DismissMixedDialog(this, dialog);
    }

    @Override
    public void setFrameListeners(Dialog dialog, ImageView dialogFrameImage) {
        dialog.findViewById(R.id.dialogSelectFrame).setOnClickListener(new MixedSoundClickListener(this, dialog));
        dialog.findViewById(R.id.dialogFrameBack).setOnClickListener(new MixedPrevClickListener(this, dialogFrameImage));
        dialog.findViewById(R.id.dialogFrameNext).setOnClickListener(new MixedNextClickListener(this, dialogFrameImage));
        dialog.findViewById(R.id.dialogCloseFrame).setOnClickListener(new DismissMixedClickListener(this, dialog));
    }
}
