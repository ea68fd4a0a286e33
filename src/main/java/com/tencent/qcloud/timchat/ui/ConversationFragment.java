/*
 * Shows the user's one-to-one chat conversations, kept up to date by ConversationPresenter through
 * the ConversationView callbacks. The presenter is created in onActivityCreated and asked for
 * conversations on each onResume. initView rebuilds mList from C2C conversations whose peer is not
 * in the locally saved non-friend set, refresh sorts the list and optionally pins the host's
 * conversation to the top, and updateMessage moves a conversation that has a new message back into
 * place. Tapping a row opens a chat dialog. Long-pressing offers an item that deletes the
 * conversation and adds the peer to the server blacklist.
 */
package com.tencent.qcloud.timchat.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.sdk.R;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;
import com.tencent.qcloud.presentation.presenter.ConversationPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;
import com.tencent.qcloud.timchat.adapters.ConversationAdapter;
import com.tencent.qcloud.timchat.model.Conversation;
import com.tencent.qcloud.timchat.model.CustomMessage;
import com.tencent.qcloud.timchat.model.MessageFactory;
import com.tencent.qcloud.timchat.model.NomalConversation;
import com.trello.rxlifecycle3.android.FragmentEvent;

import api.client.ApiClient;
import com.trello.rxlifecycle3.components.support.RxFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams2;
import app.roomutil.UserStore;
import app.util.Logger2;
import app.util.PrefsStore;
import app.util.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationFragment extends RxFragment implements View.OnClickListener, ConversationView {
    /**
     * Backing list for the adapter; it is sorted with Collections.sort and holds only
     * NomalConversation instances, added in initView and updateMessage.
     */
    public List<Conversation> mList = new LinkedList<>();
    public ConversationAdapter mConversationAdapter;
    public ConversationPresenter mConversationPresenter;

    public View mRlConversationHead;
    public ListView mConversationListView;
    public View mEmptyView; // 列表为空时显示

    /**
     * Must be set through setOnPriMsgListener before the launch button is tapped, because onClick
     * calls it directly.
     */
    public OnPriMsgListener mOnPriMsgListener;

    public Context mContext;
    /**
     * Read from the arguments in onAttach and 0 when there are none; a value above 0 shows the
     * header, selects the room row layout and pins that peer's conversation.
     */
    public int mHostId;

    /**
     * @param hostId 如果 hostId 大于0， 则将hostId置顶处理
     */
    public static ConversationFragment newInstance(int hostId) {
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("host_id", hostId);
        conversationFragment.setArguments(bundle);
        return conversationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ivp_im_fragment_conversation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRlConversationHead = view.findViewById(R.id.rl_conversation_head);
        view.findViewById(R.id.tv_launch_pri_msg).setOnClickListener(this);
        mConversationListView = (ListView) view.findViewById(R.id.list_conversation);
        ((TextView) view.findViewById(R.id.tv_empty_hint)).setText(R.string.imi_im_hint_conversation_empty);
        mEmptyView = view.findViewById(R.id.view_empty);

        // Makes a long press on a row open the menu built in onCreateContextMenu.
        registerForContextMenu(mConversationListView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int layoutResId;
        if (mHostId > 0) {
            mRlConversationHead.setVisibility(View.VISIBLE);
            layoutResId = R.layout.ivp_im_item_conversation_room;
        } else {
            layoutResId = R.layout.ivp_im_item_conversation;
        }
        mConversationAdapter = new ConversationAdapter(getActivity(), mList, layoutResId);
        mConversationListView.setAdapter(mConversationAdapter);

        // Created after the adapter so presenter callbacks find it; onResume, which runs after
        // this method, asks it for conversations.
        mConversationPresenter = new ConversationPresenter(this);

        mConversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly to mList indexes here, with no offset.
                Conversation conversation = mList.get(position);
                // 以弹框的形式打开聊天界面, as a contact row does
                ChatFragmentDialog.newInstance(conversation.getIdentify(), TIMConversationType.C2C)
                        .show(getActivity().getSupportFragmentManager(), "chatFragmentDialog");
                // Messages are marked read and the list refreshed right after the chat opens so the
                // unread badge clears on return.
                conversation.readAllMessage();
                // Re-sorts and redraws the list so the cleared unread count shows.
                refresh();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mHostId = arguments.getInt("host_id");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_launch_pri_msg) {
            mOnPriMsgListener.onPriButtonClick();
        }
    }

    /**
     * 为列表项添加长按菜单（拉黑）
     *
     * @param menu     菜单
     * @param v        视图
     * @param menuInfo 菜单信息
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds a single item with id 1; onContextItemSelected does not check the id, so any
        // selection defriends the peer.
        menu.add(0, 1, 0, R.string.imi_im_defriend);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position indexes mList directly; the cast to NomalConversation holds because only
        // that type is added to the list.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        NomalConversation conversation = (NomalConversation) mList.get(info.position);
        String identify = conversation.getIdentify();
        // The conversation is deleted through the presenter and removed locally, and the empty
        // view is shown once the last one is gone.
        mConversationPresenter.delConversation(conversation.getType(), identify);
        mList.remove(conversation);
        if (mList.size() == 0) {
            switchViews();
        }
        mConversationAdapter.notifyDataSetChanged();
        // 删除列表的同时，保存到黑名单
        saveToBlackList(identify);
        return super.onContextItemSelected(item);
    }

    /**
     * 将删除列表的联系人保存到黑名单
     *
     * @param identify 用户id
     */
    private void saveToBlackList(String identify) {
        String imToken = UserStore.getImToken();
        HashMap<String, String> params = RequestParams2.buildBlacklistParams(imToken, "", identify);

        RtHttp.getInstance().setObservable(
                ApiClient.requestByPath(params, "user/blacklist/do", 7)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        try {
                            int result = response.getInt("result");
                            // Only result 0 shows the success toast; another result shows nothing,
                            // and a JSON parse failure shows the failure toast.
                            if (result == 0) {
                                ToastUtils.showToastText(mContext, getString(R.string.imi_im_defriend_success));
                            }

                        } catch (JSONException e) {
                            ToastUtils.showToastText(mContext, getString(R.string.imi_im_defriend_fail));
                        }
                    }
                });
    }

    /**
     * 加载完数据，如果集合为空，就显示空视图
     */
    private void switchViews() {
        // Exactly one of the list and the empty view is visible, depending on whether mList has
        // entries.
        if (mList.size() == 0) {
            mConversationListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);

        } else {
            mEmptyView.setVisibility(View.GONE);
            mConversationListView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 初始化会话列表
     */
    @Override
    public void initView(List<TIMConversation> conversationList) {
        // The list is rebuilt from scratch each time the presenter delivers the full conversation
        // list.
        mList.clear();
        Logger2.debug(String.format(Locale.CHINA, "%1$d", conversationList.size()));
        for (TIMConversation item : conversationList) {
            // 跳过本地缓存中互相不是好友的用户
            Set<String> savedFriendsFanIdSet = PrefsStore.getDefault().getStringSet("im_not_friend_list");
            // Conversations whose peer is in the saved non-friend set are left out.
            if (savedFriendsFanIdSet.contains(item.getPeer())) {
                continue;
            }

            // Only C2C conversations are kept; every other type is skipped.
            switch (item.getType()) {
                case C2C:
                    mList.add(new NomalConversation(getActivity(), item));
                    break;

                default:
                    break;
            }
        }
        // Only visibility changes here; the adapter is notified in refresh.
        switchViews();
    }

    /**
     * 刷新会话列表
     */
    @Override
    public void refresh() {
        // Sorts by Conversation's natural ordering.
        Collections.sort(mList);
        if (mHostId > 0) {
            List<Conversation> targets = new LinkedList<>();
            Conversation conversation = null;
            // Pinning example: with mHostId 1001, the conversation whose identifier is "1001" is
            // pulled out, the rest stay in sorted order, and it is inserted at index 0.
            for (Conversation conv : mList) {
                if (conv.getIdentify().equals(String.valueOf(mHostId))) {
                    conversation = conv;
                    continue;
                }

                targets.add(conv);
            }

            Collections.sort(targets);
            if (conversation != null) {
                targets.add(0, conversation);
            }
            mList.clear();
            mList.addAll(targets);
        }
        mConversationAdapter.notifyDataSetChanged();
        switchViews();
    }

    /**
     * 对群基本资料变化的刷新
     */
    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mConversationPresenter.getConversation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mConversationPresenter.stop();
    }

    public void setOnPriMsgListener(OnPriMsgListener onPriMsgListener) {
        mOnPriMsgListener = onPriMsgListener;
    }

    /**
     * 有新消息到来后调用
     */
    @Override
    public void updateMessage(TIMMessage message) {
        // A null message only redraws the current rows.
        if (message == null) {
            mConversationAdapter.notifyDataSetChanged();
            return;
        }
        // Group and other non-C2C messages, and custom messages, do not change the list.
        if (message.getConversation().getType() != TIMConversationType.C2C) {
            return;
        }
        if (MessageFactory.getMessage(message) instanceof CustomMessage) {
            return;
        }
        // If an equal conversation is already listed, that instance is reused and removed, so it
        // is added back once without a duplicate.
        NomalConversation c = new NomalConversation(getActivity(), message.getConversation());
        Iterator<Conversation> iterator = mList.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (c.equals(conversation)) {
                c = (NomalConversation) conversation;
                iterator.remove();
                break;
            }
        }
        c.setLastMessage(MessageFactory.getMessage(message));
        // 收到不是好友的消息，直接跳过显示
        Set<String> savedFriendsFanIdSet = PrefsStore.getDefault().getStringSet("im_not_friend_list");
        // A peer in the non-friend set is not added back, so its conversation drops out of the
        // list because it was removed above.
        if (!savedFriendsFanIdSet.contains(message.getConversation().getPeer())) {
            mList.add(c);
        }
        // refresh re-sorts, which moves the updated conversation to its place in the order.
        refresh();
    }

    /**
     * 有新的好友请求或删除时调用
     */
    @Override
    public void updateFriendshipMessage() {

    }

    @Override
    public void removeConversation(String identify) {
        // do nothing here.
    }

    /**
     * Implemented by the host; called when the launch-private-message button in the header is
     * tapped.
     */
    public interface OnPriMsgListener {
        void onPriButtonClick();
    }

}
