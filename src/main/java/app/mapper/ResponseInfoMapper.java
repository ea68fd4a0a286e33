/*
 * Unwraps a ResponseInfo envelope for flatMap. Code 200 emits the payload, and any other code
 * emits an ApiException built from the envelope's code and message.
 */
package app.mapper;

import com.welvidor.natives.ivp.chatroom.entity.ResponseInfo;
import com.welvidor.natives.ivp.common.http.ApiException;

import io.reactivex.Observable;

import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * 见{@link JsonCodeMapper}
 *
 */
public class ResponseInfoMapper<T> implements Function<ResponseInfo<T>, Observable<T>> {
    @Override
    public Observable<T> apply(ResponseInfo<T> data) {
        if (data.getCode() == 200) {
            // Observable.just rejects null in RxJava 2, so a missing payload has to be replaced
            // before it is emitted.
            if (data.getData() == null) {
                // 当没有数据传入时返回空的JSONObject
                return Observable.just((T) new JSONObject());
            } else {
                return Observable.just(data.getData());
            }
        } else {
            return Observable.error(new ApiException(data.getCode(), data.getMessage()));
        }
    }
}
