/*
 * Callbacks for the user card's buttons: each action method receives only the user data it needs,
 * such as the id, nickname or levels, while onShowHostProfile and dismiss take nothing.
 */
package listener;

/**
 * What the host of the mobile room's user card does for the card's buttons: talk to, whisper to,
 * report, follow, kick or mute the user, or open the host's profile.
 */
public interface OnCarActionListener {

    void onTalk(int userId, String nickName, int level);

    void onPrivateChat(int userId, String nickName, int level);

    void onReport(String nickName, int level, int richLevel, boolean isHost, int userId);

    void onShowHostProfile();

    void onFollow(int userId, boolean hasFollowed);

    void onKick(int userId);

    void onProhibitWord(int userId);

    void dismiss();
}
