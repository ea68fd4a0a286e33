// Stand-in for the OPPO/HeyTap mcs SDK internals (the app's copy in app.mcs): the client that holds the
// context its service connections bind with.
package app.mcs;

import android.content.Context;

public class McsClient {
    private final Context context;

    public McsClient(Context context) {
        this.context = context;
    }

    public static Context getContext(McsClient client) {
        return client.context;
    }
}
