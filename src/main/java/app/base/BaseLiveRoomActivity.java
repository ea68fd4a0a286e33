/*
 * Base for live room screens that takes room parameters from the intent, keeps the screen on and
 * fetches enter-room data when the view is initialised. Because BaseActivity.onCreate calls
 * initIntent before initView, mRoomId and mRoomType are set before the request is sent. The
 * RoomC2dxHelper created in initView receives the pause, resume, activity-result and finish
 * events. A successful response fills mEnterRoomData and mEnterUserMsg, then calls the subclass's
 * onGetEnterRoomData.
 */
package app.base;

import android.content.Intent;
import android.view.WindowManager;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.http.RtHttp;

import java.util.HashMap;

import api.client.MiscApi;

import app.request.RequestParams;

import app.observer.ErrorHandlingObserver;

import org.json.JSONObject;

import app.util.RoomC2dxHelper;
import app.util.ResponseBeanParser;
import dalnelin.ActivityRouter;

/**
 * 直播间基类
 */
public abstract class BaseLiveRoomActivity extends BaseActivity {

    public EnterRoomData mEnterRoomData;
    public RoomC2dxHelper mRoomC2dxUtils;

    @Override
    public void initIntent() {
        // Both checks run, so for a subclass of both types the second block's values win: room
        // type 1 and its roomId, while hostId (default -1) and mediaUrl come from the first block.
        if (this instanceof IvpBaseLiveRoomActivity) {
            mRoomType = 9;
            mHostId = getIntent().getIntExtra("hostId", -1);
            mRoomId = getIntent().getStringExtra("roomId");
            mMediaUrl = getIntent().getStringExtra("mediaUrl");
        }
        if (this instanceof RoomLayoutInitActivity) {
            mRoomType = 1;
            mRoomId = getIntent().getStringExtra("roomId");
        }
    }

    @Override
    public void initView() {
        // 常亮全局
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Created before onResume, which calls it; onPause, finish and onActivityResult also
        // assume it exists.
        mRoomC2dxUtils = new RoomC2dxHelper(this);
        reqEnterRoomData(mRoomId, mRoomType);
    }

    public RoomC2dxHelper getRoomC2dxUtils() {
        return mRoomC2dxUtils;
    }

    /**
     * 直播间标识符
     **/
    public int mRoomType;
    /**
     * roomId
     */
    public String mRoomId;
    public String mEnterUserMsg;
    /**
     * 主播id
     */
    public int mHostId;
    /**
     * 播放地址
     */
    public String mMediaUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mRoomC2dxUtils.forwardActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRoomC2dxUtils.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mRoomC2dxUtils.resume();
    }

    @Override
    public void finish() {
        mRoomC2dxUtils.release();

        super.finish();
    }

    public abstract void onGetEnterRoomData();

    /**
     * 进入房间
     *
     * @param roomId 房间ID
     * @param roomType 房间类型
     */
    public void reqEnterRoomData(final String roomId, final int roomType) {
        HashMap<String, Object> maps = RequestParams.buildPubParams(getUid(), roomId, "0");
        // bindUntilEvent(DESTROY) drops the response once the activity is destroyed, so
        // onGetEnterRoomData does not run after that.
        RtHttp.getInstance().subscribe(MiscApi.fetchObjectInfo(maps, 1004).compose(
                bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                mEnterRoomData = ResponseBeanParser
                        .parseObject(jsonObject.toString(), EnterRoomData.class);
                // Both fields are set before onGetEnterRoomData, so subclasses can read them
                // there.
                mEnterUserMsg = jsonObject.optString("userMsg");
                ActivityRouter.notifyRoomEnter(roomId);
                onGetEnterRoomData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failed request closes the room.
                finish();
            }

            @Override
            public void onNeedLogin() {
                // For room type 1 with CommonData.maxDownloads at 0, the session is logged out and
                // the same request is sent again; otherwise doLogin runs with request code 100.
                if (roomType == 1 && CommonData.maxDownloads == 0) {
                    CommonData.logout();
                    reqEnterRoomData(roomId, roomType);
                } else {
                    doLogin(100);
                }
            }
        });
    }

}
