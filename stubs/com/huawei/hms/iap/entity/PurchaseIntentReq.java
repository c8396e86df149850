// Stand-in for HMS IAP's PurchaseIntentReq: the product to buy. With no payment service every
// purchase intent fails (see IapClient), so it keeps none of its values.
package com.huawei.hms.iap.entity;

public class PurchaseIntentReq {
    public void setPriceType(int priceType) {
    }

    public void setProductId(String productId) {
    }

    public void setDeveloperPayload(String developerPayload) {
    }
}
