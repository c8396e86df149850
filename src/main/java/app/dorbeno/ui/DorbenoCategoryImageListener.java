package app.dorbeno.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.common.prefs.editor.ValueFormatter;
import app.dorbeno.core.model.DorbenoCategory;
import app.dorbeno.core.util.TextFormatter;
import com.mivovik.learnfinnishfree.DorbenoActivity;

/**
 * Opens the phrase screen for a tapped category image, storing in preferences what that screen
 * reads: the category key and the category's name as its title.
 */
public class DorbenoCategoryImageListener implements View.OnClickListener {
    public final DorbenoCategory category;
    public final DorbenoCategoryAdapter adapter;
    public final TextFormatter translator;

    public DorbenoCategoryImageListener(DorbenoCategoryAdapter adapter, DorbenoCategory category, TextFormatter translator) {
        this.adapter = adapter;
        this.category = category;
        this.translator = translator;
    }

    @Override
    public void onClick(View view) {
        // Both values are saved with apply() before startActivity. The in-memory preferences are
        // already updated, so the new screen reads them even if the disk write is still pending.
        Intent intent = new Intent(adapter.context, DorbenoActivity.class);
        // set the category key
        ValueFormatter.saveString(adapter.context, "DORBENO_APP", Context.MODE_PRIVATE, "PHR_CATEGORY", category.getImageName());
        // set the category string
        SharedPreferences nativeLanguagePreferences = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        // This reads the file directly, so PreferenceStore's default does not apply. With nothing
        // stored, the title comes from catLanJa.
        String nativeLanguage = nativeLanguagePreferences.getString("NATIVE_LANGUAGE", "ja");
        ValueFormatter.saveString(adapter.context, "DORBENO_APP", Context.MODE_PRIVATE, "PHRASE_CATEGORY", translator.formatText(category, nativeLanguage));
        // start activity
        adapter.context.startActivity(intent);
    }
}
