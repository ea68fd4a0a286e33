/*
 * Runs onErrorConsumer when the source terminates, before forwarding the event. If the consumer
 * throws while handling an error, downstream gets both errors in a CompositeException. If it
 * throws on completion, that exception is sent as onError in place of onComplete. onSubscribe
 * passes the upstream Disposable through unchanged.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

import static io.reactivex.exceptions.Exceptions.throwIfFatal;

/**
 * 出错时
 */
public final class CompletableDoOnError extends Completable 
{
    final CompletableSource source;
    final Consumer<? super Throwable> onErrorConsumer;

    public CompletableDoOnError(CompletableSource source, Consumer<? super Throwable> onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    protected void subscribeActual(final CompletableObserver observer) 
    {
        source.subscribe(new DoOnErrorObserver(observer));
    }

    /**
     * 结束时把错误（正常完成时为null）交给onErrorConsumer
     */
    final class DoOnErrorObserver implements CompletableObserver 
    {
        private final CompletableObserver downstream;

        public DoOnErrorObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onError(Throwable e) {
            try {
                onErrorConsumer.accept(e);
            } catch (Throwable ex) {
                throwIfFatal(ex);
                // Example: the source fails with E and the consumer throws X, so downstream
                // receives CompositeException(E, X).
                e = new CompositeException(e, ex);
            }
            
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            try {
                onErrorConsumer.accept(null);
            } catch (Throwable e) {
                throwIfFatal(e);
                // onComplete is then skipped, so downstream sees exactly one terminal event.
                downstream.onError(e);
                return;
            }

            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }
    }
}
