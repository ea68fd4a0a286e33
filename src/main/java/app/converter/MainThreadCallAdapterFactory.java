/*
 * Makes Observable-returning Retrofit calls deliver their events on the Android main thread by
 * wrapping the adapter Retrofit would otherwise choose. The wrapper forwards responseType
 * unchanged and only appends observeOn.
 */
package app.converter;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import app.util.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class MainThreadCallAdapterFactory extends CallAdapter.Factory {

	@Override
	public @Nullable
	CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {

		Class<?> rawType = CallAdapter.Factory.getRawType(type);

		// Returning null lets Retrofit try other factories, so any non-Observable return type
		// passes through untouched.
		if (rawType != Observable.class) return null;

		// Passing this factory skips it in the search, so a factory after it must accept
		// Observable, or Retrofit throws.
		final CallAdapter<Object, Observable<?>> delegate
				= (CallAdapter<Object, Observable<?>>) retrofit
				.nextCallAdapter(MainThreadCallAdapterFactory.this, type, annotations);

		return new CallAdapter<Object, Observable<?>>() {

			@Override
			public Type responseType() {
				return delegate.responseType();
			}

			@Override
			public Observable<?> adapt(Call<Object> call) {
				// The delegate's result and its responseType() are kept; only the scheduler step is
				// added on top.
				Observable<?> ob = delegate.adapt(call);

				Logger2.info("switch to main thread");

				return ob.observeOn(AndroidSchedulers.mainThread());
			}
		};
	}
}
