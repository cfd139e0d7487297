package se.dravavia.tesapp.tesrest.rxjavautils;

import completable.CompletableOnErrorComplete;

import util.a_2;

import operations.Completable;
import operations.CompletableSource;
import operations.CompletableTransformer;
import operations.Observable;
import operations.ObservableSource;
import operations.ObservableTransformer;

import operators.Functions;

import p7.o_2;

import rxInterop.ObservableOnErrorNext;

public class SkipErrorOperatorUtil {
    private static final boolean SKIP_ERROR = true;

    private SkipErrorOperatorUtil() {}
    /**
     * Transformer form for compose(); upstream errors are replaced, never delivered downstream.
     */
    public static <T> ObservableTransformer<T, T> skipError() {
        return upstream -> skipError(upstream);
    }
    public static ObservableSource skipError(Observable observable) {
        return skipErrorObservable(observable);
    }
    public static CompletableTransformer skipErrorCompletable() {
        return upstream -> skipErrorCompletableOperator(upstream);
    }

    private static CompletableSource skipErrorCompletableOperator(Completable completable) {
        // ALWAYS_TRUE makes every error end in normal completion.
        return new CompletableOnErrorComplete(completable, Functions.ALWAYS_TRUE);
    }

    /**
     * On any error the stream switches to the fixed fallback source instead of signalling onError.
     */
    private static ObservableSource skipErrorObservable(Observable observable) {
        o_2 observableReturn = o_2.f;
        a_2.u(observableReturn, "next is null");
        Functions.JustValue resumeFunction = new Functions.JustValue<>(observableReturn);
        return new ObservableOnErrorNext<>(observable, resumeFunction);
    }

    /**
     * SKIP_ERROR is a constant true, so this always returns false.
     */
    public static boolean showError() {
        return !SKIP_ERROR;
    }
}
