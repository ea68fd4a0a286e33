/*
 * Calls the supplier on every subscription and subscribes the observer directly to the source it
 * returns.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

import static io.reactivex.exceptions.Exceptions.throwIfFatal;

/**
 * 订阅时才创建源
 */
public final class CompletableDefer extends Completable 
{
    private final Callable<? extends CompletableSource> supplier;

    public CompletableDefer(Callable<? extends CompletableSource> completableSupplier) {
        this.supplier = completableSupplier;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        CompletableSource c;
        
        try {
            // If the supplier throws or returns null, the observer gets onSubscribe with an empty
            // disposable and then onError, and no source is subscribed. Fatal errors are rethrown.
            c = ObjectHelper.requireNonNull(supplier.call(), "The completableSupplier returned a null CompletableSource");
        } catch (Throwable t) {
            throwIfFatal(t);
            EmptyDisposable.error(t, observer);
            return;
        }
        
        c.subscribe(observer);
    }
}
