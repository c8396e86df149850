package dorbeno.ui;

import com.mivovik.learnfinnishfree.DorbenoActivity;

/**
 * This class clicks the current item of the dorbeno RecyclerView, or turns auto play off.
 */
public class DorbenoScrollTask implements Runnable {
    /** An instance of the DorbenoActivity class. */
    public final DorbenoActivity activity;

    /**
     * Constructor for the DorbenoScrollTask class.
     * @param dorbeno Current instance of the DorbenoActivity class.
     */
    public DorbenoScrollTask(DorbenoActivity dorbeno) {
        this.activity = dorbeno;
    }

    @Override
    public void run() {
        // If view is visible
        if (activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.clickCount) != null) {
            // The holder is looked up again; it is assumed unchanged since the check above.
            activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.clickCount).itemView.performClick();
        } else {
            activity.setAutoPlay(false);
        }
    }
}
