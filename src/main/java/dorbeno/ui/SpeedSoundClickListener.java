package dorbeno.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestSpeed;

/**
 *  This class applies the selected frame image of the speed test when clicked.
 */
public class SpeedSoundClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestSpeed class. */
    public final VocabularyTestSpeed speedTest;
    /** An instance of the Dialog class. */
    public final Dialog dialog;

    /**
     * Constructor for the SpeedSoundClickListener class.
     * @param test Current instance of the VocabularyTestSpeed class.
     * @param dlg Instance of Dialog class.
     */
    public SpeedSoundClickListener(VocabularyTestSpeed test, Dialog dlg) {
        speedTest = test;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        // The index is saved before applying, so the choice persists even if the lookup fails.
        speedTest.preferences.saveFrame(speedTest.context, speedTest.frameIndex);
        Resources resources = speedTest.getResources();
        // A name with no drawable gives id 0, which clears the background.
        int id = resources.getIdentifier(speedTest.frameImageNames[speedTest.frameIndex], "drawable", speedTest.getPackageName());
        speedTest.frameLayout.setBackgroundResource(id);
        dialog.dismiss();
    }
}
