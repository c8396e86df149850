/*
 * Share handler for a phrase row. It clears the playing state, reveals the foreign text the same
 * way the click listeners do, then sends a plain-text share made of native text, foreign text and
 * a transcription. foreignText and nativeText hold the language codes PhraseAdapter passes as
 * foreignLanguage and nativeLanguage.
 */
package app.dorbeno.ui;

import android.content.Intent;
import android.view.View;

import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;

public class PhraseShareListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final PreferenceStore settings;
    public final PhraseAdapter.PhraseHolder holder;
    public final TextFormatter translator;
    public final ManagedObject phrase;
    public final String foreignText;
    public final String nativeText;

    public PhraseShareListener(PhraseAdapter adapter, PreferenceStore settings, PhraseAdapter.PhraseHolder holder, TextFormatter translator, ManagedObject phrase, String foreignText, String nativeText) {

        this.adapter = adapter;
        this.settings = settings;
        this.holder = holder;
        this.translator = translator;
        this.phrase = phrase;
        this.foreignText = foreignText;
        this.nativeText = nativeText;
    }

    @Override
    public void onClick(View view) {

        // clear the playing flag and notify the reset listener
        if (adapter.isPlaying) {
            // Same reset step as in the click listeners, done before the share screen starts.
            adapter.isPlaying = false;
            if (adapter.resetListener != null)
                adapter.resetListener.onReset();
        }

        if (settings.isForeignTextHidden(adapter.context)) {
            // Revealing first makes the row show the foreign text that goes into the message.
            if (adapter.selectedPosition != holder.getAdapterPosition()) {
                adapter.notifyItemChanged(adapter.selectedPosition);
                holder.foreignText.setText(translator.formatText(phrase, foreignText));
                adapter.selectedPosition = holder.getAdapterPosition();
            } else if (adapter.selectedPosition == holder.getAdapterPosition() && holder.foreignText.getText().equals("")) {
                holder.foreignText.setText(translator.formatText(phrase, foreignText));
            }
        }

        // The message is the native line, the foreign line, then the transcription with no
        // trailing newline, so one phrase shares as three lines.
        String shareMessage = translator.formatText(phrase, nativeText) + "\n" + translator.formatText(phrase, foreignText) + "\n";

        // append the transcription that belongs to the foreign language
        String transcription;
        // Each listed language code picks its own transcription getter, for example "ko" uses
        // getTranscriptionKo and "yua" uses getTranscriptionYua; any code not listed falls to
        // getTranscription.
        switch (foreignText) {
            case "ar":
                transcription = phrase.getTranscriptionAr();
                break;
            case "be":
                transcription = phrase.getTranscriptionBe();
                break;
            case "bg":
                transcription = phrase.getTranscriptionBg();
                break;
            case "el":
                transcription = phrase.getTranscriptionEl();
                break;
            case "fa":
                transcription = phrase.getTranscriptionFa();
                break;
            case "hi":
                transcription = phrase.getTranscriptionHi();
                break;
            case "hy":
                transcription = phrase.getTranscriptionHy();
                break;
            case "iw":
                transcription = phrase.getTranscriptionIw();
                break;
            case "ja":
                transcription = phrase.getTranscriptionJa();
                break;
            case "ka":
                transcription = phrase.getTranscriptionKa();
                break;
            case "kk":
                transcription = phrase.getTranscriptionKk();
                break;
            case "ko":
                transcription = phrase.getTranscriptionKo();
                break;
            case "ru":
                transcription = phrase.getTranscriptionRu();
                break;
            case "th":
                transcription = phrase.getTranscriptionTh();
                break;
            case "uk":
                transcription = phrase.getTranscriptionUk();
                break;
            case "zh":
                transcription = phrase.getTranscriptionZh();
                break;
            case "yua":
                transcription = phrase.getTranscriptionYua();
                break;
            default:
                transcription = phrase.getTranscription();
                break;
        }
        shareMessage = shareMessage + transcription;

        // An ACTION_SEND intent carrying the message in EXTRA_TEXT with type text/plain, started
        // directly from the adapter's context with no chooser around it.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.setType("text/plain");
        adapter.context.startActivity(shareIntent);
    }
}
