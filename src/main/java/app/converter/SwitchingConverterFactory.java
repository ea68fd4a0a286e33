/*
 * Chooses a response converter for each service method. It uses the string factory when one of the
 * method's annotations is named StringConverter, and otherwise the Gson factory. Both factories
 * are supplied through create or the constructor.
 */
package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SwitchingConverterFactory extends Converter.Factory {

	public GsonConverterFactory fallbackFactory;
	public StringConverterFactory stringFactory;

	public SwitchingConverterFactory(GsonConverterFactory fallbackFactory, StringConverterFactory stringFactory) {

		this.fallbackFactory = fallbackFactory;
		this.stringFactory = stringFactory;
	}

	public static SwitchingConverterFactory create(GsonConverterFactory fallbackFactory, StringConverterFactory stringFactory) {
		return new SwitchingConverterFactory(fallbackFactory, stringFactory);
	}

	@Override
	public @Nullable
	Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

		// Methods annotated with @StringConverter get the raw body as a String
		for (Annotation annotation : annotations) {
			// Matching is by simple name only, so an annotation of that name from any package
			// selects the string path, and the first match ends the search.
			if (annotation.annotationType().getSimpleName().equals("StringConverter")) {
				return stringFactory.responseBodyConverter(type, annotations, retrofit);
			}
		}

		// The Gson factory is asked for every other type, so this factory never returns null in
		// practice.
		return fallbackFactory.responseBodyConverter(type, annotations, retrofit);

	}
}
