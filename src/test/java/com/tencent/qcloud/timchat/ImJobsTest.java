/*
 * Runs Robolectric tests of private messaging as the user reaches it: an IM login set off by
 * saving a login answer, chatting, the unread conversation on the receiver's side, blacklisting,
 * contacts and gifts. Each test starts its own loopback server and gives it the answers it needs.
 * Most tests then call signIn, which makes a uid the current user and waits for the IM login
 * helper to reach ONLINE. Tests drive the chat dialog and list fragments through their fields and
 * views. take() then pulls the requests those actions sent. Because take consumes every request it
 * passes over, a test checks requests in the order they were sent.
 */
package com.tencent.qcloud.timchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.qcloud.timchat.ui.ChatFragmentDialog;
import com.tencent.qcloud.timchat.ui.ContactActivity;
import com.tencent.qcloud.timchat.ui.ContactFragment;
import com.tencent.qcloud.timchat.ui.ConversationActivity;
import com.tencent.qcloud.timchat.ui.ConversationFragment;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Private messages from where the user starts them: sign-in after login, contacts and blacklist, chat and gifts. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {
    private LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Makes uid the current user with an IM token built from it ("im-3001" for 3001) and the given
     * authentication flag. It then answers the sig path, logs the IM out and back in, and waits
     * until ONLINE. A second call switches the signed-in side, as the unread test does for the
     * receiver.
     */
    private void signIn(int uid, int isAuthenticated) throws Exception {
        server.answerPath("/im/user/sig", "{\"result\":0,\"userSig\":\"sig\",\"payType\":0,\"noRecord\":0}");
        User user = new User();
        user.setUid(uid);
        user.setImToken("im-" + uid);
        user.setIsAuthenticated(isAuthenticated);
        CommonData.currentUser = user;
        ImLoginHelper.getInstance().imSdkLogout();
        shadowOf(Looper.getMainLooper()).idle();
        ImLoginHelper.getInstance().login();
        StartServer.idleUntil(() -> ImLoginHelper.getInstance().getStatus() == ImLoginHelper.STATUS.ONLINE);
    }

    /**
     * Consumes recorded requests, waiting up to 2 seconds for each, until one whose path ends with
     * pathEnd. Earlier requests are dropped. If none arrives in time it returns null, and the
     * caller's getHeader then throws NullPointerException.
     */
    private RecordedRequest take(String pathEnd) throws InterruptedException {
        RecordedRequest r;
        do {
            r = server.takeRequest(2, TimeUnit.SECONDS);
        } while (r != null && !r.getPath().endsWith(pathEnd));
        return r;
    }

    @Test
    public void loginSignsInToTheImWithTheKeyOf2349() throws Exception {
        server = StartServer.start();
        // ACID 2349 answers an IM key and that the IM is open. The sig request must carry that key
        // in its token header.
        server.answerData(2349, "{\"imKey\":\"key-7\",\"imIsOpen\":1}");
        server.answerPath("/im/user/sig", "{\"result\":0,\"userSig\":\"sig-7\",\"payType\":1,\"noRecord\":1}");
        ImLoginHelper.getInstance().imSdkLogout();
        shadowOf(Looper.getMainLooper()).idle();
        String login;
        // The stored login answer for ACID 1002, with each ${server} placeholder pointed at this
        // server's URL.
        try (InputStream in = getClass().getResourceAsStream("/start/1002.json")) {
            login = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", server.url());
        }
        // No login() call is made in this test, so saving the user must set off the IM login for
        // the wait below to end.
        CommonData.saveUser(new JSONObject(login), "13800000000", "secret1", "", 1);
        StartServer.idleUntil(() -> ImLoginHelper.getInstance().getStatus() == ImLoginHelper.STATUS.ONLINE);

        assertEquals("key-7", take("/im/user/sig").getHeader("token"));
        // The IM login user is the uid that the saved login answer holds.
        assertEquals("105444", com.tencent.TIMManager.getInstance().getLoginUser());
        assertEquals(1, CommonData.getImPayType());
        // Both payType 1 and noRecord 1 from the sig answer end up in CommonData.
        assertEquals(1, CommonData.getImNoRecord());
    }

    @Test
    public void aMessageLandsUnreadInTheReceiversConversationList() throws Exception {
        server = StartServer.start();
        server.answerPath("/im/user/if", "{\"isFollow\":true}");
        // 3001 signs in as the sender and writes to 3002, who is followed per the user/if answer.
        signIn(3001, 0);
        ConversationActivity sender = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ChatFragmentDialog chat = ChatFragmentDialog.newInstance("3002", TIMConversationType.C2C);
        chat.show(sender.getSupportFragmentManager(), "chat");
        StartServer.idleUntil(() -> chat.isFocusMe); // user/if answers that the peer follows
        chat.input.setText("晚上好");
        // Puts the cursor after the three typed characters, so the emoji from the bar lands at the
        // end of the text.
        chat.input.editText.setSelection(3);
        chat.input.findViewById(R.id.btn_emoji).performClick();
        com.welvidor.natives.ivp.common.widget.EmotionBar emotions = chat.input.mEmotionBar;
        android.widget.GridView page = emotions.viewFlow.getSelectedView().findViewById(R.id.qv_fView_emo_window);
        // Tapping the first cell of the bar's current page inserts emojiCodes[0] at the cursor.
        page.performItemClick(page, 0, 0);
        // VIP emotions need VIP level 3
        emotions.findViewById(R.id.vip_expression__switch_btn).performClick();
        android.widget.GridView vipPage = emotions.viewFlow.getSelectedView().findViewById(R.id.qv_fView_emo_window);
        vipPage.performItemClick(vipPage, 0, 0);
        // The VIP emotion is refused with this tip toast and inserts nothing, so the expected text
        // below holds one emoji only.
        assertEquals(sender.getString(R.string.imi_vip_expression_use_tip), ShadowToast.getTextOfLatestToast());
        chat.input.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Text plus the first emoji code, e.g. "晚上好" followed by emojiCodes[0]; the chat's last
        // message summary must equal it.
        String typed = "晚上好" + app.gift4.ChatEmotion.emojiCodes[0];
        assertEquals(typed, chat.messageList.get(chat.messageList.size() - 1).getSummary());

        // Switches the IM login to the receiver, 3002, marked authenticated. The conversation list
        // built next must hold 3001's message.
        signIn(3002, 1);
        ConversationActivity receiver = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ListView rows = ((ConversationFragment) receiver.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_conversation)).mConversationListView;
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(typed, ((TextView) row.findViewById(R.id.last_message)).getText().toString());
        // The unread count is 1, for the one message sent above.
        assertEquals("1", ((TextView) row.findViewById(R.id.unread_num)).getText().toString());
        // the row opens the sender's chat with the message
        rows.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the row sets ChatFragmentDialog.instance to a chat whose identify is the sender,
        // 3001.
        ChatFragmentDialog opened = ChatFragmentDialog.instance;
        assertEquals("3001", opened.identify);
        // The chat loads its history asynchronously, so this waits for at least one message before
        // reading the last.
        StartServer.idleUntil(() -> opened.messageList.size() > 0);
        assertEquals(typed, opened.messageList.get(opened.messageList.size() - 1).getSummary());

        // a long press blacklists the sender on the IM host and drops the conversation
        server.answerPath("/im/user/blacklist/do", "{\"result\":0}");
        ConversationFragment list = (ConversationFragment) receiver.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_conversation);
        // Calls the context-menu handler directly with item id 1 and menu info pointing at row 0,
        // which the test expects to be the blacklist choice.
        list.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(1) {
            @Override
            public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
                return new android.widget.AdapterView.AdapterContextMenuInfo(row, 0, 0);
            }
        });
        // The blacklist request names the peer in its black header.
        assertEquals("3001", take("/im/user/blacklist/do").getHeader("black"));
        StartServer.idleUntil(() -> receiver.getString(R.string.imi_im_defriend_success).equals(ShadowToast.getTextOfLatestToast()));
        // With its only conversation dropped, the list view is hidden.
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void contactsAreTheFollowedHostsAndABlockedOneIsUnblockedFromTheChat() throws Exception {
        server = StartServer.start();
        server.answerPath("/im/user/if", "{\"isFollow\":true}");
        // The IM host's blacklist answer holds 4002, the one contact expected below.
        server.answerPath("/im/user/blacklist", "{\"result\":0,\"data\":[\"4002\"]}");
        // ACID 1017 returns three followed users, two of them with isAuthentication 1. The
        // assertions below expect 4002 as the only contact, so 4003 and 4004 are left out of the
        // list.
        server.answerData(1017, "{\"fansList\":["
                + "{\"uid\":4002,\"nickName\":\"主播甲\",\"isAuthentication\":1,\"level\":3},"
                + "{\"uid\":4003,\"nickName\":\"观众乙\",\"isAuthentication\":0},"
                + "{\"uid\":4004,\"nickName\":\"小秘书\",\"isAuthentication\":1}]}");
        signIn(4001, 0);
        // the IM host blacklists on the IM itself, as user/blacklist/do does
        TIMFriendshipManager.getInstance().addBlackList(Collections.singletonList("4002"), new com.tencent.TIMValueCallBack<java.util.List<com.tencent.TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(java.util.List<com.tencent.TIMFriendResult> results) {
            }
        });

        ConversationActivity conversations = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // The private-message menu item carries an action view, and clicking that view is what
        // starts ContactActivity.
        androidx.core.view.MenuItemCompat.getActionView(shadowOf(conversations).getOptionsMenu().findItem(R.id.launch_pri_msg)).performClick();
        Intent next = shadowOf(conversations).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, next).setup().get();
        ContactFragment contacts = (ContactFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_contacts);
        StartServer.idleUntil(() -> contacts.mContacts.size() > 0);
        // The 1017 request body carries the signed-in uid 4001.
        assertTrue(take("ACID=1017").getBody().readUtf8().contains("4001"));

        // only the host, marked as blocked
        assertEquals(1, contacts.mContacts.size());
        // Row 0 is built straight from the adapter, so it is checked without waiting for the list
        // to lay out.
        ListView rows = contacts.mContactsListView;
        View row = contacts.mContactAdapter.getView(0, null, rows);
        assertEquals("主播甲", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());
        // The defriend mark is visible while 4002 is blacklisted.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_defriend).getVisibility());

        rows.performItemClick(row, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ChatFragmentDialog chat = ChatFragmentDialog.instance;
        String notice = activity.getString(R.string.im_chat_can_not_reach_shield);
        // A chat with the blocked peer ends with the can-not-reach notice as its last message.
        StartServer.idleUntil(() -> chat.messageList.size() > 0);
        assertEquals(notice, chat.messageList.get(chat.messageList.size() - 1).getSummary());
        // Clicking the notice's row is the unblock action; afterwards, no message may carry the
        // notice text.
        chat.listView.getAdapter().getView(chat.messageList.size() - 1, null, chat.listView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < chat.messageList.size(); i++) {
            assertTrue(!notice.equals(chat.messageList.get(i).getSummary()));
        }
        chat.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After the chat closes, a freshly built row for the same contact no longer shows the
        // defriend mark.
        assertEquals(View.GONE, contacts.mContactAdapter.getView(0, null, rows).findViewById(R.id.iv_defriend).getVisibility());
    }

    @Test
    public void aGiftIsPaidOnTheImHostAndShowsInTheChat() throws Exception {
        server = StartServer.start();
        server.answerPath("/im/user/if", "{\"isFollow\":true}");
        // ACID 2375 answers the balance shown in the gift view, 500.
        server.answerData(2375, "{\"amount\":500,\"conchAmount\":20}");
        GiftInfo rose = new GiftInfo();
        rose.setGiftId(12);
        rose.setGiftName("玫瑰");
        rose.setGiftPrice(100);
        // The rose is the only gift known to the app: id 12, price 100.
        CommonData.allGifts = new ArrayList<>(Collections.singletonList(rose));
        signIn(5001, 0);
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ChatFragmentDialog chat = ChatFragmentDialog.newInstance("5002", TIMConversationType.C2C);
        chat.show(activity.getSupportFragmentManager(), "chat");
        StartServer.idleUntil(() -> chat.isFocusMe);

        chat.input.findViewById(R.id.btn_send_gift).performClick();
        com.tencent.qcloud.timchat.ui.ChatGiftView gifts = chat.input.mGiftView;
        assertEquals(View.VISIBLE, gifts.getVisibility());
        // The gift cell must be laid out with a positive height, not collapsed.
        assertTrue(gifts.mGiftAdapter.getView(0, null, gifts.mGridView).findViewById(R.id.rl_giftItem).getLayoutParams().height > 0);
        StartServer.idleUntil(() -> "500".equals(gifts.mTvBalance.getText().toString()));

        // the balance is too low: pay type 1 (shells) only tells so
        CommonData.setImPayType(1);
        // With pay type 1, an answer of result 1 makes the gift view show the not-enough-shells
        // toast.
        server.answerPath("/im/user/gift/send", "{\"result\":1}");
        gifts.mBtnSend.performClick();
        StartServer.idleUntil(() -> activity.getString(R.string.imi_roller_shellfish_no_enough).equals(ShadowToast.getTextOfLatestToast()));

        server.answerPath("/im/user/gift/send", "{\"result\":0,\"usn\":\"u-9\"}");
        gifts.mBtnSend.performClick();
        // The same button sends again, now answered with success.
        RecordedRequest send = take("/im/user/gift/send");
        // giftSn carries the gift id 12, and uid carries the receiver 5002.
        assertEquals("12", send.getHeader("giftSn"));
        assertEquals("5002", send.getHeader("uid"));
        StartServer.idleUntil(() -> chat.messageList.stream().anyMatch(m -> "玫瑰".equals(m.getSummary())));
        // The balance drops by the rose's price: 500 minus 100 gives 400.
        assertEquals("400", gifts.mTvBalance.getText().toString());

        // "no record" needs a VIP level the IM host does not grant: the box turns back
        // (the path's leading slash puts it at the IM host's root)
        server.answerPath("/user/setNoRecord", "{\"result\":1}");
        gifts.noRecordCb.performClick();
        StartServer.idleUntil(() -> "VIP等级不够".equals(ShadowToast.getTextOfLatestToast()));
        // The refused setNoRecord answer turns the checkbox back to unchecked.
        assertTrue(!gifts.noRecordCb.isChecked());

        chat.title.findViewById(R.id.im_iv_profile).performClick();
        // The title's profile icon starts a screen for the peer, passing uid 5002.
        assertEquals(5002, shadowOf(activity).getNextStartedActivity().getIntExtra("uid", 0));
    }
}
