// Stand-in for the Huawei update SDK's ApkUpgradeInfo: the description of a newer version, handed
// over in an intent extra (the stand-in's update service knows of none, see AppUpdateClient).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
