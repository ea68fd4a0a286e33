package api.client;

import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.bean.UrlResponse;
import com.welvidor.natives.ivp.common.bean.response.ShareMiniConfigResponse;
import com.welvidor.natives.ivp.common.http.factory.StringConverter;

import reactive.RowIconcheckboxBinding;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UrlApi {
    @StringConverter
    @GET
    RowIconcheckboxBinding<String> getWithParams(@Url String url, @QueryMap HashMap<String, String>
            query);

    @StringConverter
    @GET
    RowIconcheckboxBinding<String> getWithSecret(@Url String url, @Query("userId") String userId,
                                                 @Query("userSecretKey") String userSecretKey);

    @StringConverter
    @GET
    RowIconcheckboxBinding<String> getRoomStatus(@Url String url, @Query("userId") String userId,
                                                 @Query("roomId") String roomId, @Query("userSecretKey") String userSecretKey);

    @StringConverter
    @GET
    RowIconcheckboxBinding<String> getRoomInfo(@Url String url, @Query("userId") String userId,
                                               @Query("roomId") String roomId, @Query("userSecretKey") String userSecretKey);

    @StringConverter
    @GET
    RowIconcheckboxBinding<String> getAwardInfo(@Url String url, @Query("userId") String userId,
                                                @Query("roomId") String roomId, @Query("userSecretKey") String userSecretKey,
                                                @Query("awardType") int awardType, @Query("nextValue") int nextValue);

    @StringConverter
    @GET
    RowIconcheckboxBinding<String> getRoomToken(@Url String url, @Query("userId") String userId,
                                                @Query("roomId") String roomId, @Query("userSecretKey") String userSecretKey);

    @GET
    RowIconcheckboxBinding<ResponseInfo<UrlResponse>> getUrlResponse(@Url String url);

    @GET
    RowIconcheckboxBinding<ShareMiniConfigResponse> getShareMiniConfig(@Url String url);

}
