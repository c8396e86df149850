package dorbeno.ui;

import android.app.Dialog;

import com.mivovik.learnfinnishfree.VocabularyTestListen;

/**
 *  This class dismisses the dialog of the listen test when run.
 */
public class DismissListenDialog implements Runnable {
    /** An instance of the VocabularyTestListen class. */
    public final VocabularyTestListen listenTest;
    /** An instance of the Dialog class. */
    public final Dialog dialog;

    /**
     * Constructor for the DismissListenDialog class.
     * @param test Current instance of the VocabularyTestListen class.
     * @param dlg Instance of Dialog class.
     */
    public DismissListenDialog(VocabularyTestListen test, Dialog dlg) {
        listenTest = test;
        dialog = dlg;
    }

    @Override
    public void run() {
        // Only the dialog is dismissed; the listen test state is left untouched, so this is safe
        // to post as a delayed task.
        dialog.dismiss();
    }
}
