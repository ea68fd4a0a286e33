// Stand-in for Huawei AGConnect (com.huawei.agconnect.config): the app's agconnect-services settings; the build
// has none, so every key reads as null.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
