// Stand-in for HMS IAP's ProductInfoReq: which products to look up. The stand-in's catalogue is
// empty, so it keeps none of them.
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoReq {
    public void setPriceType(int priceType) {
    }

    public void setProductIds(List<String> productIds) {
    }
}
