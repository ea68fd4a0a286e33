/*
 * Supplies a Retrofit response converter that reads the whole body into a String, and offers it
 * for every requested type without checking that type.
 */
package app.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory{

	public static StringConverterFactory create() {
		return new StringConverterFactory();
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		return new Converter<ResponseBody, String>() {
			@Override
			public String convert(ResponseBody value) throws IOException {
				// Reads the entire body into memory in one call.
				return value.string();
			}
		};
	}
}
