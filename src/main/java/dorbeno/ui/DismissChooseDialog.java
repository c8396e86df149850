/*
 * Dismisses the choose test's dialog each time it runs; run uses only the dialog, and the stored
 * test reference is not read by it.
 */
package dorbeno.ui;

import android.app.Dialog;

import com.mivovik.learnfinnishfree.VocabularyTestChoose;

public class DismissChooseDialog implements Runnable {
    public final VocabularyTestChoose chooseTest;
    public final Dialog dialog;

    public DismissChooseDialog(VocabularyTestChoose test, Dialog dlg) {
        chooseTest = test;
        dialog = dlg;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
