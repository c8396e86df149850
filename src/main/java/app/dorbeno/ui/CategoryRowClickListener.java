package app.dorbeno.ui;

import android.view.View;

/**
 * Tap on the whole row; does the same as CategoryClickListener.
 */
public class CategoryRowClickListener implements View.OnClickListener {
    public final SoundListAdapter adapter;
    public final SoundListAdapter.ItemHolder holder;

    public CategoryRowClickListener(SoundListAdapter adapter, SoundListAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up by the holder's current position at click time.
        SoundListAdapter.playSound(adapter, adapter.items.get(holder.c()), holder.c());
    }
}
