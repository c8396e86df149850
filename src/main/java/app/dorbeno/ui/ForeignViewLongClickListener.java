/*
 * Long-click handler for the foreign text view: it copies the phrase formatted in the given
 * language to the clipboard under the label "foreign" and shows that text in a short toast.
 */
package app.dorbeno.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.util.TextFormatter;

public class ForeignViewLongClickListener implements View.OnLongClickListener {
    public final PhraseAdapter adapter;
    public final TextFormatter translator;
    public final ManagedObject phrase;
    public final String text;

    public ForeignViewLongClickListener(PhraseAdapter adapter, TextFormatter translator, ManagedObject phrase, String text) {
        this.adapter = adapter;
        this.translator = translator;
        this.phrase = phrase;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View view) {
        // "clipboard" is the string value of Context.CLIPBOARD_SERVICE.
        ClipboardManager myClipboard = (ClipboardManager)adapter.context.getSystemService("clipboard");
        myClipboard.setPrimaryClip(ClipData.newPlainText("foreign", translator.formatText(phrase, text)));
        Toast.makeText(adapter.context, translator.formatText(phrase, text), Toast.LENGTH_SHORT).show();
        // false reports the long click as not consumed.
        return false;
    }

}
