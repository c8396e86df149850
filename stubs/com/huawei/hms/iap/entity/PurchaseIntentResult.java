// Stand-in for HMS IAP's PurchaseIntentResult: the answer to a purchase request; its Status
// starts the payment screen.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Result;

public class PurchaseIntentResult extends Result {
}
