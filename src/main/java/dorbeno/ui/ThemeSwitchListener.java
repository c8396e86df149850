package dorbeno.ui;

import androidx.appcompat.app.AppCompatDelegate;

import app.common.prefs.editor.ValueFormatter;

import com.mivovik.learnfinnishfree.SettingsActivity;
import daynight.widget.DayNightModeListener;

public class ThemeSwitchListener implements DayNightModeListener {
    public final SettingsActivity settings;

    public ThemeSwitchListener(SettingsActivity em) {
        settings = em;
    }

    public void onSwitch(boolean bl) {
        // store the chosen theme and apply its night mode
        if (bl) {
            ValueFormatter.saveString(settings.context, "DORBENO_APP", 0, "APP_THEME", "dark");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            ValueFormatter.saveString(settings.context, "DORBENO_APP", 0, "APP_THEME", "light");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
