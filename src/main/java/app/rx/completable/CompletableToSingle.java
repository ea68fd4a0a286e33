/*
 * Turns a Completable into a Single. onSubscribe and errors pass straight through. On completion
 * the value comes from the supplier if one was given, otherwise from the fixed completion value. A
 * null value from either path becomes a NullPointerException on onError.
 */
package app.rx.completable;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

import static io.reactivex.exceptions.Exceptions.throwIfFatal;

public final class CompletableToSingle<T> extends Single<T> 
{

    private final CompletableSource source;

    private final T defaultValue;

    /**
     * Takes priority: when it is non-null, defaultValue is never used. It is called on each
     * completion, so every subscriber may get a different value.
     */
    private final Callable<? extends T> supplier;

    public CompletableToSingle(CompletableSource source, Callable<? extends T> completionValueSupplier, T completionValue) {
        this.source = source;
        this.defaultValue = completionValue;
        this.supplier = completionValueSupplier;
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super T> observer) 
    {
        source.subscribe(new ToSingleObserver(observer));
    }

    final class ToSingleObserver implements CompletableObserver 
    {

        private final SingleObserver<? super T> downstream;
        
        public ToSingleObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }
        
        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
        
        @Override
        public void onComplete() {
            T v;
            
            Callable<? extends T> c = supplier;
            if (c != null) {
                try {
                    v = c.call();
                } catch (Throwable ex) {
                    // A throwing supplier ends the Single with that error. Fatal errors are
                    // rethrown instead.
                    throwIfFatal(ex);
                    downstream.onError(ex);
                    return;
                }
            } else {
                v = defaultValue;
            }

            if (v == null) {
                downstream.onError(new NullPointerException("The value supplied is null"));
            } else {
                downstream.onSuccess(v);
            }
        }
    }
}
