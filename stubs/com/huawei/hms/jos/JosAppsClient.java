// Stand-in for HMS JOS's JosAppsClient: there is no game or account service to initialise.
package com.huawei.hms.jos;

public class JosAppsClient {
    public void init() {
    }
}
