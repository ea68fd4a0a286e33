/*
 * Calls the Callable synchronously on the subscribing thread and discards its return value, then
 * completes, or fails with what it threw.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

import static io.reactivex.exceptions.Exceptions.throwIfFatal;

/**
 * 可调用
 */
public final class CompletableFromCallable extends Completable 
{
    final Callable<?> callable;

    public CompletableFromCallable(Callable<?> callableV) {
        this.callable = callableV;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) 
    {
        Disposable d = Disposables.empty();
        // onSubscribe comes first so the observer can dispose during the call. After disposal no
        // outcome is delivered, and a thrown error goes to RxJavaPlugins.
        observer.onSubscribe(d);
        try {
            callable.call();
        } catch (Throwable e) {
            throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }
        
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
