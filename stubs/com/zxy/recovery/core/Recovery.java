// Stand-in for Recovery (com.zxy.recovery.core): the crash-recovery library's settings; debug is off.
package com.zxy.recovery.core;

public class Recovery {
    private static final Recovery instance = new Recovery();

    private boolean debug;

    public static Recovery getInstance() {
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }
}
