// Stand-in for HMS IAP's ProductInfo: one product of the store's catalogue (the stand-in's
// catalogue is empty, see IapClient).
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private String productId;
    private String productName;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
}
