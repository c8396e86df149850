package dorbeno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnfinnishfree.VocabularyTestListen;

/**
 *  This class handles events triggered when a 'Previous' image of listen test is clicked.
 */
public class ListenPrevClickListener implements View.OnClickListener {
    /** An instance of the VocabularyTestListen class. */
    public final VocabularyTestListen listenTest;
    /** An instance of ImageView class. */
    public final ImageView imageView;

    /**
     * Constructor for the ListenPrevClickListener class.
     * @param test Current instance of the VocabularyTestListen class.
     * @param img Instance of ImageView class.
     */
    public ListenPrevClickListener(VocabularyTestListen test, ImageView img) {
        listenTest = test;
        imageView = img;
    }

    @Override
    public void onClick(View view) {
        // Display the previous image in the drawables folder
        if (listenTest.frameIndex > 0) {
            listenTest.frameIndex--;
            Resources resources = listenTest.getResources();
            // The index is changed before lookup so the new frame shows; an unknown name yields 0
            // and clears the image.
            int id = resources.getIdentifier(listenTest.frameImageNames[listenTest.frameIndex], "drawable", listenTest.getPackageName());
            imageView.setImageResource(id);
        }
    }
}
