/*
 * Carries an integer error code with a description as a checked exception, and the description is
 * also the exception message. The public constants list code values that callers can compare
 * against getCode().
 */
package com.elritix.domain.exception;

import y0.q.b.m;

public final class ResolvedErrorException extends Exception {

    public static final int ERROR_NETWORK = -1;

    public static final int ERROR_UNKNOWN = -2;

    public static final int ERROR_NOT_SUBSCRIBE = 9008;

    public static final int ERROR_NO_COIN = 9006;

    public static final int ERROR_LOGIN_EXPIRED = 1;

    public static final int ERROR_LOGIN_REQUIRE = 2;

    public static final int ERROR_CHAPTER_NONEXISTS = 6003;

    public static final Companion Companion = new Companion(null);

    public final String desc;
    public final int code;

    public ResolvedErrorException(int code, String desc) {
        super(desc);
        this.code = code;
        this.desc = desc;
    }

    public final int getCode() {
        return code;
    }

    public final String getDesc() {
        return desc;
    }

    /**
     * Holds no state. Its constructor ignores its argument, and the single static instance is
     * built with null.
     */
    public static final class Companion {
        public Companion(m marker) {
        }
    }
}
