/*
 * Binder interface with one call that passes a Bundle to the service.
 */
package app.mcs.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void handleBundle(Bundle bundle) throws RemoteException;
}
