package dorbeno.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestChoose;

/**
 *  This class applies the selected frame image of the choose test when clicked.
 */
public class ChooseSoundClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestChoose class. */
    public final VocabularyTestChoose test;
    /** An instance of the Dialog class. */
    public final Dialog dialog;

    /**
     * Constructor for the ChooseSoundClickListener class.
     * @param choose Current instance of the VocabularyTestChoose class.
     * @param dlg Instance of Dialog class.
     */
    public ChooseSoundClickListener(VocabularyTestChoose choose, Dialog dlg) {
        test = choose;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        // The index is saved first, so the choice persists even if lookup fails.
        test.preferences.saveFrame(test.context, test.frameIndex);
        Resources resources = test.getResources();
        // A missing drawable name gives id 0, which clears the background.
        int id = resources.getIdentifier(test.frameImageNames[test.frameIndex], "drawable", test.getPackageName());
        test.frameLayout.setBackgroundResource(id);
        dialog.dismiss();
    }
}
