// Stand-in for HMS IAP's InAppPurchaseData: one purchase, parsed from its JSON purchase data.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final int purchaseState;

    public InAppPurchaseData(String json) throws JSONException {
        purchaseState = new JSONObject(json).optInt("purchaseState", -1);
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
