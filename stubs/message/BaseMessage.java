// Stand-in for the OPPO push SDK (the app's repackaged copy, mcssdk mode.BaseMode): a pushed message and
// its type number.
package message;

public abstract class BaseMessage {
    public abstract int getType();
}
