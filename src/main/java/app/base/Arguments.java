/*
 * Keeps the given Bundle, without copying it, in a final field.
 */
package app.base;

import android.os.Bundle;

public final class Arguments {
    public final Bundle bundle;

    public Arguments(Bundle bundle) {
        this.bundle = bundle;
    }
}
