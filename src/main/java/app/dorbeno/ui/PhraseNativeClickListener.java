/*
 * Click handler for the native text of a phrase row. It resets the adapter's playing state, plays
 * the phrase sound and, when foreign text is hidden, moves the revealed foreign text to this row.
 * foreignText holds the language code PhraseAdapter passes as foreignLanguage.
 */
package app.dorbeno.ui;

import android.view.View;

import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;

public class PhraseNativeClickListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final PhraseAdapter.PhraseHolder holder;
    public final ManagedObject phrase;
    public final PreferenceStore settings;
    public final TextFormatter translator;
    public final String foreignText;

    public PhraseNativeClickListener(PhraseAdapter adapter, PhraseAdapter.PhraseHolder holder, ManagedObject phrase, PreferenceStore settings, TextFormatter translator, String foreignText) {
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

        // Stores the tapped position so that a following row click increments from it.
        adapter.clickCount = holder.getAdapterPosition(); // assigns clickCount to the holder position

        // Play
        String soundCode = this.phrase.getSound();
        // The sound plays whether or not the text changes, and repeat taps on the same row switch
        // between normal and slow speed.
        PhraseAdapter.playSound(adapter, soundCode, holder.getAdapterPosition());

        // Deal with foreign text
        if (settings.isForeignTextHidden(adapter.context)) {
            // If another row was selected, it is rebound to blank, this row's text is shown and
            // its position saved; if this row is already selected, the text is only refilled when
            // a rebind has blanked it.
            if (adapter.selectedPosition != holder.getAdapterPosition()) {
                adapter.notifyItemChanged(adapter.selectedPosition);
                holder.foreignText.setText(translator.formatText(phrase, foreignText));
                adapter.selectedPosition = holder.getAdapterPosition();
            } else if (adapter.selectedPosition == holder.getAdapterPosition() && holder.foreignText.getText().equals(""))
                holder.foreignText.setText(translator.formatText(phrase, foreignText));
        }
    }
}
