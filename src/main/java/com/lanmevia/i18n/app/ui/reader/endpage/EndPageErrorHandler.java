/*
 * Maps an error to Resource.error; any input that isn't a Throwable fails the cast.
 */
package com.lanmevia.i18n.app.ui.reader.endpage;

import io.reactivex.functions.Function;

import resource.Resource;

public final class EndPageErrorHandler implements Function<Object, Object> {
    @Override
    public final Object apply(Object obj) {
        return Resource.error((Throwable) obj);
    }
}
