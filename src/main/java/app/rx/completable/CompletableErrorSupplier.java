/*
 * Builds the error anew on each subscription by calling the supplier, then signals it through
 * onSubscribe and onError.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

import static io.reactivex.exceptions.Exceptions.throwIfFatal;

/**
 * 错误信息
 */
public final class CompletableErrorSupplier extends Completable 
{
    private final Callable<? extends Throwable> errorSupplier;

    public CompletableErrorSupplier(Callable<? extends Throwable> errorSupplier1) {
        this.errorSupplier = errorSupplier1;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Throwable error;

        try {
            // If the supplier throws, or returns null so that ObjectHelper throws a
            // NullPointerException, that exception becomes the error signalled. Fatal errors are
            // rethrown instead.
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "The error returned is null");
        } catch (Throwable t) {
            throwIfFatal(t);
            error = t;
        }

        EmptyDisposable.error(error, observer);
    }
}
