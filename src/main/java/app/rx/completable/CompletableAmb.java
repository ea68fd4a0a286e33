/*
 * Races several CompletableSources, and the first one to complete or fail decides the result.
 * Sources come from the array when one is given. Otherwise the iterable is first copied into a
 * growing array. All AmbInnerObservers share one AtomicBoolean and one CompositeDisposable. The
 * downstream receives that composite, so disposing it cancels every subscribed source. With no
 * sources the downstream completes at once.
 */
package app.rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;

import static io.reactivex.exceptions.Exceptions.throwIfFatal;

/**
 * 多个源中只转发最先结束的那个
 */
public final class CompletableAmb extends Completable 
{
    private final CompletableSource[] sources;
    private final Iterable<? extends CompletableSource> sourcesIterable;
    
    public CompletableAmb(CompletableSource[] sources1, Iterable<? extends CompletableSource> sourcesIterable1) 
    {
        this.sources = sources1;
        this.sourcesIterable = sourcesIterable1;
    }
    
    @Override
    protected void subscribeActual(final CompletableObserver observer) 
    {
        CompletableSource[] all;
        int count;
        CompletableSource[] array = sources;
        if (array == null) {
            all = new CompletableSource[8];

            try {
                count = 0;
                for (CompletableSource element : sourcesIterable)
                {
                    if (element == null) {
                        EmptyDisposable.error(new NullPointerException("One of the sources is null"), observer);
                        return;
                    }
                    
                    if (count == all.length)
                    {
                        // Grows by a quarter when full: 8 slots become 10, then 12, then 15. count
                        // is at least 8 here, so the step is never zero.
                        CompletableSource[] grown = new CompletableSource[count + (count >> 2)];
                        System.arraycopy(all, 0, grown, 0, count);
                        all = grown;
                    }
                    
                    all[count++] = element;
                }
            } catch (Throwable ex) {
                // An iterable that throws ends the subscription with onError before any source is
                // subscribed. Fatal errors are rethrown instead.
                throwIfFatal(ex);
                EmptyDisposable.error(ex, observer);
                return;
            }
        } else {
            count = array.length;
            all = array;
        }
        
        final CompositeDisposable set = new CompositeDisposable();
        // onSubscribe is called before any source is subscribed, so the downstream can cancel
        // mid-loop. The isDisposed check before each source stops the loop after that.
        observer.onSubscribe(set);
        
        final AtomicBoolean once = new AtomicBoolean();
        
        for (int i = 0; i < count; i++) {
            CompletableSource s = all[i];
            if (set.isDisposed()) {
                return;
            }
            
            // A null entry is reported once through the shared flag. If a source has already won,
            // the error goes to RxJavaPlugins instead. Sources after the null one are never
            // subscribed.
            if (s == null) {
                NullPointerException npe = new NullPointerException("One of the sources is null");
                if (once.compareAndSet(false, true)) {
                    set.dispose();
                    observer.onError(npe);
                } else {
                    RxJavaPlugins.onError(npe);
                }
                return;
            }
            
            // Sources are subscribed in order on this thread. One that finishes synchronously wins
            // and disposes the set, so the next isDisposed check ends the loop.
            s.subscribe(new AmbInnerObserver(once, set, observer));
        }
        
        if (count == 0) {
            observer.onComplete();
        }
    }
    
    /**
     * 观察类
     */
    static final class AmbInnerObserver implements CompletableObserver 
    {
        private final CompositeDisposable set;
        private final AtomicBoolean winner;
        private final CompletableObserver downstream;

        private Disposable upstream;

        AmbInnerObserver(AtomicBoolean winner1, CompositeDisposable set1, CompletableObserver observer) {
            this.winner = winner1;
            this.set = set1;
            this.downstream = observer;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            // If the set is already disposed, CompositeDisposable.add disposes d immediately.
            set.add(d);
        }
        
        @Override
        public void onError(Throwable e) {
            // Only the first terminal event among all sources reaches downstream. Later errors go
            // to RxJavaPlugins as undeliverable.
            if (winner.compareAndSet(false, true)) {
                set.remove(upstream);
                set.dispose();
                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }
        
        @Override
        public void onComplete() {
            // Completions after a winner has been chosen are dropped silently.
            if (winner.compareAndSet(false, true)) {
                set.remove(upstream);
                set.dispose();
                downstream.onComplete();
            }
        }
        
    }
}
