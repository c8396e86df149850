package dorbeno.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestListen;

/**
 *  This class applies the selected frame image of the listen test when clicked.
 */
public class ListenSoundClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestListen class. */
    public final VocabularyTestListen listenTest;
    /** An instance of the Dialog class. */
    public final Dialog dialog;

    /**
     * Constructor for the ListenSoundClickListener class.
     * @param test Current instance of the VocabularyTestListen class.
     * @param dlg Instance of Dialog class.
     */
    public ListenSoundClickListener(VocabularyTestListen test, Dialog dlg) {
        listenTest = test;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        // The index is saved before applying, so the choice persists even if lookup fails.
        listenTest.preferences.saveFrame(listenTest.context, listenTest.frameIndex);
        Resources resources = listenTest.getResources();
        // A missing drawable name gives id 0, which clears the background.
        int id = resources.getIdentifier(listenTest.frameImageNames[listenTest.frameIndex], "drawable", listenTest.getPackageName());
        listenTest.frameLayout.setBackgroundResource(id);
        dialog.dismiss();
    }
}
