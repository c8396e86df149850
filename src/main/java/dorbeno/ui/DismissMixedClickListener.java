/*
 * Click handler that closes the mixed test's dialog on any click; onClick ignores the clicked view
 * and the stored test and uses only the dialog.
 */
package dorbeno.ui;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestMixed;

public class DismissMixedClickListener implements View.OnClickListener {
    public final VocabularyTestMixed test;
    public final Dialog dialog;

    public DismissMixedClickListener(VocabularyTestMixed mixed, Dialog dlg) {
        test = mixed;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
