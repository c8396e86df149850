// Stand-in for HMS JOS's JosApps: hands out the app client and the update client.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

public class JosApps {
    /** The account argument is not used: there is no sign-in. */
    public static JosAppsClient getJosAppsClient(Activity activity, Object account) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
