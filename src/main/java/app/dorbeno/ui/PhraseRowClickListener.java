/*
 * Click handler for the whole phrase row that counts the click, plays the sound and reveals the
 * foreign text as the text listeners do. Unlike them, it leaves isPlaying and resetListener alone.
 */
package app.dorbeno.ui;

import android.view.View;

import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;

public class PhraseRowClickListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final ManagedObject phrase;
    public final PhraseAdapter.PhraseHolder holder;
    public final PreferenceStore settings;
    public final TextFormatter translator;
    public final String foreignText;

    public PhraseRowClickListener(PhraseAdapter adapter, ManagedObject phrase, PhraseAdapter.PhraseHolder holder, PreferenceStore settings, TextFormatter translator, String foreignText) {
        this.adapter = adapter;
        this.phrase = phrase;
        this.holder = holder;
        this.settings = settings;
        this.translator = translator;
        this.foreignText = foreignText;
    }

    @Override
    public void onClick(View view) {

        // Click count
        adapter.clickCount++; // add one to the click count

        // Play
        String soundCode = this.phrase.getSound();
        PhraseAdapter.playSound(adapter, soundCode, holder.getAdapterPosition());

        // Display foreign text
        if (settings.isForeignTextHidden(adapter.context)) {
            // Moves the revealed text to this row; the else branch refills it when this row is
            // already selected but a rebind has left it blank.
            if (adapter.selectedPosition != holder.getAdapterPosition()) {
                adapter.notifyItemChanged(adapter.selectedPosition);
                holder.foreignText.setText(translator.formatText(phrase, foreignText));
                adapter.selectedPosition = holder.getAdapterPosition();
            } else if (adapter.selectedPosition == holder.getAdapterPosition() && holder.foreignText.getText().equals("")) {
                holder.foreignText.setText(translator.formatText(phrase, foreignText));
            }
        }
    }
}
