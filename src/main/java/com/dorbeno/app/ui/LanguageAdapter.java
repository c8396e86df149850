/*
 * A spinner adapter with one row per language, showing a flag drawable found by its name and the
 * language's name. Items are the name strings, and positions serve as ids.
 */
package com.dorbeno.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovik.learnfinnishfree.R;

/**
 * Spinner rows of the languages: flag and name. The two arrays run in parallel.
 */
public class LanguageAdapter extends BaseAdapter {
    public Context context;
    public String[] flagIcons;
    public String[] languageNames;

    public LanguageAdapter(Context context, String[] flagIcons, String[] languageNames) {
        this.context = context;
        this.flagIcons = flagIcons;
        this.languageNames = languageNames;
    }

    @Override
    public int getCount() {
        // The count comes only from languageNames, so flagIcons must be at least as long, or
        // getView fails with an index error.
        return languageNames.length;
    }

    @Override
    public Object getItem(int i) {
        return languageNames[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused; the image and the text are both reset, so nothing stays from
        // its earlier position.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.spinner_language, viewGroup, false);
        // A flag name with no drawable gives 0, which leaves the image empty.
        ((ImageView) view.findViewById(R.id.languageFlag)).setImageResource(context.getResources().getIdentifier(flagIcons[i], "drawable", context.getPackageName()));
        ((TextView) view.findViewById(R.id.languageName)).setText(languageNames[i]);
        return view;
    }
}
