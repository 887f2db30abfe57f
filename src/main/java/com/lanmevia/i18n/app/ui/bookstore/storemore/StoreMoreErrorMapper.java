/*
 * Turns a Throwable into an error value, with the kind chosen by type. When type is 0 the result
 * is an ErrorResult. Any other type gives a Resource that holds an ErrorState and null data. Both
 * paths get the code and the description from the same two AppUtils calls.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore;

import com.evbetor.app.injection.AppUtils;

import io.reactivex.functions.Function;
import resource.ErrorState;
import resource.Resource;

public final class StoreMoreErrorMapper implements Function<Object, Object> {
    public final int type;

    public StoreMoreErrorMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        // type is fixed in the constructor, so one instance always gives the same kind of result;
        // an input that is not a Throwable throws ClassCastException.
        switch (this.type) {
            case 0:
                return new ErrorResult(AppUtils.getErrorCodeChecked((Throwable) obj, "it", (Throwable) obj), AppUtils.getErrorDescription("desc", (Throwable) obj));
            default:
                Throwable error = (Throwable) obj;
                int errorCode = AppUtils.getErrorCodeChecked(error, "it", error);
                String errorDescription = AppUtils.getErrorDescription("desc", error);
                return new Resource(new ErrorState(errorCode, errorDescription), null);
        }
    }
}
