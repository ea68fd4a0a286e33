// Stand-in for the AIDL-generated proxy of app.mcs.aidl.McsSdkService (the OPPO/HeyTap mcs SDK): it writes the
// parcel that McsSdkServiceStub.onTransact reads (interface token, 0/1 flag, the bundle) and reads the reply's
// exception header.
package app.mcs.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class McsSdkServiceProxy implements McsSdkService {
    private final IBinder remote;

    public McsSdkServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void handleBundle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(McsSdkServiceStub.DESCRIPTOR);
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(McsSdkServiceStub.TRANSACTION_HANDLE_BUNDLE, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
