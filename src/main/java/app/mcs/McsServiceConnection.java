/*
 * Delivers an intent's extras to a bound service once, then unbinds. On connect it copies the
 * extras into a new Bundle and hands it to the service's handleBundle through the stub. It logs
 * any exception and unbinds using the Context it gets from the McsClient.
 */
package app.mcs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import app.mcs.aidl.McsSdkServiceStub;
import app.mcs.log.McsLogger;

public final class McsServiceConnection implements ServiceConnection {
    public final McsClient context;
    public final Intent serviceIntent;

    public McsServiceConnection(McsClient context, Intent serviceIntent) {
        this.context = context;
        this.serviceIntent = serviceIntent;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Bundle bundle = new Bundle();
        bundle.putAll(serviceIntent.getExtras());
        try {
            McsSdkServiceStub.asInterface(service).handleBundle(bundle);
        } catch (Exception e) {
            McsLogger.log("bindMcsService exception:" + e);
        }
        // Unbinding runs whether the call succeeded or failed, so each binding serves exactly one
        // delivery.
        McsClient.getContext(context).unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // No-op
    }
}
