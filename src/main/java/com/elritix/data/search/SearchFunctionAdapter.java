/*
 * Adapts one Kotlin Function1 to both the rx Consumer and Function interfaces, with a type code
 * choosing the behaviour. accept() hands the function and the value to one of three search
 * repository routines. apply() invokes the function through AppUtils.invokeChecked and casts the
 * result.
 */
package com.elritix.data.search;

import com.evbetor.app.injection.AppUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.model.CommentPage;

import rx.Consumer;
import rx.Function;

public final class SearchFunctionAdapter implements Consumer, Function {

    public final int type;
    public final Function1 function;

    public SearchFunctionAdapter(int type, Function1 function1) {
        this.type = type;
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        // Codes 0 and 1 choose the two hot-word routines. Every other code, including the ones
        // apply() handles, goes to the placeholder-list routine.
        switch (type) {
            case 0:
                SearchDataRepository$searchHotWord$1.accept(function,obj);
                break;
            case 1:

                SearchDataRepository$searchHotWordNew$1.accept(function,obj);
                break;

            default:
                SearchDataRepository$searchPlaceholderList$1.accept(function,obj);
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Every branch makes the same call and only the cast differs. Code 7 expects a List, and
        // every other code expects a CommentPage, so a result of another type throws
        // ClassCastException.
        switch (type) {
            case 3:
                return (CommentPage) AppUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
            case 4:
                return (CommentPage) AppUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
            case 5:
                return (CommentPage) AppUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
            case 6:
                return (CommentPage) AppUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
            case 7:
                return (List) AppUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);

            default:
                return (CommentPage) AppUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
        }
    }
}
