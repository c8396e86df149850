/*
 * Passes a failed product-info query's exception, unchanged, to the ProductInfoCallback given at
 * construction, through onFail. The callback must not be null.
 */
package com.dorbeno.app.iap.listeners;

import com.huawei.hmf.tasks.OnFailureListener;
import com.dorbeno.app.iap.requests.ProductInfoCallback;

/**
 * Hands a failed task's exception to its callback.
 */
public class ProductInfoFailureListener implements OnFailureListener {
    public final ProductInfoCallback callback;

    public ProductInfoFailureListener(ProductInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        callback.onFail(e);
    }
}
