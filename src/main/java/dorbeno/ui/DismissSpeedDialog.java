/*
 * Runnable that dismisses the speed test's dialog each time it runs; run uses only the dialog, and
 * the stored test is not read.
 */
package dorbeno.ui;

import android.app.Dialog;

import com.mivovik.learnfinnishfree.VocabularyTestSpeed;

public class DismissSpeedDialog implements Runnable {
    public final VocabularyTestSpeed speedTest;
    public final Dialog dialog;

    public DismissSpeedDialog(VocabularyTestSpeed speed, Dialog dlg) {
        speedTest = speed;
        dialog = dlg;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
