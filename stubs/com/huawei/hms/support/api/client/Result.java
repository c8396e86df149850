// Stand-in for HMS Core's Result: the base of every answer, carrying its Status.
package com.huawei.hms.support.api.client;

public abstract class Result {
    private final Status status = new Status(0, "success", null);

    public Status getStatus() {
        return status;
    }
}
