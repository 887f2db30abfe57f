// Stand-in for Twitter Kit (com.twitter.sdk.android, not served here): the answer of an
// asynchronous Twitter call, success with a Result or failure with a TwitterException.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
