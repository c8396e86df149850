// Stand-in for HMS IAP's IsEnvReadyResult: the answer that the purchase environment is ready.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Result;

public class IsEnvReadyResult extends Result {
}
