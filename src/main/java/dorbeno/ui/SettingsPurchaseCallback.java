package dorbeno.ui;

import android.content.IntentSender;

import c.e.g.a.a.d.c_2;
import dorbeno.ui.iap.callback.PurchaseIntentCallback;

import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.mivovik.learnfinnishfree.SettingsActivity;

/**
 * Answers a purchase request for the settings screen: its status starts the payment screen.
 */
public class SettingsPurchaseCallback implements PurchaseIntentCallback {
    public final SettingsActivity settings;

    public SettingsPurchaseCallback(SettingsActivity s) {
        settings = s;
    }

    @Override
    public void onSuccess(PurchaseIntentResult result) {
        // The payment's result comes back to onActivityResult as 4002.
        try {
            result.getStatus().startResolutionForResult(settings, 4002);
        } catch (IntentSender.SendIntentException e) {
            c_2.a(settings, "failed");
        }
    }

    @Override
    public void onFail(Exception e) {
        c_2.a(settings, "failed");
    }
}
