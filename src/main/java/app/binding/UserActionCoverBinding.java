/*
 * Binds a ConstraintLayout root with one required child, an AreaClickView cover; bind throws a
 * NullPointerException naming the cover's ID if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.AreaClickView;
import com.lanmevia.i18n.app.R;

public final class UserActionCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView userActionCover;

  public UserActionCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView userActionCover) {
    this.rootView = rootView;
    this.userActionCover = userActionCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_action_cover;
      // The cover must be a descendant of the root, since the root itself is not searched, and a
      // view of another class throws ClassCastException.
      AreaClickView userActionCover = (AreaClickView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      return new UserActionCoverBinding((ConstraintLayout) rootView, userActionCover);
    }
    // Only one lookup comes before this, so the message can only name user_action_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
