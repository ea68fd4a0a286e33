package app.converter;

import if_.z_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import app.util.Logger2;

import yj.q_2;

public class MainThreadCallAdapterFactory extends yj.c.a {

	@Override
	public @Nullable
	yj.c<?, ?> a(Type type, Annotation[] annotations, q_2 retrofit) {

		Class<?> rawType = yj.c.a.a(type);

		// Returning null leaves every other return type to other adapter factories.
		if (rawType != z_2.class) return null;

		final yj.c<Object, z_2<?>> delegate
				= (yj.c<Object, z_2<?>>) retrofit
				.a(MainThreadCallAdapterFactory.this, type, annotations);

		return new yj.c<Object, z_2<?>>() {

			@Override
			public Type a() {
				return delegate.a();
			}

			@Override
			public z_2<?> a(yj.b<Object> call) {
				// The delegate's result and its a() type are kept; only the scheduler step is
				// added on top.
				z_2<?> ob = delegate.a(call);

				Logger2.info("switch to main thread");

				return ob.a(lf.a.a());
			}
		};
	}
}
