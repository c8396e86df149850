// Stand-in for HMS IAP's ProductInfoResult: the products found (none, see IapClient).
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Result;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoResult extends Result {
    private final List<ProductInfo> productInfoList = new ArrayList<>();

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
