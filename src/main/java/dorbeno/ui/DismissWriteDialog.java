/*
 * Runnable that dismisses the write test's dialog each time it runs; run uses only the dialog, and
 * the stored test is not read.
 */
package dorbeno.ui;

import android.app.Dialog;

import com.mivovik.learnfinnishfree.VocabularyTestWrite;

public class DismissWriteDialog implements Runnable {
    public final VocabularyTestWrite writeTest;
    public final Dialog dialog;

    public DismissWriteDialog(VocabularyTestWrite test, Dialog dlg) {
        writeTest = test;
        dialog = dlg;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
