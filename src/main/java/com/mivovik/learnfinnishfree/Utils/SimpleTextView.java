package com.mivovik.learnfinnishfree.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A TextView whose text size (sp) is the one global size set by setGlobalSize: new views take it,
 * and views already shown follow a change.
 */
public class SimpleTextView extends TextView {
    private static float globalSize = 20;
    /**
     * Weak keys let views that are no longer referenced be collected. The set never keeps a view
     * alive.
     */
    private static final Set<SimpleTextView> views = Collections.newSetFromMap(new WeakHashMap<SimpleTextView, Boolean>());

    public SimpleTextView(Context context) {
        this(context, null);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any textSize from XML. The one-argument setTextSize is
        // in sp.
        setTextSize(globalSize);
        views.add(this);
    }

    /**
     * Changes views already shown, so it must run on the main thread.
     */
    public static void setGlobalSize(float size) {
        globalSize = size;
        for (SimpleTextView view : views) {
            view.setTextSize(size);
        }
    }
}
