package dorbeno.ui;

import com.mivovik.learnfinnishfree.VocabularyActivity;

/**
 * This class clicks the current item of the vocabulary RecyclerView, or turns auto play off.
 */
public class ScrollToCurrentTask implements Runnable {
    /** An instance of the VocabularyActivity class. */
    public final VocabularyActivity activity;

    /**
     * Constructor for the ScrollToCurrentTask class.
     * @param vocabulary Current instance of the VocabularyActivity class.
     */
    public ScrollToCurrentTask(VocabularyActivity vocabulary) {
        this.activity = vocabulary;
    }

    @Override
    public void run() {
        // If view is visible
        if (activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.playPosition) != null) {
            // The holder is fetched again and assumed unchanged since the check.
            activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.playPosition).itemView.performClick();
        } else {
            activity.setAutoPlay(false);
        }
    }
}
