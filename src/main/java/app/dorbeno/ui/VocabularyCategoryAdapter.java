/*
 * Adapter that shows vocabulary categories as rows of translated name and drawable, read by
 * position from live Realm results, and redraws them all when those results change. Each bind
 * reads the native language, fills the row and attaches new image and text listeners holding the
 * category, formatter and holder; those listeners save the choice to preferences and open the next
 * screen.
 */
package app.dorbeno.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import app.dorbeno.core.model.VocabularyCategory;
import app.dorbeno.core.util.TextFormatter;
import com.mivovik.learnfinnishfree.R;

/**
 * Binds vocabulary categories; like the dorbeno adapter, but its listeners also get the holder
 * so they can read the row position when clicked.
 */
public class VocabularyCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RealmChangeListener<RealmResults<VocabularyCategory>> {

    /**
     * Live results; both the row count and the bound item come from here.
     */
    public RealmResults<VocabularyCategory> categories;
    public Context context;

    public VocabularyCategoryAdapter(RealmResults<VocabularyCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
        // Registers for change callbacks that arrive in onChange.
        this.categories.addChangeListener(this);
    }

    /**
     * Caches the vocabulary name and image views of one row; its onClick is empty, and taps go to
     * the listeners set at bind time.
     */
    public class VocabularyCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView text;
        public ImageView image;
        public VocabularyCategoryHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.vocabularyCategoryText);
            image = (ImageView) itemView.findViewById(R.id.vocabularyCategoryImage);
        }

        @Override
        public void onClick(View view) {

        }
    }

    //region Plumbing
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VocabularyCategoryHolder vocabularyCategoryHolder = (VocabularyCategoryHolder) holder;
        VocabularyCategory category = categories.get(position);
        TextFormatter translator = new TextFormatter();
        SharedPreferences nativeSharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        // "ja" is used when no native language was saved; the value is read on every bind, so a
        // new setting shows at the next rebind.
        String nativeLanguage = nativeSharedPreferences.getString("NATIVE_LANGUAGE", "ja");
        vocabularyCategoryHolder.text.setText(translator.formatText(category, nativeLanguage));
        // getIdentifier returns 0 when no drawable carries the category's image name.
        int res = context.getResources().getIdentifier(category.getImageName(), "drawable", context.getPackageName());
        vocabularyCategoryHolder.image.setImageResource(res);
        // The holder is passed so the listener reads the row's position at click time; position 0
        // opens a different screen from all other rows.
        vocabularyCategoryHolder.image.setOnClickListener(new VocabularyCategoryImageListener(this, vocabularyCategoryHolder, category, translator));
        vocabularyCategoryHolder.text.setOnClickListener(new VocabularyCategoryTextListener(this, vocabularyCategoryHolder, category, translator));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the vocabulary row layout, whose ids differ from the dorbeno row.
        View vocabularyCategoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main_voc, parent, false);
        return new VocabularyCategoryHolder(vocabularyCategoryView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
    //endregion

    // called when the category results change
    @Override
    public void onChange(RealmResults<VocabularyCategory> results) {
        // Redraws all rows after any change to the category results.
        notifyDataSetChanged();
    }
}
