package dorbeno.ui;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestListen;

/**
 *  This class dismisses the frame dialog of the listen test when clicked.
 */
public class CloseFrameClickListener implements View.OnClickListener {
    /** An instance of the Dialog class. */
    public final Dialog dialog;

    /**
     * Constructor for the CloseFrameClickListener class.
     * @param test Current instance of the VocabularyTestListen class (not kept).
     * @param dlg Instance of Dialog class.
     */
    public CloseFrameClickListener(VocabularyTestListen test, Dialog dlg) {
        // The test argument is not stored; this listener needs only the dialog, and closing it
        // stores nothing.
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog is closed; the frame chosen so far is not saved.
        dialog.dismiss();
    }
}
