/*
 * Wraps a source so the observer can be dropped early. DetachObserver passes itself downstream as
 * the Disposable and clears its downstream reference on dispose or on the first terminal event.
 * After that, events from the source reach no one.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * 分离
 */
public final class CompletableDetach extends Completable 
{
    private final CompletableSource source;

    public CompletableDetach(CompletableSource source1) {
        this.source = source1;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new DetachObserver(observer));
    }

    static final class DetachObserver implements CompletableObserver, Disposable {

        private CompletableObserver downstream;

        private Disposable upstream;

        DetachObserver(CompletableObserver observer) {
            this.downstream = observer;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            // validate keeps the first upstream. A second onSubscribe is disposed and reported
            // instead of replacing it.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }
        
        @Override
        public void onError(Throwable e) {
            // The upstream is marked disposed and downstream cleared before signalling. isDisposed
            // then reads true, and a repeated terminal call finds no observer.
            upstream = DisposableHelper.DISPOSED;
            CompletableObserver actual = downstream;
            if (actual != null) {
                downstream = null;
                actual.onError(e);
            }
        }
        
        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            CompletableObserver actual = downstream;
            if (actual != null) {
                downstream = null;
                actual.onComplete();
            }
        }
        
        @Override
        public void dispose() {
            // downstream is cleared before the source is disposed, so no terminal event can reach
            // it afterwards.
            downstream = null;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
