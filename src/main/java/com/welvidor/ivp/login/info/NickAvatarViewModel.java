/*
 * Holds the nickname and avatar a new user is about to accept. Each is filled from a request keyed
 * by the current uid and saved when the user confirms. nick and avatar are the LiveData the screen
 * observes, and enter reads their current values. So loadRandomNick and loadAvatar must have
 * delivered before enter runs, or null values go into the request. loading covers only the save.
 */
package com.welvidor.ivp.login.info;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.client.MiscApi;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.roomutil.UserStore;
import app.util.UserDao;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 新用户的昵称和头像：取随机昵称、随机头像，"进入" 时把两者存到资料（1008）。
 */
public class NickAvatarViewModel extends ViewModel {

    /**
     * 随机昵称、随机头像的请求号（代码里看不到原值）。
     */
    public static final int ACID_RANDOM_NICK = 2409;
    public static final int ACID_RANDOM_AVATAR = 2413;
    public static final int ACID_MODIFY_INFO = 1008;

    private final MutableLiveData<String> nick = new MutableLiveData<>();
    private final MutableLiveData<String> avatar = new MutableLiveData<>();
    private final MutableLiveData<Boolean> enterResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<String> getNick() {
        return nick;
    }

    public LiveData<String> getAvatar() {
        return avatar;
    }

    public LiveData<Boolean> getEnterResult() {
        return enterResult;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void loadRandomNick() {
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(uidParams(), ACID_RANDOM_NICK))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // optString gives an empty string for a missing key, so a reply without a
                        // nickname clears the shown name instead of keeping the old one.
                        nick.setValue(jsonObject.optString("nickname"));
                    }
                });
    }

    public void loadAvatar() {
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(uidParams(), ACID_RANDOM_AVATAR))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The same rule applies: a missing avatarUrl replaces the current avatar
                        // with an empty string.
                        avatar.setValue(jsonObject.optString("avatarUrl"));
                    }
                });
    }

    public void enter() {
        HashMap<String, Object> params = uidParams();
        params.put("nickname", nick.getValue());
        params.put("avatarUrl", avatar.getValue());
        loading.setValue(true);
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, ACID_MODIFY_INFO))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        loading.setValue(false);
                        // Only the avatar is written to the local user record here; this method
                        // does not store the nickname locally.
                        UserDao.updateAvatarByUserId(UserStore.getUid(), avatar.getValue());
                        // enterResult is a plain LiveData value, so an observer that subscribes
                        // again later receives true again.
                        enterResult.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setValue(false);
                        super.onError(e);
                    }
                });
    }

    /**
     * A new map on every call, because enter adds its own keys to the map it gets.
     */
    private HashMap<String, Object> uidParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserStore.getUid());
        return params;
    }
}
