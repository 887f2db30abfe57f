package com.elritix.data.transform;

import com.evbetor.app.injection.AppUtils;

import functions.Consumer;
import functions.ConsumerCallbackBase;

import kotlin.jvm.functions.Function1;

import reactive.PurchaseSingle;

/**
 * One class serves several reactive callbacks. The id picks which ApiTransform helper runs, and
 * accept and apply answer to different ids.
 */
public final class RefreshBalanceHandler implements Consumer, ConsumerCallbackBase {
    public final int id;
    public final Function1 function;

    public RefreshBalanceHandler(int id, Function1 function) {
        this.id = id;
        this.function = function;
    }

    @Override // functions.Consumer
    public void accept(Object obj) {
        // Only 0 and 2 are matched here. Every other id falls through to the single variant.
        switch (this.id) {
            case 0:
                ApiTransform$flowableRefreshBalance$1$1.consume(this.function, obj);
                return;
            case 2:
                ApiTransform$observableRefreshBalance$1$1.consume(this.function, obj);
                return;
            default:
                ApiTransform$singleRefreshBalance$1$1.consume(this.function, obj);
                return;
        }
    }

    @Override // functions.ConsumerCallbackBase
    public Object apply(Object obj) {
        switch (this.id) {
            case 1:
                return ApiTransform$flowableRefreshBalance$1$1.map(this.function, obj);
            case 3:
                return ApiTransform$observableRefreshBalance$1$1.map(this.function, obj);
            case 5:
                return ApiTransform$singleRefreshBalance$1$1.map(this.function, obj);
            // Case 6 and the default make the same call and cast the result to PurchaseSingle.
            case 6:
                return (PurchaseSingle) AppUtils.invokeFunction(this.function, "$tmp0", obj, "p0", obj);
            default:
                return (PurchaseSingle) AppUtils.invokeFunction(this.function, "$tmp0", obj, "p0", obj);
        }
    }
}
