/*
 * Holds one shared McsClient, created eagerly with a null argument.
 */
package app.mcs;

public final class McsInstanceHolder {
    public static final McsClient instance = new McsClient(null);

    public static McsClient getInstance() {
        return instance;
    }
}
