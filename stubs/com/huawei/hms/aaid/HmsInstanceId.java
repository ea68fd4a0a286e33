// Stand-in for Huawei HMS (com.huawei.hms.aaid): hands back an anonymous device id and a push token, both made
// here once per run.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.entity.AAIDResult;

import java.util.UUID;

/**
 * Ignores appId and scope; HMS itself blocks and can throw ApiException.
 */
public class HmsInstanceId {
    private static final HmsInstanceId instance = new HmsInstanceId();

    private final String aaid = UUID.randomUUID().toString();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static HmsInstanceId getInstance(Context context) {
        return instance;
    }

    public Task<AAIDResult> getAAID() {
        return Task.succeeded(new AAIDResult(aaid));
    }

    public String getToken(String appId, String scope) {
        return token;
    }
}
