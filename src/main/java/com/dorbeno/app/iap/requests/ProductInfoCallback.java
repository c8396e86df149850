package com.dorbeno.app.iap.requests;

import com.huawei.hms.iap.entity.ProductInfoResult;

/**
 * Result of the product info query.
 */
public interface ProductInfoCallback {
    /**
     * ProductInfoSuccessListener calls this; ProductInfoFailureListener calls onFail with the
     * task's exception.
     */
    void onSuccess(ProductInfoResult result);

    void onFail(Exception e);
}
