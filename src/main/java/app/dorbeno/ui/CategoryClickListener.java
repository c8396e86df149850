package app.dorbeno.ui;

import android.view.View;

/**
 * Plays the sound for a row of the sound list when the item is tapped.
 */
public class CategoryClickListener implements View.OnClickListener {
    public final SoundListAdapter adapter;
    public final SoundListAdapter.ItemHolder holder;

    public CategoryClickListener(SoundListAdapter adapter, SoundListAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The item and position are read at click time, so a moved row plays its current item.
        SoundListAdapter.playSound(adapter, adapter.items.get(holder.c()), holder.c());
    }

}
