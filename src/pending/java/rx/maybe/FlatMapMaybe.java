/*
 * Turns a MaybeSource into an Observable. When the Maybe succeeds, mapper turns its value into an
 * ObservableSource, and that source's items, completion or error go to the downstream observer.
 * One FlatMapObserver acts as Maybe observer, inner Observer and the Disposable given downstream.
 * It keeps the current upstream Disposable in its own AtomicReference.
 */
package rx.maybe;

import operations.MaybeObserver;
import operations.MaybeSource;
import operations.Observable;
import operations.ObservableSource;
import operations.Observer;

import disposables.Disposable;

import function.ThrowingFunction;

import helpers.RxUtils;

import java.util.concurrent.atomic.AtomicReference;

import exceptions.Exceptions;

import util.SupportUtils;

public final class FlatMapMaybe<T, R> extends Observable<R> {
    public final MaybeSource source;
    public final ThrowingFunction<? super T, ? extends ObservableSource<? extends R>> mapper;

    public FlatMapMaybe(MaybeSource source, ThrowingFunction mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final
    void subscribeActual(Observer<? super R> observer) {
        // Downstream gets onSubscribe before the source is subscribed, so it can dispose before
        // any signal arrives.
        FlatMapObserver<T, R> parent = new FlatMapObserver<T, R>(observer, this.mapper);

        observer.onSubscribe(parent);

        this.source.subscribe(parent);
    }

    public static final class FlatMapObserver<T, R> extends AtomicReference<Disposable> implements Observer<R>, MaybeObserver<T>, Disposable {
        public final Observer<? super R> downstream;
        public final ThrowingFunction<? super T, ? extends ObservableSource<? extends R>> mapper;

        public FlatMapObserver(Observer<? super R> downstream, ThrowingFunction<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public final
        void onNext(R r) {
            this.downstream.onNext(r);
        }

        @Override
        public final
        void dispose() {
            RxUtils.dispose(this);
        }

        @Override
        public final
        boolean isDisposed() {
            return RxUtils.isDisposed(get());
        }

        @Override
        public final
        void onComplete() {
            // Reached both when the Maybe completes empty and when the inner source completes. An
            // empty Maybe therefore yields an empty Observable.
            this.downstream.onComplete();
        }

        @Override
        public final
        void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final
        void onSubscribe(Disposable d) {
            // Passes d, with this reference, to RxUtils.replace. dispose and isDisposed act on
            // that same reference, first for the Maybe's subscription and then for the inner one.
            RxUtils.replace(this, d);
        }

        @Override
        public final
        void onSuccess(T value) {
            ObservableSource<? extends R> publisher;

            try {
                // A mapper exception, or a failed null check on its result, goes to downstream
                // onError after Exceptions.throwIfFatal, and nothing is subscribed.
                publisher = mapper.apply(value);
                SupportUtils.checkNotNull(publisher, "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                this.downstream.onError(ex);
                return;
            }

            // This same object subscribes to the inner source, so the inner items reach onNext and
            // its end reaches onComplete or onError.
            publisher.subscribe(this);
        }
    }
}
