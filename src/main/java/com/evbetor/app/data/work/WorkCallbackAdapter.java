package com.evbetor.app.data.work;

import kotlin.jvm.functions.Function1;

import ri.g;
import ri.i_2;
import ri.j_2;

/**
 * One class serves three callback shapes. The kind value picks which worker helper each call
 * forwards to, so a kind must match the method its caller invokes.
 */
public final class WorkCallbackAdapter implements g, i_2, j_2 {
    public final int kind;
    public final Function1 function;

    public WorkCallbackAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Kinds 0, 2, 5 and 8 have their own branches. Every other kind, including those meant for
     * apply or test, goes to SplashActWorker.
     */
    @Override public void accept(Object value) {
        switch (kind) {
            case 0:
                com.evbetor.app.data.work.AsyncUserPreferenceWorker$doWork$2.invokeFunction(function, value);
                return;
            case 2:
                com.evbetor.app.data.work.BookHistoryPullWorker$doWork$2.consume(function, value);
                return;
            case 5:
                com.evbetor.app.data.work.BookHistoryPushWorker$doWork$2.consume(function, value);
                return;
            case 8:
                com.evbetor.app.data.work.BookshelfPullWorker$doWork$2.acceptFunction(function, value);
                return;
            default:
                com.evbetor.app.data.work.SplashActWorker$doWork$2.accept(function, value);
        }
    }

    /**
     * Kind 1 maps through the Single helper and kind 4 through the Maybe helper. Every other kind
     * goes to BookshelfPullWorker.
     */
    @Override public Object apply(Object value) {
        switch (kind) {
            case 1:
                return com.evbetor.app.data.work.BookHistoryPullWorker$doWork$2.mapToSingle(function, value);
            case 4:
                return com.evbetor.app.data.work.BookHistoryPullWorker$doWork$2.mapToMaybe(function, value);
            default:
                return com.evbetor.app.data.work.BookshelfPullWorker$doWork$2.applyFunction(function, value);
        }
    }

    /**
     * Only kind 3 uses the pull-history predicate; all others use BookshelfPullWorker's.
     */
    @Override public boolean test(Object value) {
        switch (kind) {
            case 3:
                return com.evbetor.app.data.work.BookHistoryPullWorker$doWork$2.test(function, value);
            default:
                return com.evbetor.app.data.work.BookshelfPullWorker$doWork$2.testFunction(function, value);
        }
    }
}
