/*
 * Adapts an ObservableSource to a Completable. The Observable's Disposable is handed straight to
 * the downstream, so disposing the Completable ends the Observable subscription. An Observable
 * that never terminates never completes or fails this Completable.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 忽略数据，只转发结束事件
 */
public final class CompletableFromObservable<T> extends Completable 
{
    final ObservableSource<T> source;

    public CompletableFromObservable(ObservableSource<T> observable) {
        this.source = observable;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new ObservableToCompletableObserver<T>(observer));
    }

    static final class ObservableToCompletableObserver<T> implements Observer<T> 
    {
        private final CompletableObserver downstream;

        public ObservableToCompletableObserver(CompletableObserver observer) {
            this.downstream = observer;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }
        
        /**
         * Values are dropped with no buffering, so a long or endless stream costs no memory here.
         */
        @Override
        public void onNext(T value) {
            // ignored
        }
        
        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
        
        @Override
        public void onComplete() {
            downstream.onComplete();
        }
        
    }
}
