package dorbeno.ui;

import dorbeno.ui.iap.callback.PurchaseIntentCallback;

import com.mivovik.learnfinnishfree.SettingsActivity;

/**
 * Holds the settings screen for purchase results; it adds no methods of its own.
 */
public class SettingsPurchaseCallback implements PurchaseIntentCallback {
    public final SettingsActivity settings;

    public SettingsPurchaseCallback(SettingsActivity s) {
        settings = s;
    }
}
