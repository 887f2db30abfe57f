// Stand-in for Twitter Kit (com.twitter.sdk.android, not served here): the value of a successful
// Twitter call.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
