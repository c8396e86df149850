package dorbeno.ui;

import b.b.k.j;

import c.a.a.a.a_2;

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
            a_2.a(settings.context, "DORBENO_APP", 0, "APP_THEME", "dark");
            j.c(2);
        } else {
            a_2.a(settings.context, "DORBENO_APP", 0, "APP_THEME", "light");
            j.c(1);
        }
    }
}
