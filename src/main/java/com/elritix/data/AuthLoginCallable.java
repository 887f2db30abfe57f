/*
 * Defers one login request until call() runs. The constructor stores an AuthModel and a type code,
 * and call() uses the code to pick which login routine receives the model and returns that
 * routine's result.
 */
package com.elritix.data;

import com.elritix.data.network.model.AuthModel;

import java.util.concurrent.Callable;

public final class AuthLoginCallable implements Callable {
    public final int type;


    public final AuthModel model;

    public AuthLoginCallable(AuthModel model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public final Object call() {
        // Codes 0 to 4 pick email code, Facebook, Google, Line and UUID in that order; any other
        // value, negative ones included, falls through to the Wechat routine.
        switch (type) {
            case 0:
                return AuthDataRepository$emailCodeLogin$1.invoke(model);
            case 1:

                return AuthDataRepository$loginWithFacebook$1.invoke(model);
            case 2:

                return AuthDataRepository$loginWithGoogle$1.invoke(model);
            case 3:

                return AuthDataRepository$loginWithLine$1.invoke(model);
            case 4:

                return AuthDataRepository$loginWithUUID$1.invoke(model);

            default:
                return AuthDataRepository$loginWithWechat$1.invoke(model);
        }
    }
}
