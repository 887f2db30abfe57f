/*
 * Concrete Route that adds nothing of its own; it passes its five constructor arguments to Route
 * unchanged.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

public final class WebRoute extends Route {

  public WebRoute(Context context,String name, Bundle arguments, int requestCode,  String title) {
    super(context, name, arguments, requestCode, title);
  }


}
