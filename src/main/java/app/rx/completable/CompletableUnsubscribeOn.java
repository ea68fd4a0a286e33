/*
 * Runs the upstream's dispose on the given Scheduler. dispose sets a flag at once and schedules
 * run, which then disposes the source on that scheduler. While the flag is set, completion is
 * dropped and errors go to RxJavaPlugins. The observer passes itself downstream as the Disposable.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 退订
 */
public final class CompletableUnsubscribeOn extends Completable 
{
    final CompletableSource source;
    final Scheduler scheduler;

    public CompletableUnsubscribeOn(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new UnsubscribeOnObserver(observer, scheduler));
    }

    /**
     * 在指定的Scheduler上取消上游订阅
     */
    static final class UnsubscribeOnObserver implements CompletableObserver, Disposable, Runnable 
    {
        private final CompletableObserver downstream;
        private final Scheduler scheduler;
        
        Disposable upstream;
        
        /**
         * Volatile so that terminal callbacks on another thread see a dispose made elsewhere.
         */
        volatile boolean disposed;

        public UnsubscribeOnObserver(CompletableObserver observer, Scheduler scheduler) {
            this.downstream = observer;
            this.scheduler = scheduler;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }
        
        @Override
        public void onError(Throwable e) {
            if (disposed) {
                RxJavaPlugins.onError(e);
                return;
            }
            downstream.onError(e);
        }
        
        @Override
        public void onComplete() {
            if (disposed) {
                return;
            }
            downstream.onComplete();
        }
        
        @Override
        public void dispose() {
            disposed = true;
            // The upstream is disposed later, on the scheduler's thread. Until then the source may
            // still signal, and the disposed flag filters those signals.
            scheduler.scheduleDirect(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Runs on the scheduler. Setting upstream to DISPOSED afterwards drops the reference
            // to the source's Disposable.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }
    }
}
