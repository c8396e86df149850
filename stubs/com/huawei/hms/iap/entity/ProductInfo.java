// Stand-in for HMS IAP's ProductInfo: one product of the store's catalogue.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private String productId;
    private String productName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
