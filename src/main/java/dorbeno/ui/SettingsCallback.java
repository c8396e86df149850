package dorbeno.ui;

import dorbeno.ui.iap.callback.IapCallback;

import com.mivovik.learnfinnishfree.SettingsActivity;

/**
 * Holds the settings screen for purchase service callbacks; adds no methods of its own.
 */
public class SettingsCallback implements IapCallback {
    public final SettingsActivity settings;

    public SettingsCallback(SettingsActivity a) {
        settings = a;
    }
}
