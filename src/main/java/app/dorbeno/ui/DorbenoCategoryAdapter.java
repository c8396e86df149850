/*
 * Adapter that shows each dorbeno category as a row with its translated name and a drawable, and
 * redraws the whole list through onChange when the Realm results change. On each bind it reads the
 * native language, fills the row and attaches new image and text click listeners holding that
 * row's category and formatter.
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

import app.dorbeno.core.model.DorbenoCategory;
import app.dorbeno.core.util.TextFormatter;
import com.mivovik.learnfinnishfree.R;

/**
 * Binds the dorbeno categories to rows showing a translated name and an image; it registers
 * itself on the category results in the constructor.
 */
public class DorbenoCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RealmChangeListener<RealmResults<DorbenoCategory>> {

    /**
     * Live results that the list reads by position; getItemCount and onBindViewHolder both go
     * through them.
     */
    public RealmResults<DorbenoCategory> categories;
    /**
     * Context used for the preference read and the drawable lookup while binding.
     */
    public Context context;

    public DorbenoCategoryAdapter(RealmResults<DorbenoCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
        // Registers this adapter for change callbacks, so a change to the results reaches
        // onChange below.
        this.categories.addChangeListener(this);
    }

    /**
     * Holder caching the name and image views of one row; its own onClick is empty, and taps are
     * handled by the listeners set in onBindViewHolder.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView text;
        public ImageView image;
        public CategoryHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.dorbenoCategoryText);
            image = (ImageView) itemView.findViewById(R.id.dorbenoCategoryImage);
        }

        @Override
        public void onClick(View v) {

        }
    }

    // Plumbing
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        DorbenoCategory category = categories.get(position);
        TextFormatter translator = new TextFormatter();
        // The language code is read on every bind, so a changed setting shows at the next rebind;
        // "ja" is used when no value was saved.
        SharedPreferences nativeSharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        String nativeLanguage = nativeSharedPreferences.getString("NATIVE_LANGUAGE", "ja");
        categoryHolder.text.setText(translator.formatText(category, nativeLanguage));
        // Looks up a drawable whose resource name equals the category's image name; getIdentifier
        // returns 0 when no such drawable exists.
        int res = context.getResources().getIdentifier(category.getImageName(), "drawable", context.getPackageName());
        categoryHolder.image.setImageResource(res);
        // New listeners are created on every bind because a holder is reused for other categories
        // as the list scrolls.
        categoryHolder.image.setOnClickListener(new DorbenoCategoryImageListener(this, category, translator));
        categoryHolder.text.setOnClickListener(new DorbenoCategoryTextListener(this, category, translator));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain dorbenoCategoryText and dorbenoCategoryImage, or the
        // holder fields stay null.
        View catView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main, parent, false);
        return new CategoryHolder(catView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    // called when the category results change
    @Override
    public void onChange(RealmResults<DorbenoCategory> results) {
        notifyDataSetChanged();
    }
}
