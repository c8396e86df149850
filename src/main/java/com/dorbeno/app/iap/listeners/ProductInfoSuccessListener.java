/*
 * Passes a successful product-info query's ProductInfoResult, unchanged, to the
 * ProductInfoCallback given at construction, through onSuccess. ProductInfoFailureListener sends
 * failures to onFail of the same callback type.
 */
package com.dorbeno.app.iap.listeners;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.dorbeno.app.iap.requests.ProductInfoCallback;

/**
 * Hands a successful task's result to its callback.
 */
public class ProductInfoSuccessListener implements OnSuccessListener<ProductInfoResult> {
    public final ProductInfoCallback callback;

    public ProductInfoSuccessListener(ProductInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ProductInfoResult result) {
        callback.onSuccess(result);
    }
}
