/*
 * Server-side Binder skeleton for McsSdkService. It registers itself under DESCRIPTOR so that
 * same-process callers get the object directly and other processes go through McsSdkServiceProxy.
 * Incoming transactions are decoded in onTransact: a null flag, then the Bundle, then a call to
 * the subclass's handleBundle.
 */
package app.mcs.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class McsSdkServiceStub extends Binder implements McsSdkService {

    public static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";
    public static final int TRANSACTION_HANDLE_BUNDLE = Binder.FIRST_CALL_TRANSACTION;

    public McsSdkServiceStub() {
        // Registering the descriptor is what lets queryLocalInterface in asInterface find this
        // object within the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static McsSdkService asInterface(IBinder obj) {
        if (obj == null) return null;
        // A local match skips Parcel marshalling entirely.
        IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
        if (iface instanceof McsSdkService) {
            return (McsSdkService) iface;
        }
        return new McsSdkServiceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_HANDLE_BUNDLE: {
                // Rejects a Parcel whose interface token differs from DESCRIPTOR, so the caller
                // must write the same string.
                data.enforceInterface(DESCRIPTOR);
                Bundle bundle = null;
                // The caller writes a leading int: 0 means a null Bundle, and any other value
                // means a Bundle follows.
                int notNull = data.readInt();
                if (notNull != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                this.handleBundle(bundle);
                reply.writeNoException();
                return true;
            }
        }
        // Codes other than the two handled above go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
