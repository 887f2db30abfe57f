/*
 * Concrete Route that adds nothing of its own; it passes its five constructor arguments to Route
 * unchanged.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

public final class HomeRoute extends Route {

  public HomeRoute(Context context,String name, Bundle arguments, int requestCode,  String title) {
    super(context, name, arguments, requestCode, title);
  }


}
