package app.dorbeno.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.core.model.DorbenoCategory;
import app.dorbeno.core.util.TextFormatter;
import com.mivovik.learnfinnishfree.R;

/**
 * Binds the dorbeno categories to rows showing a translated name and an image; it registers
 * itself on the category results in the constructor.
 */
public class DorbenoCategoryAdapter extends RecyclerView.g implements d.a.s {

    public d.a.a0<DorbenoCategory> categories;
    public Context context;

    public DorbenoCategoryAdapter(d.a.a0<DorbenoCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
        // Registers this adapter for change callbacks, so a change to the results reaches
        // a(Object) below.
        this.categories.a(this);
    }

    public class CategoryHolder extends RecyclerView.d0 implements View.OnClickListener {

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
    public void a(RecyclerView.d0 holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        DorbenoCategory category = categories.get(position);
        TextFormatter translator = new TextFormatter();
        // The native language is read again on every bind, so a changed language shows as rows are
        // rebound; "ja" is used when nothing was stored.
        SharedPreferences nativeSharedPreferences = context.getSharedPreferences("DORBENO_APP", 0);
        String nativeLanguage = nativeSharedPreferences.getString("NATIVE_LANGUAGE", "ja");
        categoryHolder.text.setText(translator.getText(category, nativeLanguage));
        // The image is looked up by name at run time; a name with no matching drawable gives 0
        // here.
        int res = context.getResources().getIdentifier(category.getImageName(), "drawable", context.getPackageName());
        categoryHolder.image.setImageResource(res);
        // Fresh listeners are made on each bind so each holds the category now shown in this row.
        categoryHolder.image.setOnClickListener(new DorbenoCategoryImageListener(this, category, translator));
        categoryHolder.text.setOnClickListener(new DorbenoCategoryTextListener(this, category, translator));
    }

    @Override
    public RecyclerView.d0 a(ViewGroup parent, int position) {
        // The layout must contain dorbenoCategoryText and dorbenoCategoryImage, or the
        // holder fields stay null.
        View catView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main, parent, false);
        return new CategoryHolder(catView);
    }

    @Override
    public int a() {
        return categories.size();
    }

    // called when the category results change
    @Override
    public void a(Object object) {
        a_5.b();
    }
}
