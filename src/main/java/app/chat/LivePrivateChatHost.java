/*
 * Lets the private chat dialog read the whisper target, the host flag and past messages, send a
 * message, clear the target, and report that it was dismissed.
 */
package app.chat;

import android.text.SpannableStringBuilder;

import java.util.List;

/**
 * The live room behind the private chat dialog: whom the user whispers to, whether the user is
 * the host, the private messages so far, and sending one.
 */
public interface LivePrivateChatHost {

    String getWhisperTargetName();

    boolean isHost();

    void clearWhisperTarget();

    List<SpannableStringBuilder> getPrivateMessages();

    void sendPrivateMessage(String message);

    void onPrivateChatDismiss();
}
