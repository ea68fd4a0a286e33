/*
 * EmptyDisposable.complete sends onSubscribe with a disposable that reports itself disposed, then
 * onComplete. The instance holds no state, so one is enough.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * 订阅后立即完成
 */
public final class CompletableEmpty extends Completable 
{
    /** 共享实例 */
    public static final Completable EMPTY_INSTANCE = new CompletableEmpty();

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
