/*
 * Signals the same stored Throwable to every subscriber. EmptyDisposable.error first calls
 * onSubscribe with an empty disposable, then onError.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * 错误信息
 */
public final class CompletableError extends Completable 
{
    private final Throwable error;

    public CompletableError(Throwable error) {
        this.error = error;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.error(error, observer);
    }
}
