/*
 * Runs the Action synchronously on the subscribing thread, then completes, or fails with what it
 * threw.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

import static io.reactivex.exceptions.Exceptions.throwIfFatal;

/**
 * 执行Action后完成
 */
public final class CompletableFromAction extends Completable 
{
    final Action action;

    public CompletableFromAction(Action action) {
        this.action = action;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) 
    {
        Disposable d = Disposables.empty();
        // onSubscribe comes first so the observer can dispose during the run. After disposal no
        // outcome is delivered, and a thrown error goes to RxJavaPlugins.
        observer.onSubscribe(d);
        try 
        {
            action.run();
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
