/*
 * Steps the speed test's frame picker one image back and shows it in the given ImageView,
 * resolving the drawable by name when clicked.
 */
package dorbeno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnfinnishfree.VocabularyTestSpeed;

public class SpeedPrevClickListener implements View.OnClickListener {
    public final VocabularyTestSpeed speedTest;
    public final ImageView imageView;

    public SpeedPrevClickListener(VocabularyTestSpeed test, ImageView img) {
        speedTest = test;
        imageView = img;
    }

    @Override
    public void onClick(View v) {
        // At index 0 a click does nothing, so frameIndex never goes below zero; from 3 it moves to
        // 2.
        if (speedTest.frameIndex > 0) {
            speedTest.frameIndex--;
            Resources resources = speedTest.getResources();
            int resID = resources.getIdentifier(speedTest.frameImageNames[speedTest.frameIndex], "drawable",
                    speedTest.getPackageName());
            imageView.setImageResource(resID);
        }
    }
}
