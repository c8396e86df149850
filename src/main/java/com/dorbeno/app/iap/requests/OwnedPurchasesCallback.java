package com.dorbeno.app.iap.requests;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

/**
 * Result of the owned purchases query.
 */
public interface OwnedPurchasesCallback {
    /**
     * Takes the result of the owned purchases query; onFail takes its exception instead.
     */
    void onSuccess(OwnedPurchasesResult result);

    void onFail(Exception e);
}
