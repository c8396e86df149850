/*
 * Applies the frame chosen in the write test's picker: it saves the index through the test's
 * preferences, sets that drawable as the frame layout's background and closes the dialog.
 */
package dorbeno.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import com.mivovik.learnfinnishfree.VocabularyTestWrite;

public class WriteSoundClickListener implements View.OnClickListener {
    public final VocabularyTestWrite writeTest;
    public final Dialog dialog;

    public WriteSoundClickListener(VocabularyTestWrite test, Dialog dlg) {
        writeTest = test;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        writeTest.preferences.saveFrame(writeTest.context, writeTest.frameIndex);
        Resources resources = writeTest.getResources();
        int resID = resources.getIdentifier(writeTest.frameImageNames[writeTest.frameIndex],
                "drawable", writeTest.getPackageName());
        // If no drawable has that name, getIdentifier returns 0 and this call clears the
        // background instead of setting one.
        writeTest.frameLayout.setBackgroundResource(resID);
        dialog.dismiss();
    }
}
