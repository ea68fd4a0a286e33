/*
 * Backs a list of followed users. Each row is built from the FollowInfo at that index and shows
 * the avatar, a level icon, an optional VIP badge, the nickname and a follow toggle. Tapping the
 * toggle calls toggleFollow, which checks login and self-follow, picks the opposite state and
 * sends a request through RtHttp. onNext posts the outcome as a Message to the adapter's Handler.
 * The Handler puts the position and target state into the shared fields selectedPosition and
 * followState, and updateFollowState then changes the list item, shows a toast, updates the push
 * subscription and redraws. Both fields are reset to 0 after each follow message.
 */
package app.follow;

import app.base.BaseActivity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.mainpage.FollowInfo;
import com.welvidor.natives.ivp.push.Push;
import com.yunshang.play17.R;

import dalnelin.BitmapHelper;

import app.http.RtHttp;

import java.util.List;

import org.json.JSONObject;

import api.client.MiscApi;
import app.request.RequestParams;
import app.observer.ErrorHandlingObserver;
import app.util.Logger2;
import app.util.ToastUtils;
import app.util.BonusCodes;

/**
 * 关注列表的Adapter
 */

public class FollowAdapter extends BaseAdapter {
    private String TAG = "FollowAdapter";

    /**
     * Used for inflating rows, strings and images. It is also cast to BaseActivity for login
     * prompts, so it must be a BaseActivity whenever a login is needed.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so updateFollowState changes the caller's FollowInfo objects
     * in place.
     */
    private List<FollowInfo> followList;
    /**
     * Index read by updateFollowState. The Handler sets it from msg.arg2 just before that call and
     * resets it to 0 afterwards, so the value written by toggleFollow is replaced.
     */
    private int selectedPosition = 0;// 选中的位置
    /**
     * Target follow flag: 1 means follow, 0 means unfollow. The Handler rebuilds it from msg.arg1
     * before updateFollowState reads it.
     */
    private int followState = 0;
    /**
     * Uid of the signed-in user. Zero or a negative value makes toggleFollow ask the BaseActivity
     * to log in instead of sending a request.
     */
    private int selfUid;

    public FollowAdapter(Context context, List<FollowInfo> followList,
                         int selfUid) {
        this.context = context;
        this.followList = followList;
        this.selfUid = selfUid;
    }


    /**
     * 关注列表的长度
     *
     * @return
     */
    @Override
    public int getCount() {
        return followList.size();
    }

    /**
     * 根据位置获取item项
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        // Always null, so callers must read rows from the list they passed in.
        return null;
    }

    /**
     * 根据位置获取Id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Always 0 for every row.
        return 0;
    }

    /**
     * 定义一个ViewHolder类，用于存储每个列表项中的控件引用
     */
    final class ViewHolder {
        ImageView avatar;
        ImageView levelIcon;
        ImageView vipIcon;
        TextView nameView;
        TextView attentionText;
        RelativeLayout attentionGroup;
    }

