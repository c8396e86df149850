/*
 * Steps the write test's frame picker one image forward and shows it in the given ImageView,
 * looking the drawable up by its name at click time.
 */
package dorbeno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnfinnishfree.VocabularyTestWrite;

public class WriteNextClickListener implements View.OnClickListener {
    public final VocabularyTestWrite writeTest;
    public final ImageView imageView;

    public WriteNextClickListener(VocabularyTestWrite test, ImageView img) {
        writeTest = test;
        imageView = img;
    }

    @Override
    public void onClick(View v) {
        // At the last index a click does nothing; with 5 names, indexes 0 to 3 advance and 4 stays
        // put.
        if (writeTest.frameIndex < writeTest.frameImageNames.length - 1) {
            writeTest.frameIndex++;
            Resources resources = writeTest.getResources();
            int resID = resources.getIdentifier(writeTest.frameImageNames[writeTest.frameIndex], "drawable",
                    writeTest.getPackageName());
            imageView.setImageResource(resID);
        }
    }
}
