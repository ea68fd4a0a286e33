// Stand-in for Huawei HMS (com.huawei.hms.aaid.entity): the app's anonymous device id.
package com.huawei.hms.aaid.entity;

public class AAIDResult {
    private final String id;

    public AAIDResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
