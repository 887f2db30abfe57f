/*
 * Casts each input to Throwable, so any other type fails with ClassCastException, and returns what
 * onError gives.
 */
package group.deny.app.reader;

import rx.MapFunction;

public final class ReportErrorHandler implements MapFunction {

    @Override
    public final Object apply(Object o) {
        return TimeReportingViewModel$actionReport$disposable$2.onError((Throwable) o);
    }

}
