/*
 * Click handler that flips the favorite flag of one phrase inside a Realm write transaction on the
 * adapter's Realm, then redraws that row.
 */
package app.dorbeno.ui;

import android.view.View;

import app.dorbeno.core.model.ManagedObject;

public class FavoriteClickListener implements View.OnClickListener {
    public final ManagedObject phrase;
    public final PhraseAdapter adapter;
    public final PhraseAdapter.PhraseHolder holder;

    public FavoriteClickListener(PhraseAdapter adapter, ManagedObject phrase, PhraseAdapter.PhraseHolder holder) {
        this.adapter = adapter;
        this.phrase = phrase;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The change is made between beginTransaction() and commitTransaction(); the flag is not written
        // outside that pair.
        adapter.realm.beginTransaction();
        this.phrase.setFavorite(!this.phrase.getFavorite());
        adapter.realm.commitTransaction();
        // Rebinding the row makes onBindViewHolder choose the red or black heart from the new flag
        // value.
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
