/*
 * Click handler for the foreign text of a phrase row. It clears the adapter's playing state, plays
 * the phrase sound through PhraseAdapter.playSound and, when foreign text is hidden, reveals the
 * text for this row only. foreignText holds the language code passed in as foreignLanguage.
 */
package app.dorbeno.ui;

import android.view.View;

import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;

public class PhraseForeignClickListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final PhraseAdapter.PhraseHolder holder;
    public final ManagedObject phrase;
    public final PreferenceStore settings;
    public final TextFormatter translator;
    public final String foreignText;

    public PhraseForeignClickListener(PhraseAdapter adapter, PhraseAdapter.PhraseHolder holder, ManagedObject phrase, PreferenceStore settings, TextFormatter translator, String foreignText) {
        this.adapter = adapter;
        this.holder = holder;
        this.phrase = phrase;
        this.settings = settings;
        this.translator = translator;
        this.foreignText = foreignText;
    }

    @Override
    public void onClick(View view) {

        // clear the playing flag and notify the reset listener
        if (adapter.isPlaying) {
            adapter.isPlaying = false;
            if (adapter.resetListener != null)
                adapter.resetListener.onReset();
        }

        // Records the tapped position; PhraseRowClickListener later counts up from this value.
        adapter.clickCount = holder.getAdapterPosition(); // assigns clickCount to the holder position

        // Play
        String soundCode = this.phrase.getSound();
        // Playing before the text step means a second tap on the same row replays the sound, at
        // the other speed.
        PhraseAdapter.playSound(adapter, soundCode, holder.getAdapterPosition());

        // Deal with foreign text
        if (settings.isForeignTextHidden(adapter.context)) {
            // With row 2 revealed, a tap on row 5 rebinds row 2 (blank again), shows row 5's text
            // and stores 5; a tap on the selected row only refills its text after a rebind has
            // blanked it.
            if (adapter.selectedPosition != holder.getAdapterPosition()) {
                adapter.notifyItemChanged(adapter.selectedPosition);
                holder.foreignText.setText(translator.formatText(phrase, foreignText));
                adapter.selectedPosition = holder.getAdapterPosition();
            } else if (adapter.selectedPosition == holder.getAdapterPosition() && holder.foreignText.getText().equals(""))
                holder.foreignText.setText(translator.formatText(phrase, foreignText));
        }
    }
}
