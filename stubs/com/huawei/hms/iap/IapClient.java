// Stand-in for HMS IAP's IapClient: a billing service that answers "unpaid". The environment is
// ready, nothing is owned, the catalogue is empty and a purchase intent fails. Only a test's own
// call (addOwnedPurchase) puts an owned purchase into the store, which belongs to one application
// instance.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

public class IapClient {
    public interface PriceType {
        int IN_APP_NONCONSUMABLE = 1;
    }

    private static Context storeOwner;
    private static final List<String> purchaseData = new ArrayList<>();
    private static final List<String> signatures = new ArrayList<>();

    /** Empties the store when it is asked for by another application instance. */
    private static void useStoreOf(Context context) {
        Context app = context.getApplicationContext();
        if (app != storeOwner) {
            storeOwner = app;
            purchaseData.clear();
            signatures.clear();
        }
    }

    /** For tests: records an owned purchase (JSON purchase data) and its signature. */
    public static synchronized void addOwnedPurchase(Context context, String inAppPurchaseData, String signature) {
        useStoreOf(context);
        purchaseData.add(inAppPurchaseData);
        signatures.add(signature);
    }

    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.fromResult(new IsEnvReadyResult());
    }

    /** The catalogue is empty: no product is found. */
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return Task.fromResult(new ProductInfoResult());
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        OwnedPurchasesResult result = new OwnedPurchasesResult();
        synchronized (IapClient.class) {
            useStoreOf(activity);
            if (!purchaseData.isEmpty()) {
                result.setInAppPurchaseDataList(new ArrayList<>(purchaseData));
                result.setInAppSignature(new ArrayList<>(signatures));
            }
        }
        return Task.fromResult(result);
    }

    /** There is no payment service, so a purchase cannot start. */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Status status = new Status(OrderStatusCode.ORDER_STATE_FAILED, "No payment service is available.", null);
        return Task.fromException(new IapApiException(status));
    }

    /** Reads the payment screen's answer: extras "returnCode", "inAppPurchaseData", "inAppDataSignature". */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        PurchaseResultInfo info = new PurchaseResultInfo();
        info.setReturnCode(data.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED));
        info.setInAppPurchaseData(data.getStringExtra("inAppPurchaseData"));
        info.setInAppDataSignature(data.getStringExtra("inAppDataSignature"));
        return info;
    }
}
