package com.tencent.qcloud.timchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.presenter.ConversationPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;
import com.tencent.qcloud.timchat.model.FriendProfile;
import com.tencent.qcloud.timchat.model.FriendshipInfo;
import com.tencent.qcloud.timchat.model.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Signing in, adding a friend, sending a message and listing it, as the chat screens drive the IM. */
@RunWith(RobolectricTestRunner.class)
public class ImChatStandInTest {

    /** A view that records each call as "name arg...". */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder sb = new StringBuilder(method.getName());
            if (args != null) for (Object a : args) sb.append(' ').append(a);
            calls.add(sb.toString());
            return null;
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInSendAndListConversation() {
        boolean[] signedIn = new boolean[1];
        LoginBusiness.loginIm("1001", "sig", 0, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                signedIn[0] = true;
            }
        });
        idle();
        assertTrue(signedIn[0]);

        TIMAddFriendRequest request = new TIMAddFriendRequest();
        request.setIdentifier("2002");
        TIMFriendshipManager.getInstance().addFriend(Collections.singletonList(request),
                recorder(TIMValueCallBack.class, new ArrayList<>()));
        FriendshipInfo.getInstance();
        idle();
        FriendProfile friend = FriendshipInfo.getInstance().getProfile("2002");
        assertEquals("2002", friend.getName());

        List<String> chatCalls = new ArrayList<>();
        ChatView chatView = recorder(ChatView.class, chatCalls);
        ChatPresenter chat = new ChatPresenter(chatView, "2002", TIMConversationType.C2C);
        chat.start();
        TIMMessage message = new TextMessage(TextMessage.CHAT + "hello").getMessage();
        chat.sendMessage(message);
        idle();
        assertTrue(chatCalls.contains("onSendMessageSuccess " + message));

        List<String> listCalls = new ArrayList<>();
        ConversationView listView = recorder(ConversationView.class, listCalls);
        new ConversationPresenter(listView).getConversation();
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();
        assertEquals("initView " + list, listCalls.get(0));
        assertEquals("updateMessage " + message, listCalls.get(1));
        assertEquals("2002", list.get(0).getPeer());
        assertEquals("hello", new TextMessage(message).getSummary());
    }
}
