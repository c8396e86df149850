package dorbeno.ui.iap.callback;

import com.huawei.hms.iap.entity.IsEnvReadyResult;

/**
 * Result of the purchase environment check.
 */
public interface IapCallback {
    /**
     * Receives the result when the environment check succeeds; onFail receives the exception
     * otherwise.
     */
    void onSuccess(IsEnvReadyResult result);

    void onFail(Exception e);
}
