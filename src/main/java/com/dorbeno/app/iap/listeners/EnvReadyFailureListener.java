/*
 * Passes a failed task's exception, unchanged, to the IapCallback given at construction, through
 * its onFail method.
 */
package com.dorbeno.app.iap.listeners;

import com.huawei.hmf.tasks.OnFailureListener;
import dorbeno.ui.iap.callback.IapCallback;

/**
 * Hands a failed task's exception to its callback.
 */
public class EnvReadyFailureListener implements OnFailureListener {
    public final IapCallback callback;

    public EnvReadyFailureListener(IapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        // The callback is called without a null check.
        callback.onFail(e);
    }
}
