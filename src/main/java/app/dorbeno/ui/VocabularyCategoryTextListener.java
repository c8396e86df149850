/*
 * Click handler for a vocabulary category name that chooses the next screen by row: row 0 starts
 * VocabularyActivity, and every other row starts VocabularyCategoryActivity. On both paths it
 * stores the category's image name under VCB_CATEGORY and its name formatted in the native
 * language under VOCABULARY_CATEGORY, all in the DORBENO_APP preferences.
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

/**
 * Same as the image listener: a text tap also stores VOC_CATEGORY_POSITION, the row the category
 * screen opens at.
 */
public class VocabularyCategoryTextListener implements View.OnClickListener {
    public final VocabularyCategory category;
    /**
     * The holder is kept so the position is taken when the click happens, not when the row was
     * bound.
     */
    public final VocabularyCategoryAdapter.VocabularyCategoryHolder holder;
    public final VocabularyCategoryAdapter adapter;
    public final TextFormatter translator;

    public VocabularyCategoryTextListener(VocabularyCategoryAdapter adapter, VocabularyCategoryAdapter.VocabularyCategoryHolder holder, VocabularyCategory category, TextFormatter translator) {
        this.adapter = adapter;
        this.holder = holder;
        this.category = category;
        this.translator = translator;
    }

    @Override
    public void onClick(View view) {
        // The fourth row gives position 3, so 3 is stored and VocabularyCategoryActivity opens;
        // only position 0 goes to the other screen.
        if (holder.getAdapterPosition() != 0) {
            Intent i2 = new Intent(adapter.context, VocabularyCategoryActivity.class);
            // set the position
            adapter.context.getSharedPreferences("DORBENO_APP", 0).edit().putInt("VOC_CATEGORY_POSITION", holder.getAdapterPosition()).apply();
            // set the category key
            ValueFormatter.saveString(adapter.context, "DORBENO_APP", 0, "VCB_CATEGORY", category.getImageName());
            // set the category string
            SharedPreferences nativeLanguagePreferences = adapter.context.getSharedPreferences("DORBENO_APP", 0);
            // Falls back to "ja" when no native language has been saved.
            String nativeLanguage = nativeLanguagePreferences.getString("NATIVE_LANGUAGE", "ja");
            // All values are written before startActivity, so the new screen finds them.
            ValueFormatter.saveString(adapter.context, "DORBENO_APP", 0, "VOCABULARY_CATEGORY", translator.formatText(category, nativeLanguage));
            // start activity
            adapter.context.startActivity(i2);
        } else {
            // The position is not written on this path, so any earlier VOC_CATEGORY_POSITION stays
            // in place.
            Intent i2 = new Intent(adapter.context, VocabularyActivity.class);
            // set the category key
            ValueFormatter.saveString(adapter.context, "DORBENO_APP", 0, "VCB_CATEGORY", category.getImageName());
            // set the category string
            SharedPreferences nativeLanguagePreferences = adapter.context.getSharedPreferences("DORBENO_APP", 0);
            String nativeLanguage = nativeLanguagePreferences.getString("NATIVE_LANGUAGE", "ja");
            // Saves the category name in the native language for VocabularyActivity to read.
            ValueFormatter.saveString(adapter.context, "DORBENO_APP", 0, "VOCABULARY_CATEGORY", translator.formatText(category, nativeLanguage));
            // start activity
            adapter.context.startActivity(i2);
        }
    }
}
