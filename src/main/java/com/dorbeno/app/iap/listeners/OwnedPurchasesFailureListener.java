/*
 * Passes a failed owned-purchases query's exception, unchanged, to the OwnedPurchasesCallback
 * given at construction, through onFail. The callback must not be null.
 */
package com.dorbeno.app.iap.listeners;

import com.huawei.hmf.tasks.OnFailureListener;
import com.dorbeno.app.iap.requests.OwnedPurchasesCallback;

/**
 * Hands a failed task's exception to its callback.
 */
public class OwnedPurchasesFailureListener implements OnFailureListener {
    public final OwnedPurchasesCallback callback;

    public OwnedPurchasesFailureListener(OwnedPurchasesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        callback.onFail(e);
    }
}
