package dorbeno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnfinnishfree.VocabularyTestMixed;

/**
 *  This class handles events triggered when a 'Previous' image of mixed test is clicked.
 */
public class MixedPrevClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestMixed class. */
    public final VocabularyTestMixed test;
    /** An instance of ImageView class. */
    public final ImageView imageView;

    /**
     * Constructor for the MixedPrevClickListener class.
     * @param mixed Current instance of the VocabularyTestMixed class.
     * @param img Instance of ImageView class.
     */
    public MixedPrevClickListener(VocabularyTestMixed mixed, ImageView img) {
        test = mixed;
        imageView = img;
    }

    @Override
    public void onClick(View view) {
        // Display the previous image in the drawables folder
        if (test.frameIndex > 0) {
            test.frameIndex--;
            Resources resources = test.getResources();
            // The index is changed before lookup, so the image shows the new frame; an unknown
            // name yields 0.
            int id = resources.getIdentifier(test.frameImageNames[test.frameIndex], "drawable", test.getPackageName());
            imageView.setImageResource(id);
        }
    }
}
