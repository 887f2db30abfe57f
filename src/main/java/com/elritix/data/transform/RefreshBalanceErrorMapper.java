package com.elritix.data.transform;

import io.reactivex.functions.Function;

public final class RefreshBalanceErrorMapper implements Function {
    public final int id;
    public final Object value;

    public RefreshBalanceErrorMapper(Object value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Id 0 maps flowable errors and 1 maps observable errors. Any other id uses the single
        // variant. Every variant recovers from the error with the value that started the refresh.
        switch (this.id) {
            case 0:
                return this.value;
            case 1:
                return this.value;
            default:
                return this.value;
        }
    }
}
