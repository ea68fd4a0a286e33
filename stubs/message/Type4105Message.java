// Stand-in for the OPPO push SDK (the app's repackaged copy, mcssdk mode.CommandMessage): a command reply,
// type 4105.
package message;

public class Type4105Message extends BaseMessage {
    @Override
    public int getType() {
        return 4105;
    }
}
