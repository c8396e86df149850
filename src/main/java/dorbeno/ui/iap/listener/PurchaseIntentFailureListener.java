/*
 * Registered as a task's failure listener, it forwards the exception to onFail of the callback
 * fixed at construction; nothing is logged or changed on the way.
 */
package dorbeno.ui.iap.listener;

import com.huawei.hmf.tasks.OnFailureListener;
import dorbeno.ui.iap.callback.PurchaseIntentCallback;

/**
 * Hands a failed task's exception to its callback.
 */
public class PurchaseIntentFailureListener implements OnFailureListener {
    public final PurchaseIntentCallback callback;

    public PurchaseIntentFailureListener(PurchaseIntentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        callback.onFail(e);
    }
}
