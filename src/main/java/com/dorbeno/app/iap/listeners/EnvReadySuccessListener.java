/*
 * Passes a successful task's IsEnvReadyResult, unchanged, to the IapCallback given at
 * construction, through onSuccess. The callback is called without a null check, so it must not be
 * null.
 */
package com.dorbeno.app.iap.listeners;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import dorbeno.ui.iap.callback.IapCallback;

/**
 * Hands a successful task's result to its callback.
 */
public class EnvReadySuccessListener implements OnSuccessListener<IsEnvReadyResult> {
    public final IapCallback callback;

    public EnvReadySuccessListener(IapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(IsEnvReadyResult result) {
        callback.onSuccess(result);
    }
}
