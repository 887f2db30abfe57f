package com.elritix.data.transform;

import functions.ConsumerCallbackBase;

public final class RefreshBalanceErrorMapper implements ConsumerCallbackBase {
    public final int id;
    public final Object value;

    public RefreshBalanceErrorMapper(Object value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // functions.ConsumerCallbackBase
    public final Object apply(Object obj) {
        // Id 0 maps flowable errors and 1 maps observable errors. Any other id uses the single
        // variant. The input must be a Throwable or the cast fails.
        switch (this.id) {
            case 0:
                return ApiTransform$flowableRefreshBalance$1$1.recover(this.value, (Throwable) obj);
            case 1:
                return ApiTransform$observableRefreshBalance$1$1.recover(this.value, (Throwable) obj);
            default:
                return ApiTransform$singleRefreshBalance$1$1.recover(this.value, (Throwable) obj);
        }
    }
}
