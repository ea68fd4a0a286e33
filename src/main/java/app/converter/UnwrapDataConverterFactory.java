/*
 * Lets service methods declare the payload type directly when the server wraps it in ResponseInfo.
 * The next converter decodes the wrapper, and only its data is returned.
 */
package app.converter;

import com.google.gson.reflect.TypeToken;
import com.welvidor.natives.ivp.chatroom.entity.ResponseInfo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class UnwrapDataConverterFactory extends Converter.Factory {

	public static UnwrapDataConverterFactory create() {
		return new UnwrapDataConverterFactory();
	}

	@Override
	public @Nullable Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

		// Parse the body as ResponseInfo<type> and hand back only its data
		final Converter<ResponseBody, ResponseInfo<Object>> delegate
				= retrofit.nextResponseBodyConverter(UnwrapDataConverterFactory.this, TypeToken.getParameterized(ResponseInfo.class, type).getType(), annotations);

		return new Converter<ResponseBody, Object>() {
			@Override
			public @Nullable Object convert(@NotNull ResponseBody value) throws IOException {

				ResponseInfo<Object> info = delegate.convert(value);
				if (info == null) {
					// A null wrapper yields null rather than an exception.
					return null;
				} else {
					return info.getData();
				}
			}
		};
	}
}
