package app.converter;

import com.welvidor.natives.ivp.common.bean.ResponseInfo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import yi.k0_2;

import yj.f_2;
import yj.q_2;

public class UnwrapDataConverterFactory extends f_2.a {

	public static UnwrapDataConverterFactory create() {
		return new UnwrapDataConverterFactory();
	}

	@Override
	public @Nullable f_2<k0_2, ?> a(Type type, Annotation[] annotations, q_2 retrofit) {

		// Parse the body as ResponseInfo<type> and hand back only its data
		final f_2<k0_2, ResponseInfo<Object>> delegate
				= retrofit.a(UnwrapDataConverterFactory.this, r9.a.getParameterized(ResponseInfo.class, type).getType(), annotations);

		// Each call wraps one delegate built for this exact type and annotation set.
		return new f_2<k0_2, Object>() {
			@Override
			public @Nullable Object a(@NotNull k0_2 value) throws IOException {

				// Returns null when the delegate yields null; otherwise only the data field comes
				// back, so API methods declare the inner type rather than ResponseInfo.
				ResponseInfo<Object> info = delegate.a(value);
				if (info == null) {
					return null;
				} else {
					return info.getData();
				}
			}
		};
	}
}
