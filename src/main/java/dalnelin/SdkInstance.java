package dalnelin;

import android.app.Application;

public class SdkInstance {

    public static DalneLin instance = null;

    /**
     * Throws until initSdk has run, which is normally done from Application.onCreate.
     */
    public static DalneLin getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new NullPointerException("please instance the dalnelin in the custom application");
        }
    }

    /**
     * DalneLinImpl keeps its first instance, so a second call returns the same object and ignores
     * the new app.
     */
    public static DalneLin initSdk(Application app) {
        instance = DalneLinImpl.initInstance(app);
        return instance;
    }
}
