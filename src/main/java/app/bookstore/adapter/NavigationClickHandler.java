/*
 * Turns a tap on a navigation entry into navigation, choosing one of three routes by which field
 * is non-empty. A uri goes through UriRouter with a section parameter added. A path becomes an
 * in-app uri, fired as a NAVIGATION action intent limited to this package. Otherwise the url opens
 * in ExternalWebActivity.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.authorization.LoginIntents;
import com.lanmevia.i18n.app.ui.bookstore.RecyclerItemClickHandler;

import app.model.NavigationItem;
import app.navigation.UriRouter;

import java.util.List;

public final class NavigationClickHandler extends RecyclerItemClickHandler {

  public final NavigationAdapter adapter;
  public final Context context;

  public NavigationClickHandler(NavigationAdapter adapter, Context context) {
    this.adapter = adapter;
    this.context = context;
  }

  @Override public void onItemClick(@NonNull RecyclerView.ViewHolder h, int position) {
    // The position indexes adapter.items directly, so that list must match what is on screen.
    NavigationItem entity = adapter.items.get(position);
    int section = entity.section;
    if (!TextUtils.isEmpty(entity.uri)) {
      Uri uri = Uri.parse(entity.uri).buildUpon().build();
      // Checks the whole uri string, so "section" appearing anywhere, even in the path, skips
      // adding the parameter.
      if (!uri.toString().contains("section")) {
        uri = uri.buildUpon()
            .appendQueryParameter("section", "" + section)
            .build();
      }

      new UriRouter();
      // Falls back to the login screen when the uri can't be routed.
      if (!UriRouter.route(context, uri, "")) {
        LoginIntents.startLogin(context, "home");
      }
      return;
    }

    String path = entity.path;
    if (!TextUtils.isEmpty(path)) {
      Uri uri = new Uri.Builder()
          .scheme(context.getString(R.string.navigation_uri_scheme))
          .authority(context.getString(R.string.navigation_uri_host))
          .path(path)
          .appendQueryParameter("section", "" + section)
          .build();
      Intent intent = new Intent("elritix.intent.action.NAVIGATION", uri);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setPackage(context.getPackageName());
      // The activity starts only if something in this package handles the action, so an unknown
      // path does nothing instead of throwing.
      final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
      if (list != null && !list.isEmpty()) {
        context.startActivity(intent);
      }
      return;
    }

    // Last resort when both uri and path are empty. The url is passed as it is, even when null or
    // empty.
    context.startActivity(new android.content.Intent(context, com.lanmevia.i18n.app.ui.common.ExternalWebActivity.class).putExtra("url", entity.url));
  }
}
