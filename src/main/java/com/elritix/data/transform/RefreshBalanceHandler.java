/*
 * Adapts a Kotlin Function1 so it can be used as an RxJava Consumer or Function, with id choosing
 * the branch. As a Consumer, every id calls the function and drops its result. As a Function, ids
 * 1, 3 and 5 return the function's result as is. Id 6 and any other id pass the call through
 * AppUtils.invokeFunction and cast what comes back to SingleSource.
 */
package com.elritix.data.transform;

import com.evbetor.app.injection.AppUtils;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class RefreshBalanceHandler implements Consumer, Function {
    public final int id;
    public final Function1 function;

    public RefreshBalanceHandler(int id, Function1 function) {
        this.id = id;
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.id) {
            case 0:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        switch (this.id) {
            case 1:
                return this.function.invoke(obj);
            case 3:
                return this.function.invoke(obj);
            case 5:
                return this.function.invoke(obj);
            case 6:
                // If the value coming back is not a SingleSource, this cast throws
                // ClassCastException.
                return (SingleSource) AppUtils.invokeFunction(this.function, "$tmp0", obj, "p0", obj);
            default:
                return (SingleSource) AppUtils.invokeFunction(this.function, "$tmp0", obj, "p0", obj);
        }
    }
}
