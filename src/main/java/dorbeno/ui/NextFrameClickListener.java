package dorbeno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnfinnishfree.VocabularyTestListen;

/**
 *  This class handles events triggered when a 'Next' image of listen test is clicked.
 */
public class NextFrameClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestListen class. */
    public final VocabularyTestListen listenTest;
    /** An instance of ImageView class. */
    public final ImageView imageView;

    /**
     * Constructor for the NextFrameClickListener class.
     * @param test Current instance of the VocabularyTestListen class.
     * @param img Instance of ImageView class.
     */
    public NextFrameClickListener(VocabularyTestListen test, ImageView img) {
        listenTest = test;
        imageView = img;
    }

    @Override
    public void onClick(View view) {
        // Display the next image in the drawables folder
        if (listenTest.frameIndex < listenTest.frameImageNames.length - 1) {
            // The check stops at the last name, so taps past the end do nothing and frameIndex
            // always stays inside the array.
            listenTest.frameIndex++;
            Resources resources = listenTest.getResources();
            // getIdentifier returns 0 when no drawable has that name, so each entry must be an
            // exact drawable resource name.
            int id = resources.getIdentifier(listenTest.frameImageNames[listenTest.frameIndex], "drawable", listenTest.getPackageName());
            imageView.setImageResource(id);
        }
    }
}
