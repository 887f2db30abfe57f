package com.evbetor.app.data.work;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * One class serves three callback shapes; every call invokes the wrapped worker lambda, and the
 * kind only tells which worker step it belongs to.
 */
public final class WorkCallbackAdapter implements Consumer, Function, Predicate {
    public final int kind;
    public final Function1 function;

    public WorkCallbackAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Kinds 0, 2, 5 and 8 are the worker consumers.
     */
    @Override public void accept(Object value) {
        switch (kind) {
            case 0:
                function.invoke(value);
                return;
            case 2:
                function.invoke(value);
                return;
            case 5:
                function.invoke(value);
                return;
            case 8:
                function.invoke(value);
                return;
            default:
                function.invoke(value);
        }
    }

    /**
     * Kind 1 maps a Single and kind 4 a Maybe.
     */
    @Override public Object apply(Object value) {
        switch (kind) {
            case 1:
                return function.invoke(value);
            case 4:
                return function.invoke(value);
            default:
                return function.invoke(value);
        }
    }

    /**
     * Kind 3 is the pull-history predicate.
     */
    @Override public boolean test(Object value) {
        switch (kind) {
            case 3:
                return (Boolean) function.invoke(value);
            default:
                return (Boolean) function.invoke(value);
        }
    }
}
