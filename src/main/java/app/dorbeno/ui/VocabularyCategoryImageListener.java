/*
 * Click handler for a vocabulary category image that saves the chosen category to the DORBENO_APP
 * preferences and opens a screen for it. Row 0 opens VocabularyActivity; any other row opens
 * VocabularyCategoryActivity and also stores its position under VOC_CATEGORY_POSITION. Both paths
 * store the image name as VCB_CATEGORY and the name in the native language as VOCABULARY_CATEGORY.
 */
package app.dorbeno.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.common.prefs.editor.ValueFormatter;
import app.dorbeno.core.model.VocabularyCategory;
import app.dorbeno.core.util.TextFormatter;
import com.mivovik.learnfinnishfree.VocabularyActivity;
import com.mivovik.learnfinnishfree.VocabularyCategoryActivity;

public class VocabularyCategoryImageListener implements View.OnClickListener {
    public final VocabularyCategory category;
    public final VocabularyCategoryAdapter adapter;
    public final TextFormatter translator;
    public final VocabularyCategoryAdapter.VocabularyCategoryHolder holder;

    public VocabularyCategoryImageListener(VocabularyCategoryAdapter adapter, VocabularyCategoryAdapter.VocabularyCategoryHolder holder, VocabularyCategory category, TextFormatter translator) {
        this.adapter = adapter;
        this.holder = holder;
        this.category = category;
        this.translator = translator;
    }

    @Override
    public void onClick(View view) {
        // The position comes from the holder at click time; the third row gives 2, so 2 is stored
        // and VocabularyCategoryActivity starts.
        if (holder.getAdapterPosition() != 0) {
            Intent i2 = new Intent(adapter.context, VocabularyCategoryActivity.class);
            // set the position
            SharedPreferences preferences = adapter.context.getSharedPreferences("DORBENO_APP", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("VOC_CATEGORY_POSITION", holder.getAdapterPosition());
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // activity started below can already read the value.
            editor.apply();
            // set the category key
            ValueFormatter.saveString(adapter.context, "DORBENO_APP", 0, "VCB_CATEGORY", category.getImageName());
            // set the category string
            SharedPreferences nativeLanguagePreferences = adapter.context.getSharedPreferences("DORBENO_APP", 0);
            // "ja" is used when no native language was saved, the same default the adapter uses.
            String nativeLanguage = nativeLanguagePreferences.getString("NATIVE_LANGUAGE", "ja");
            ValueFormatter.saveString(adapter.context, "DORBENO_APP", 0, "VOCABULARY_CATEGORY", translator.formatText(category, nativeLanguage));
            // start activity
            adapter.context.startActivity(i2);
        } else {
            // Row 0 stores no position, so VOC_CATEGORY_POSITION keeps whatever an earlier tap
            // saved.
            Intent i2 = new Intent(adapter.context, VocabularyActivity.class);
            // set the category key
            ValueFormatter.saveString(adapter.context, "DORBENO_APP", 0, "VCB_CATEGORY", category.getImageName());
            // set the category string
            SharedPreferences nativeLanguagePreferences = adapter.context.getSharedPreferences("DORBENO_APP", 0);
            String nativeLanguage = nativeLanguagePreferences.getString("NATIVE_LANGUAGE", "ja");

            ValueFormatter.saveString(adapter.context, "DORBENO_APP", 0, "VOCABULARY_CATEGORY", translator.formatText(category, nativeLanguage));
            // start activity
            adapter.context.startActivity(i2);
        }
    }
}
