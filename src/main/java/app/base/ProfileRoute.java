/*
 * Route that also carries a Profile2, kept in a final field beside the five values Route stores.
 * The constructor passes context, name, arguments, requestCode and title on to Route.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

import data.Profile2;

public final class ProfileRoute extends Route {

  public final Profile2 profile;

  public ProfileRoute(Context context, String name, Bundle arguments, boolean firstLogin, int requestCode,
      int count, Profile2 profile,  String title) {
    super(context, name, arguments, requestCode, title);
    this.profile = profile;
  }

}
