/*
 * Click handler that closes the write test's dialog on any click; onClick ignores the clicked view
 * and the stored write test and uses only the dialog.
 */
package dorbeno.ui;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestWrite;

public class DismissWriteClickListener implements View.OnClickListener {
    public final VocabularyTestWrite writeTest;
    public final Dialog dialog;

    public DismissWriteClickListener(VocabularyTestWrite test, Dialog dlg) {
        writeTest = test;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
