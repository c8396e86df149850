/*
 * Click handler that plays the sound of the tapped AlphabetAdapter row through
 * AlphabetAdapter.playSound.
 */
package app.dorbeno.ui;

import android.view.View;

import app.dorbeno.ui.adapters.AlphabetAdapter;

public class CategoryClickListener implements View.OnClickListener {
    public final AlphabetAdapter adapter;
    public final AlphabetAdapter.ItemHolder holder;

    public CategoryClickListener(AlphabetAdapter adapter, AlphabetAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read from the holder when the click happens, so the sound lookup and the
        // position passed on both follow where the row sits now.
        AlphabetAdapter.playSound(adapter, adapter.sounds.get(holder.getAdapterPosition()), holder.getAdapterPosition());
    }

}
