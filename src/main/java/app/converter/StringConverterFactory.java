package app.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import yi.k0_2;

import yj.f_2;
import yj.q_2;

public class StringConverterFactory extends f_2.a{

	public static StringConverterFactory create() {
		return new StringConverterFactory();
	}

	@Override
	public f_2<k0_2, ?> a(Type type, Annotation[] annotations, q_2 retrofit) {
		// Type and annotations are ignored, so every method routed here gets the body as a String
		// whatever its declared type.
		return new f_2<k0_2, String>() {
			@Override
			public String a(k0_2 value) throws IOException {
				return value.g();
			}
		};
	}
}
