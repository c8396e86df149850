/*
 * Forwards the PurchaseIntentResult of a successful task unchanged to onSuccess of the callback
 * given at construction; PurchaseIntentFailureListener covers the failure side of the same
 * callback interface.
 */
package dorbeno.ui.iap.listener;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import dorbeno.ui.iap.callback.PurchaseIntentCallback;

/**
 * Hands a successful task's result to its callback.
 */
public class PurchaseIntentSuccessListener implements OnSuccessListener<PurchaseIntentResult> {
    public final PurchaseIntentCallback callback;

    public PurchaseIntentSuccessListener(PurchaseIntentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(PurchaseIntentResult result) {
        callback.onSuccess(result);
    }
}
