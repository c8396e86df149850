/*
 * Passes a successful owned-purchases query's OwnedPurchasesResult, unchanged, to the
 * OwnedPurchasesCallback given at construction, through onSuccess. OwnedPurchasesFailureListener
 * sends failures to onFail of the same callback type.
 */
package com.dorbeno.app.iap.listeners;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.dorbeno.app.iap.requests.OwnedPurchasesCallback;

/**
 * Hands a successful task's result to its callback.
 */
public class OwnedPurchasesSuccessListener implements OnSuccessListener<OwnedPurchasesResult> {
    public final OwnedPurchasesCallback callback;

    public OwnedPurchasesSuccessListener(OwnedPurchasesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(OwnedPurchasesResult result) {
        callback.onSuccess(result);
    }
}
