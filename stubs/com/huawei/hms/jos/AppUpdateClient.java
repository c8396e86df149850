// Stand-in for HMS JOS's AppUpdateClient: an update service that knows of no newer version, so a
// check answers status 3 ("no updates"). Only a test's own call (setNewerVersion) makes it answer
// status 7 with that version's ApkUpgradeInfo; the setting belongs to one application instance.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static Context owner;
    private static ApkUpgradeInfo newerVersion;

    /** For tests: the update service now knows of this newer version. */
    public static synchronized void setNewerVersion(Context context, ApkUpgradeInfo info) {
        owner = context.getApplicationContext();
        newerVersion = info;
    }

    private static synchronized ApkUpgradeInfo newerVersionFor(Context context) {
        return context.getApplicationContext() == owner ? newerVersion : null;
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        ApkUpgradeInfo info = newerVersionFor(context);
        Intent result = new Intent();
        if (info == null) {
            result.putExtra("status", 3);
        } else {
            result.putExtra("status", 7);
            result.putExtra("updatesdk_update_info", info);
        }
        callBack.onUpdateInfo(result);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context)
                .setMessage("A newer version is available.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
