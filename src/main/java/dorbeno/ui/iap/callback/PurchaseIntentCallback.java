package dorbeno.ui.iap.callback;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

/**
 * Result of a purchase intent request.
 */
public interface PurchaseIntentCallback {
    /**
     * Receives the result when the request succeeds; onFail receives the exception otherwise.
     */
    void onSuccess(PurchaseIntentResult result);

    void onFail(Exception e);
}
