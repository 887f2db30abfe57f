/*
 * Binds a system row layout to its root ConstraintLayout and the tv_system_unread text view. The
 * root itself also serves as systemItem, so the two fields refer to the same object. bind requires
 * ic_system and tv_system_unread to exist and throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class SystemUnreadBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout systemItem;

  @NonNull
  public final TextView tvSystemUnread;

  public SystemUnreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout systemItem, @NonNull TextView tvSystemUnread) {
    this.rootView = rootView;
    this.systemItem = systemItem;
    this.tvSystemUnread = tvSystemUnread;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemUnreadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException first; no id search is done for this view.
      ConstraintLayout systemItem = (ConstraintLayout) rootView;

      // The icon must exist and be an AppCompatImageView, but it is not stored.
      id = R.id.ic_system;
      AppCompatImageView icSystem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSystem == null) {
        break missingId;
      }

      id = R.id.tv_system_unread;
      TextView tvSystemUnread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSystemUnread == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object as systemItem.
      return new SystemUnreadBinding((ConstraintLayout) rootView, systemItem, tvSystemUnread);
    }
    // The message names ic_system if the icon is missing, and otherwise tv_system_unread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
