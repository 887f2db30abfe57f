/*
 * Casts the input to Throwable and passes it to fromError, which builds the result.
 */
package com.lanmevia.i18n.app.ui.booktopic;

import reactive.Mapper;

public final class BookTopicErrorMapper implements Mapper {
    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        return BookTopicViewModel$observerBookSelection$disposable$1.fromError(it);
    }
}
