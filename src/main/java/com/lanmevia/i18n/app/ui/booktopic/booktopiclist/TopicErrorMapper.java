/*
 * Casts the input to Throwable and passes it to fromError, which builds the result.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist;

import reactive.Mapper;

public final class TopicErrorMapper implements Mapper {
    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        return TopicViewModel$observertopic$disposable$1.fromError(it);
    }
}
