/*
 * The stored language index is read again on every call, so a changed app language shows in the
 * next label without any cache. The four getters differ only in the array they pass to label.
 */
package dorbeno.ui.util;

import android.content.Context;

import com.mivovik.learnfinnishfree.R;

/**
 * Labels of the listen test in the app language (LANGUAGE_CODE_INDEX, default 0); label reads any
 * per-language array.
 */
public class LabelStore {

    public String getTitle(Context context) {
        return label(context, R.array.listenWordText);
    }

    public String getNextButtonLabel(Context context) {
        return label(context, R.array.nextButtonText);
    }

    public String getTestFinishedLabel(Context context) {
        return label(context, R.array.testFinishedText);
    }

    public String getWrongAnswersLabel(Context context) {
        return label(context, R.array.wrongAnswersText);
    }

    public static String label(Context context, int arrayId) {
        int languageIndex = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        // An index at or past the array's length throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(arrayId)[languageIndex];
    }
}
