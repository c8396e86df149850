/*
 * Reacts to the day-night switch on the settings screen by storing the chosen theme as dark or
 * light under APP_THEME in the DORBENO_APP preferences and setting the night mode to match.
 */
package dorbeno.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.common.prefs.editor.ValueFormatter;

import com.mivovik.learnfinnishfree.SettingsActivity;
import daynight.widget.DayNightModeListener;

public class ThemeSwitchListener implements DayNightModeListener {
    public final SettingsActivity settings;

    public ThemeSwitchListener(SettingsActivity settings) {
        this.settings = settings;
    }

    /**
     * setDefaultNightMode applies to the whole app, so all AppCompat activities follow the change,
     * not only the settings screen.
     */
    public void onSwitch(boolean isNight) {
        // store the chosen theme and apply its night mode
        if (isNight) {
            ValueFormatter.saveString(settings.context, "DORBENO_APP", Context.MODE_PRIVATE, "APP_THEME", "dark");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            ValueFormatter.saveString(settings.context, "DORBENO_APP", Context.MODE_PRIVATE, "APP_THEME", "light");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
