/*
 * Click handler that closes the speed test's dialog on any click; onClick ignores the clicked view
 * and the stored speed test and uses only the dialog.
 */
package dorbeno.ui;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestSpeed;

public class DismissSpeedClickListener implements View.OnClickListener {
    public final VocabularyTestSpeed speedTest;
    public final Dialog dialog;

    public DismissSpeedClickListener(VocabularyTestSpeed speed, Dialog dlg) {
        speedTest = speed;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
