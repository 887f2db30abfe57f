/*
 * Holds typed references to the views of a screen whose root is a CoordinatorLayout and which has
 * a list, a status layout and a toolbar. The static bind method looks up each required child by
 * resource id in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException that names that id. When all are found it builds a binding whose fields
 * never change afterwards. getRoot returns the root so a caller can attach the whole tree, for
 * example as a content view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class BatchLogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView batchLogList;

  @NonNull
  public final NewStatusLayout batchLogStatus;

  @NonNull
  public final Toolbar toolbar;

  public BatchLogBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView batchLogList,
      @NonNull NewStatusLayout batchLogStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.batchLogList = batchLogList;
    this.batchLogStatus = batchLogStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchLogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.appbar;
      // The app bar must exist for bind to succeed, but it is only checked for presence and is not
      // passed to the constructor.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.batch_log_list;
      RecyclerView batchLogList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.batch_log_list);
      if (batchLogList == null) {
        break missingId;
      }

      id = R.id.batch_log_statuslayout;
      NewStatusLayout batchLogStatus = (NewStatusLayout) ViewBindings.findChildViewById(rootView, R.id.batch_log_statuslayout);
      if (batchLogStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated layout's root is not a
      // CoordinatorLayout, and that happens only after all four children were found.
      return new BatchLogBinding((CoordinatorLayout) rootView, batchLogList, batchLogStatus,
          toolbar);
    }
    // Example: if batch_log_list is absent, id still holds R.id.batch_log_list here, so the
    // message ends with that resource's full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
