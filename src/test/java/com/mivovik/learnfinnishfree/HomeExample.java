/*
 * Boots the launcher activity under Robolectric and prints the action bar title, the vocabulary
 * text and each category name in the home grid. The rows are read only after the grid has been
 * laid out.
 */
package com.mivovik.learnfinnishfree;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app's launcher screen in Robolectric and prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeExample {

    @Test
    public void start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + home.getSupportActionBar().getTitle());
        System.out.println("Vocabulary entry: " + ((TextView) home.findViewById(R.id.vocabularyTextView)).getText());
        RecyclerView grid = home.findViewById(R.id.rv);
        // A RecyclerView has child rows only after layout. Measuring with unspecified specs and
        // laying out at 1080 by 1920 makes it bind the rows that fit, so the loop prints only
        // those rows.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Category: " + ((TextView) grid.getChildAt(i).findViewById(R.id.dorbenoCategoryText)).getText());
        }
    }
}
