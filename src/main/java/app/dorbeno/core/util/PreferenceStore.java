/*
 * Reads and writes app settings in the private DORBENO_APP SharedPreferences file. The file is
 * looked up again on every call, so an instance holds no state and any number of instances agree.
 * String settings fall back to a per-key default table. Booleans default to false, ints to 0, the
 * theme to light and scores to five zeros. Score strings are stored under the category key itself,
 * in the same file as the named settings.
 */
package app.dorbeno.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings, kept in the DORBENO_APP preferences.
 */
public class PreferenceStore {

    // What getString gives for a key never stored; any other key gives "".
    private static final Map<String, String> DEFAULTS = new HashMap<>();
    static {
        DEFAULTS.put("NATIVE_LANGUAGE", "en");
        DEFAULTS.put("FOREIGN_LANGUAGE", "fi");
        // The search keys hold model field names, lanEn and lanFi, that match the default language
        // codes above them.
        DEFAULTS.put("SEARCH_DORBENO", "lanEn");
        DEFAULTS.put("SEARCH_DORBENO_FOREIGN", "lanFi");
        DEFAULTS.put("VCB_CATEGORY", "phrs_greetings");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        // Example: FOREIGN_LANGUAGE never stored gives fi; once stored, the stored value is
        // returned even when it is empty.
        String fallback = DEFAULTS.get(key);
        return prefs(context).getString(key, fallback == null ? "" : fallback);
    }

    public void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public boolean isProVersion(Context context) {
        return prefs(context).getBoolean("PRO_VERSION", false);
    }

    /**
     * No method here sets PRO_VERSION back to false.
     */
    public void upgradeToPro(Context context) {
        prefs(context).edit().putBoolean("PRO_VERSION", true).apply();
    }

    public boolean isForeignTextHidden(Context context) {
        return prefs(context).getBoolean("HIDE_FOREIGN_TEXT", false);
    }

    public void setHideForeignText(Context context, boolean hide) {
        prefs(context).edit().putBoolean("HIDE_FOREIGN_TEXT", hide).apply();
    }

    public boolean isNewSettingsViewed(Context context) {
        return prefs(context).getBoolean("NEW_SETTINGS_VIEWED", false);
    }

    /**
     * Only ever writes true; no method here clears the flag.
     */
    public void setNewSettingsViewed(Context context) {
        prefs(context).edit().putBoolean("NEW_SETTINGS_VIEWED", true).apply();
    }

    /** 0 when no size was stored. */
    public int getTextSize(Context context) {
        return prefs(context).getInt("TEXT_SIZE", 0);
    }

    public void setTextSize(Context context, int size) {
        prefs(context).edit().putInt("TEXT_SIZE", size).apply();
    }

    /** "light" or "dark". */
    public String getThemeMode(Context context) {
        // Returns any stored APP_THEME string as it is; light is given only when nothing is
        // stored.
        return prefs(context).getString("APP_THEME", "light");
    }

    public void setCurrentLanguageCodeIndex(Context context, int index) {
        prefs(context).edit().putInt("LANGUAGE_CODE_INDEX", index).apply();
    }

    /** A category's best test results: "choose,write,listen,mixed,match". */
    public String getScores(Context context, String category) {
        return prefs(context).getString(category, "0,0,0,0,0");
    }

    public void saveScores(Context context, String category, String scores) {
        prefs(context).edit().putString(category, scores).apply();
    }

    /** The index of the tests' picture frame, 0 to 5. */
    public int getFrameIndex(Context context) {
        return prefs(context).getInt("FRAME_INDEX", 0);
    }

    public void saveFrame(Context context, int index) {
        prefs(context).edit().putInt("FRAME_INDEX", index).apply();
    }
}
