/*
 * Steps the write test's frame picker one image back and shows it in the given ImageView,
 * resolving the drawable by name when clicked.
 */
package dorbeno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnfinnishfree.VocabularyTestWrite;

public class WritePrevClickListener implements View.OnClickListener {
    public final VocabularyTestWrite writeTest;
    public final ImageView imageView;

    public WritePrevClickListener(VocabularyTestWrite test, ImageView img) {
        writeTest = test;
        imageView = img;
    }

    @Override
    public void onClick(View v) {
        // At index 0 a click does nothing, so frameIndex never goes below zero; from 3 it moves to
        // 2.
        if (writeTest.frameIndex > 0) {
            writeTest.frameIndex--;
            Resources resources = writeTest.getResources();
            int resID = resources.getIdentifier(writeTest.frameImageNames[writeTest.frameIndex], "drawable",
                    writeTest.getPackageName());
            imageView.setImageResource(resID);
        }
    }
}
