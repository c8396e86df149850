/*
 * Row click handler for the AlphabetAdapter list that plays the sound stored for the tapped row.
 */
package app.dorbeno.ui;

import android.view.View;

import app.dorbeno.ui.adapters.AlphabetAdapter;

public class CategoryRowClickListener implements View.OnClickListener {
    public final AlphabetAdapter adapter;
    public final AlphabetAdapter.ItemHolder holder;

    public CategoryRowClickListener(AlphabetAdapter adapter, AlphabetAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is called at click time, so the sound index and the position passed
        // to playSound match the row's current place.
        AlphabetAdapter.playSound(adapter, adapter.sounds.get(holder.getAdapterPosition()), holder.getAdapterPosition());
    }
}