    /**
     * 获取View，设置关注布局初始化
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (position > followList.size()) {
            return null;
        }
        // 判断convertView是否为空
        if (convertView == null) {
            // 初始化ViewHolder对象
            holder = new ViewHolder();
            // 通过LayoutInflater加载布局文件
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ivp_common_follow_list_item, null);
            // 初始化控件
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.iv_icon);
            holder.levelIcon = (ImageView) convertView
                    .findViewById(R.id.iv_level);
            holder.vipIcon = (ImageView) convertView
                    .findViewById(R.id.iv_vip);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_focus_name);
            // The toggle views are found by view tag, not by id, so the row layout must carry the
            // tags "tv_attention" and "attention_group".
            holder.attentionText = (TextView) convertView
                    .findViewWithTag("tv_attention");
            holder.attentionGroup = (RelativeLayout) convertView
                    .findViewWithTag("attention_group");
            // Storing the holder on the row lets a recycled convertView skip the view lookups in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is reloaded on every bind, so a recycled row never keeps the previous item's
        // avatar.
        BitmapHelper.loadImageNoAnimation(context, holder.avatar,
                followList.get(position).getImageUrl());
        // 获取等级ID
        int roomId = 0;
        // 判断是否认证
        int isAuthentication = followList.get(position).getIsAuthentication();
        // The authentication flag picks the icon table: 0 uses the rich level and 1 uses the
        // level. Any other value leaves roomId at 0, and that 0 is still passed to
        // setImageResource.
        if (isAuthentication == 0) {
            roomId = BonusCodes.getRichLevelIcon(followList.get(position)
                    .getRichLevel());
        } else if (isAuthentication == 1) {
            roomId = BonusCodes.getLevelIcon(followList.get(position).getLevel());
        }
        // 得到主播等级图片
        holder.levelIcon.setImageResource(roomId);
        // 判断vip
        int vip = followList.get(position).getVip();
        // The badge appears only for positive VIP values. Otherwise it is set to GONE so it takes
        // no space.
        if (vip > 0) {
            holder.vipIcon.setImageResource(BonusCodes
                    .getVipIcon(vip));
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(followList.get(position).getNickName());
        // 获取uid，特定的uid不显示关注按钮
        int uid = followList.get(position).getUid();
        // Rows whose uid is 100 or 101 hide the toggle and get no click listener.
        if (uid == 101
                || uid == 100) {
            holder.attentionGroup.setVisibility(View.GONE);
        } else {
            holder.attentionGroup.setVisibility(View.VISIBLE);
            int isFollowed = followList.get(position).getIsFollowed();
            // A flag of 1 shows the cancel label and clears compound drawables, and 0 shows the
            // follow label. Any other value leaves the text as the recycled row had it.
            if (isFollowed == 1) {
                holder.attentionText.setText(R.string.imi_follow_cancel_attention);
                holder.attentionText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);// 要改变属性的控件
            } else if (isFollowed == 0) {
                holder.attentionText.setText(R.string.imi_follow_do_attention);
            }
            // The position is stored on the view and read back in onClick. A recycled row's
            // listener therefore uses the index of its latest bind, not one captured at creation.
            holder.attentionGroup.setTag(position);
            holder.attentionGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    toggleFollow(pos);
                }
            });
        }
        return convertView;
    }

    /**
     * 切换关注
     *
     * @param position
     */
    public void toggleFollow(int position) {
        // Positions at or past the end are ignored.
        if (position >= followList.size()) {
            return;
        }
        // 判断是否登录
        if (selfUid <= 0) {
            ((BaseActivity)context).doLogin();
            return;
        }

        // 选择的位置
        selectedPosition = position;// 选择的位置重新赋值
        // 获取目标的uid
        int focusUid = followList.get(position).getUid();
        // 判断是否是关注自己
        if (selfUid == focusUid) {
            // Following yourself only shows a toast and sends no request.
            ToastUtils.showToastResId(R.string.imi_follow_self_tip);
            return;
        }

        // 判断是取消关注还是关注
        int isFollowed = followList.get(position).getIsFollowed();
        // The target is the opposite of the current flag: 1 becomes 0, and 0 or any other value
        // becomes 1.
        followState = isFollowed == 1 ? 0 : 1;
        // These are copied into finals so the async callback uses the values of this tap, even if
        // the shared fields change before the response arrives.
        final int targetState = followState;
        final int targetPosition = position;
        // followState is always 0 or 1 at this point, so the request carries 1025 when following
        // or 1026 when unfollowing, and the 0 default is never sent.
        int reqFlag = 0;
        if (followState == 1) {
            reqFlag = 1025;
        } else if (followState == 0) {
            reqFlag = 1026;
        }
        // 发送RxJava请求
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(RequestParams.buildFollowParams(selfUid, focusUid), reqFlag)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            // onNext only posts a Message; the Handler does the list change. arg1 carries the
            // direction, arg2 the position, and what is 1 with the response text in obj, or 0
            // otherwise.
            @Override
            public void onNext(JSONObject o) {
                String result = o.toString();
                Message msg = new Message();
                if (targetState == 1) {
                    msg.arg1 = ARG_FOLLOW;
                } else if (targetState == 0) {
                    msg.arg1 = ARG_UNFOLLOW;
                }
                msg.arg2 = targetPosition;
                if (result != null && result != "") {
                    msg.what = 1;
                    msg.obj = result;
                } else {
                    msg.what = 0;
                }
                // Hands the work to the Handler's thread, where the list change and
                // notifyDataSetChanged run.
                handler.sendMessage(msg);
            }

            // A login-required signal from ErrorHandlingObserver prompts login through the
            // BaseActivity, the same way the local selfUid check does.
            @Override
            public void onNeedLogin() {
                ((BaseActivity)context).doLogin();
            }
        });
    }

    /**
     * Reads selectedPosition and followState, so the Handler must set both first. Example: a
     * follow on row 3 arrives with arg1 2 and arg2 3. Row 3's flag becomes 1, the success toast
     * shows, focusHostId gets the uid as a string with true, and the redraw shows the cancel
     * label.
     */
    private void updateFollowState(String result) {
        followList.get(selectedPosition).setIsFollowed(followState);
        if (followState == 1) {
            ToastUtils.showToastMessage(context
                    .getString(R.string.imi_toast_attention_following_seccess));

            // 关注
            Push.getInstance().focusHostId(
                    followList.get(selectedPosition).getUid() + "",true);
        } else {
            ToastUtils
                    .showToastMessage(context
                            .getString(R.string.imi_toast_attention_unfollowing_seccess));
            // 取消关注
            Push.getInstance().focusHostId(
                    followList.get(selectedPosition).getUid() + "",false);

        }
        // Redraws the rows so the toggle label matches the new flag.
        notifyDataSetChanged();
    }

    /**
     * Direction codes placed in Message.arg1. The Handler ignores any message whose arg1 is
     * neither of them.
     */
    private final int ARG_FOLLOW = 2;
    private final int ARG_UNFOLLOW = 3;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int arg = msg.arg1;
            if (arg == ARG_FOLLOW || arg == ARG_UNFOLLOW) {
                switch (msg.what) {
                    // A missing response only shows a network error toast, and no item changes.
                    case 0: {
                        ToastUtils.showToastMessage(context.getString(R.string.imi_toast_common_net_error));
                        break;
                    }
                    case 1: {
                        String result = (String) msg.obj;
                        Logger2.debug(TAG, "attention: result = " + result);
                        // The state comes from the message itself, not from whatever the shared
                        // fields held when the request was sent.
                        selectedPosition = msg.arg2;
                        followState = arg == ARG_FOLLOW ? 1 : 0;
                        updateFollowState(result);
                        break;
                    }
                    default:
                        break;
                }
                // Reset after every follow message, whether it succeeded or not.
                selectedPosition = 0;
                followState = 0;
            }
        }
    };
}
