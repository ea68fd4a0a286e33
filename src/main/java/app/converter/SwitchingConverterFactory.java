package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import yi.k0_2;

import yj.f_2;
import yj.q_2;

public class SwitchingConverterFactory extends f_2.a {

	public ak.a fallbackFactory;
	public StringConverterFactory stringFactory;

	public SwitchingConverterFactory(ak.a fallbackFactory, StringConverterFactory stringFactory) {

		this.fallbackFactory = fallbackFactory;
		this.stringFactory = stringFactory;
	}

	public static SwitchingConverterFactory create(ak.a fallbackFactory, StringConverterFactory stringFactory) {
		return new SwitchingConverterFactory(fallbackFactory, stringFactory);
	}

	@Override
	public @Nullable
	f_2<k0_2, ?> a(Type type, Annotation[] annotations, q_2 retrofit) {

		// Methods annotated with @StringConverter get the raw body as a String
		for (Annotation annotation : annotations) {
			// Matched by simple name only, so an annotation named StringConverter from any package
			// counts. The first match wins. Methods without it always go to the fallback factory.
			if (annotation.annotationType().getSimpleName().equals("StringConverter")) {
				// The full annotation array is passed on unchanged.
				return stringFactory.a(type, annotations, retrofit);
			}
		}

		return fallbackFactory.a(type, annotations, retrofit);

	}
}
