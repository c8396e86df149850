package dorbeno.ui;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestChoose;

/**
 *  This class dismisses the dialog of the choose test when clicked.
 */
public class DismissChooseClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestChoose class. */
    public final VocabularyTestChoose test;
    /** An instance of the Dialog class. */
    public final Dialog dialog;

    /**
     * Constructor for the DismissChooseClickListener class.
     * @param choose Current instance of the VocabularyTestChoose class.
     * @param dlg Instance of Dialog class.
     */
    public DismissChooseClickListener(VocabularyTestChoose choose, Dialog dlg) {
        test = choose;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog is closed; the choose test state is left as it is.
        dialog.dismiss();
    }
}
