/*
 * Abstract base for navigation targets. It holds the context, name, argument Bundle, request code
 * and title in final fields assigned once by the constructor. Each subclass shown forwards these
 * five values unchanged, and ProfileRoute adds a field of its own.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

public abstract class Route {

    public final String name;
    public final Bundle arguments;
    public final Context context;
    public final int requestCode;
    public final String title;

    public Route(
            Context context,
            String name,
            Bundle arguments,
            int requestCode,
            String title) {
        this.name = name;
        this.arguments = arguments;
        this.context = context;
        this.requestCode = requestCode;
        this.title = title;
    }


}
