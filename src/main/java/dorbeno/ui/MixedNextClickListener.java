package dorbeno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnfinnishfree.VocabularyTestMixed;

/**
 *  This class handles events triggered when a 'Next' image of mixed test is clicked.
 */
public class MixedNextClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestMixed class */
    public final VocabularyTestMixed test;
    /** An instance of ImageView class. */
    public final ImageView imageView;

    /**
     * Constructor for the MixedNextClickListener class.
     * @param mixed Current instance of the VocabularyTestMixed class.
     * @param img Instance of ImageView class.
     */
    public MixedNextClickListener(VocabularyTestMixed mixed, ImageView img) {
        test = mixed;
        imageView = img;
    }

    @Override
    public void onClick(View view) {
        // Display the next image in the drawables folder
        if (test.frameIndex < test.frameImageNames.length - 1) {
            test.frameIndex++;
            Resources resources = test.getResources();
            // A name with no matching drawable yields 0, which clears the image.
            int id = resources.getIdentifier(test.frameImageNames[test.frameIndex], "drawable", test.getPackageName());
            imageView.setImageResource(id);
        }
    }
}
