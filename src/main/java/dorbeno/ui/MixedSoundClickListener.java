package dorbeno.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestMixed;

/**
 *  This class applies the selected frame image of the mixed test when clicked.
 */
public class MixedSoundClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestMixed class. */
    public final VocabularyTestMixed test;
    /** An instance of Dialog class. */
    public final Dialog dialog;

    /**
     * Constructor for the MixedSoundClickListener class.
     * @param mixed Current instance of the VocabularyTestMixed class.
     * @param dlg Instance of dialog class.
     */
    public MixedSoundClickListener(VocabularyTestMixed mixed, Dialog dlg) {
        test = mixed;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        // The chosen index is saved first so it persists even if the resource lookup below finds
        // nothing.
        test.preferences.saveFrame(test.context, test.frameIndex);
        Resources resources = test.getResources();
        // The name is looked up at run time; a missing drawable gives id 0, which clears the
        // background.
        int id = resources.getIdentifier(test.frameImageNames[test.frameIndex], "drawable", test.getPackageName());
        test.frameLayout.setBackgroundResource(id);
        // Both frame layouts get the same background so they stay in step.
        test.secondFrameLayout.setBackgroundResource(id);
        dialog.dismiss();
    }
}
