// Stand-in for the OPPO push SDK (the app's repackaged copy, mcssdk mode.AppMessage): an app message, type 4098.
package message;

public class Type4098Message extends BaseMessage {
    @Override
    public int getType() {
        return 4098;
    }
}
