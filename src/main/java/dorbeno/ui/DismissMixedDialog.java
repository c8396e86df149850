/*
 * Runnable that dismisses the mixed test's dialog each time it runs; run uses only the dialog, not
 * the stored test.
 */
package dorbeno.ui;

import android.app.Dialog;

import com.mivovik.learnfinnishfree.VocabularyTestMixed;

public class DismissMixedDialog implements Runnable {
    public final VocabularyTestMixed test;
    public final Dialog dialog;

    public DismissMixedDialog(VocabularyTestMixed mixed, Dialog dlg) {
        test = mixed;
        dialog = dlg;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
