package api.client;

import com.welvidor.natives.ivp.chatroom.entity.ResponseInfo;
import com.welvidor.natives.ivp.common.bean.UrlResponse;
import com.welvidor.natives.ivp.common.bean.response.ShareMiniConfigResponse;
import com.welvidor.natives.ivp.common.http.factory.StringConverter;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UrlApi {
    @StringConverter
    @GET
    Observable<String> post(@Url String url, @QueryMap HashMap<String, String>
            query);

    @StringConverter
    @GET
    Observable<String> rollerLoadInitData(@Url String url, @Query("userId") String userId,
                                                 @Query("userSecretKey") String userSecretKey);

    @StringConverter
    @GET
    Observable<String> rollerRefresh(@Url String url, @Query("userId") String userId,
                                                 @Query("roomId") String roomId, @Query("userSecretKey") String userSecretKey);

    @StringConverter
    @GET
    Observable<String> requestRollerTime(@Url String url, @Query("userId") String userId,
                                               @Query("roomId") String roomId, @Query("userSecretKey") String userSecretKey);

    /**
     * awardType and nextValue go out as decimal query values after userId, roomId and
     * userSecretKey.
     */
    @StringConverter
    @GET
    Observable<String> requestOneRollerTime(@Url String url, @Query("userId") String userId,
                                                @Query("roomId") String roomId, @Query("userSecretKey") String userSecretKey,
                                                @Query("awardType") int awardType, @Query("nextValue") int nextValue);

    @StringConverter
    @GET
    Observable<String> rollerLottery(@Url String url, @Query("userId") String userId,
                                                @Query("roomId") String roomId, @Query("userSecretKey") String userSecretKey);

    @GET
    Observable<ResponseInfo<UrlResponse>> getUrlResponse(@Url String url);

    @GET
    Observable<ShareMiniConfigResponse> fetch(@Url String url);

}
