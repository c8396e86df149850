// Stand-in for HMS IAP's OwnedPurchasesReq: which kind of owned purchases to list. The stand-in
// lists all it has (only non-consumables are ever bought), so it keeps neither value.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    public void setPriceType(int priceType) {
    }

    public void setContinuationToken(String continuationToken) {
    }
}
