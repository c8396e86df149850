package dorbeno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnfinnishfree.VocabularyTestChoose;

/**
 *  This class handles events triggered when a 'Previous' image of choose test is clicked.
 */
public class ChoosePrevClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestChoose class. */
    public final VocabularyTestChoose test;
    /** An instance of ImageView class. */
    public final ImageView imageView;

    /**
     * Constructor for the ChoosePrevClickListener class.
     * @param choose Current instance of the VocabularyTestChoose class.
     * @param img Instance of ImageView class.
     */
    public ChoosePrevClickListener(VocabularyTestChoose choose, ImageView img) {
        test = choose;
        imageView = img;
    }

    @Override
    public void onClick(View view) {
        // Display the previous image in the drawables folder
        if (test.frameIndex > 0) {
            test.frameIndex--;
            Resources resources = test.getResources();
            // The index is changed before lookup; an unknown name yields 0 and clears the image.
            int id = resources.getIdentifier(test.frameImageNames[test.frameIndex], "drawable", test.getPackageName());
            imageView.setImageResource(id);
        }
    }
}
