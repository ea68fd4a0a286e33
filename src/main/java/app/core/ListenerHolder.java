/*
 * Static slots through which the one-key login privacy text reports clause taps and actions.
 */
package app.core;

/**
 * The listeners that the one-key login privacy text tells of taps on its clauses; null while no
 * one listens.
 */
public class ListenerHolder {

    /**
     * Static fields last for the whole process, and a listener left set keeps its object reachable
     * until it is replaced with null.
     */
    public static PrivacyClickListener privacyClickListener;
    public static ActionListener actionListener;

    public interface PrivacyClickListener {
        /**
         * index 0 is the operator's clause, 1 to 3 the app's clauses.
         */
        void onPrivacyClick(int index, String name, String authType);
    }

    public interface ActionListener {
        void onAction(int type, int code, String message);
    }
}
