package app.mapper;

import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.http.ApiException;

import if_.z_2;

import org.json.JSONObject;

import pf.o_2;

/**
 * 见{@link JsonCodeMapper}
 *
 */
public class ResponseInfoMapper<T> implements o_2<ResponseInfo<T>, z_2<T>> {
    @Override
    public z_2<T> apply(ResponseInfo<T> data) {
        // Only code 200 counts as success; any other code becomes an ApiException carrying the
        // server message.
        if (data.getCode() == 200) {
            // The unchecked cast means a caller whose T is not JSONObject gets a
            // ClassCastException later, at the point of use.
            if (data.getData() == null) {
                // 当没有数据传入时返回空的JSONObject
                return z_2.l((T) new JSONObject());
            } else {
                return z_2.l(data.getData());
            }
        } else {
            return z_2.a(new ApiException(data.getCode(), data.getMessage()));
        }
    }
}
