/*
 * Each method passes one string-array resource to LabelStore.label and returns the result. Nothing
 * is cached here, so a change of app language shows on the next call.
 */
package com.dorbeno.app.util;

import android.content.Context;

import com.mivovik.learnfinnishfree.R;
import dorbeno.ui.util.LabelStore;

/**
 * What each test asks, shown under its medal, in the app language (LANGUAGE_CODE_INDEX, default 0).
 */
public class AchievementTexts {

    public String getChooseAchievement(Context context) {
        return LabelStore.label(context, R.array.chooseAchievementText);
    }

    public String getWriteAchievement(Context context) {
        return LabelStore.label(context, R.array.writeAchievementText);
    }

    public String getListenAchievement(Context context) {
        return LabelStore.label(context, R.array.listenAchievementText);
    }

    public String getMixedAchievement(Context context) {
        return LabelStore.label(context, R.array.mixedAchievementText);
    }

    public String getMatchAchievement(Context context) {
        return LabelStore.label(context, R.array.matchAchievementText);
    }

    /**
     * Speed has a text here but no slot in the five scores PreferenceStore keeps for each
     * category.
     */
    public String getSpeedAchievement(Context context) {
        return LabelStore.label(context, R.array.speedAchievementText);
    }
}
