package dorbeno.ui;

import android.content.IntentSender;

import c.e.g.a.a.d.c_2;
import dorbeno.ui.iap.callback.IapCallback;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.mivovik.learnfinnishfree.SettingsActivity;

/**
 * Answers the purchase environment check for the settings screen: ready shows the purchase state.
 */
public class SettingsCallback implements IapCallback {
    public final SettingsActivity settings;

    public SettingsCallback(SettingsActivity a) {
        settings = a;
    }

    @Override
    public void onSuccess(IsEnvReadyResult result) {
        settings.initPurchases();
    }

    @Override
    public void onFail(Exception e) {
        // Not logged in: the sign-in starts; its result comes back to onActivityResult as 2001.
        if (e instanceof IapApiException && ((IapApiException) e).getStatus().getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
            try {
                ((IapApiException) e).getStatus().startResolutionForResult(settings, 2001);
            } catch (IntentSender.SendIntentException ex) {
                c_2.a(settings, "failed");
            }
        } else {
            c_2.a(settings, "failed");
        }
    }
}
