package com.mivovik.learnfinnishfree;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import dorbeno.ui.DismissSpeedClickListener;
import dorbeno.ui.DismissSpeedDialog;
import dorbeno.ui.SpeedNextClickListener;
import dorbeno.ui.SpeedPrevClickListener;
import dorbeno.ui.SpeedSoundClickListener;
import dorbeno.ui.util.LabelStore;

/**
 * Speed test: choose questions, each against a five-second clock; a question not answered in time
 * counts as wrong. Its record is a level (3/2/1/0 for 100/75/50/less % right) stored as an int
 * under the category key + "Speed" when higher.
 */
public class VocabularyTestSpeed extends VocabularyTestChoose {

    public final Handler clock = new Handler(Looper.getMainLooper());
    public final Runnable tick = this::tick;
    public int secondsLeft;

    {
        // categoryIndex is left at the choose test's value.
        layoutId = R.layout.activity_vocabulary_test_speed;
        adUnitId = R.string.speed_int;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(LabelStore.label(context, R.array.speedWordText));
    }

    /** Each question starts its own five seconds. */
    @Override
    public void shuffleOptions(int questionNumber) {
        super.shuffleOptions(questionNumber);
        // Drops a tick still pending from the previous question, so only one countdown runs.
        clock.removeCallbacks(tick);
        // Set to 6 because tick decrements before showing: the clock shows 5 first.
        secondsLeft = 6;
        tick();
    }

    /** Counts the clock down each second; at 0 the question is answered with nothing and the next comes. */
    public void tick() {
        ((TextView) findViewById(R.id.clock)).setText(String.valueOf(--secondsLeft));
        if (secondsLeft > 0) {
            // Shows 5, 4, 3, 2, 1 a second apart; at 0 the question ends.
            clock.postDelayed(tick, 1000);
        } else {
            // A non-empty placeholder. recordAnswer turns it into the empty answer, so the
            // question counts wrong.
            selectedAnswer = "-";
            onClick(nextButton);
        }
    }

    @Override
    public void recordAnswer(int questionNumber) {
        // A pick made before the time ran out is not an answer.
        if (secondsLeft == 0) selectedAnswer = "";
        super.recordAnswer(questionNumber);
    }

    /** Stores the level when higher; the medal the stored level had decides the medal dialog. */
    @Override
    public boolean storeOwnRecord() {
        // The countdown stops once the results are scored.
        clock.removeCallbacks(tick);
        // Integer percent, rounded down. For example, 7 of 10 right gives 70, which is level 1.
        // questionCount must not be 0.
        int percent = correctCount * 100 / questionCount;
        int level = percent >= 100 ? 3 : percent >= 75 ? 2 : percent >= 50 ? 1 : 0;
        SharedPreferences options = getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
        int storedLevel = options.getInt(category + "Speed", 0);
        // storedLevel must be 0 to 3 to index this array. It is read before any new level is
        // written.
        medalLevel = new String[] {"ZERO", "BRONZE", "SILVER", "GOLD"}[storedLevel];
        // Only a higher level is written, and apply saves it in the background.
        if (level > storedLevel) options.edit().putInt(category + "Speed", level).apply();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Otherwise a pending tick would run on the destroyed activity.
        clock.removeCallbacks(tick);
    }

    @Override
    public Runnable dismissTask(Dialog dialog) {
        return new DismissSpeedDialog(this, dialog);
    }

    @Override
    public void setFrameListeners(Dialog dialog, ImageView dialogFrameImage) {
        dialog.findViewById(R.id.dialogSelectFrame).setOnClickListener(new SpeedSoundClickListener(this, dialog));
        dialog.findViewById(R.id.dialogFrameBack).setOnClickListener(new SpeedPrevClickListener(this, dialogFrameImage));
        dialog.findViewById(R.id.dialogFrameNext).setOnClickListener(new SpeedNextClickListener(this, dialogFrameImage));
        dialog.findViewById(R.id.dialogCloseFrame).setOnClickListener(new DismissSpeedClickListener(this, dialog));
    }
}
