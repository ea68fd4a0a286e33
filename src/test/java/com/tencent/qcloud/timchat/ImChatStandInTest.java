/*
 * Runs Robolectric tests of private chat against a local loopback HTTP server. Before each test,
 * the server is given answers for the sig and follow-check paths, uid 1001 becomes the current
 * user, and the IM is logged out and back in until the login helper reports ONLINE. One test
 * checks that this login used the server's sig and pay type. The other sends a message from the
 * chat dialog and reads it back from the conversation list.
 */
package com.tencent.qcloud.timchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.qcloud.timchat.ui.ChatFragmentDialog;
import com.tencent.qcloud.timchat.ui.ConversationActivity;
import com.tencent.qcloud.timchat.ui.ConversationFragment;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.sdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import com.welvidor.natives.ivp.StartServer;
import loopback.LoopbackServer;

/** Private chat: ImLoginHelper signs in with the sig the IM host gives, the chat dialog sends, the conversation list shows it. */
@RunWith(RobolectricTestRunner.class)
public class ImChatStandInTest {
    private LoopbackServer server;

    @Before
    public void signIn() throws Exception {
        server = StartServer.start();
        // The sig answer carries payType 1, which the first test reads back through
        // CommonData.getImPayType.
        server.answerPath("/im/user/sig", "{\"result\":0,\"userSig\":\"sig-1001\",\"payType\":1,\"noRecord\":0}");
        server.answerPath("/im/user/if", "{\"isFollow\":true}");
        User user = new User();
        user.setUid(1001);
        user.setImToken("im-token");
        user.setNickName("小明");
        CommonData.currentUser = user;

        // Logs out and drains the main looper first, so that login() starts a new attempt and the
        // assertion below can see it in LOGINING.
        ImLoginHelper.getInstance().imSdkLogout();
        shadowOf(Looper.getMainLooper()).idle();
        ImLoginHelper.getInstance().login();
        assertEquals(ImLoginHelper.STATUS.LOGINING, ImLoginHelper.getInstance().getStatus());
        // The sig request is answered off the main thread, so this polls until the helper has
        // reached ONLINE.
        StartServer.idleUntil(() -> ImLoginHelper.getInstance().getStatus() == ImLoginHelper.STATUS.ONLINE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void signInTakesTheSigOfTheImHost() throws Exception {
        // The IM login user is the uid set above, as a string.
        assertEquals("1001", TIMManager.getInstance().getLoginUser());
        assertEquals(1, CommonData.getImPayType());
        // The first request the server recorded is the sig fetch.
        assertEquals("/im/user/sig", server.takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void sentMessageShowsInTheChatAndInTheConversationList() throws Exception {
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ChatFragmentDialog chat = ChatFragmentDialog.newInstance("2002", TIMConversationType.C2C);
        chat.show(activity.getSupportFragmentManager(), "chat");
        StartServer.idleUntil(() -> chat.isFocusMe); // user/if answers that the peer follows

        chat.input.setText("你好");
        chat.input.findViewById(R.id.btn_send).performClick();
        // The send finishes on the main looper; idling it lets the message reach messageList.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chat.messageList.size());
        assertEquals("你好", chat.messageList.get(0).getSummary());
        chat.dismiss();
        // Dismissing and idling lets the conversation list underneath refresh before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ConversationFragment list = (ConversationFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_conversation);
        ListView rows = list.mConversationListView;
        assertEquals(View.VISIBLE, rows.getVisibility());
        // Exactly one conversation, the one with 2002 opened above, and row 0 shows its last
        // message.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("你好", ((TextView) row.findViewById(R.id.last_message)).getText().toString());
    }
}
