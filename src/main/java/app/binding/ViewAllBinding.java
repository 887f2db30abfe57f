/*
 * Wraps the root ConstraintLayout of a view-all layout. bind requires the tv_view_all child to
 * exist, throwing a NullPointerException with its resource name if it does not, and then casts the
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

/**
 * Binds the "view all" layout. Only the ConstraintLayout root is kept and returned by getRoot().
 */
public final class ViewAllBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewAllBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * If tv_view_all is missing, the break skips construction. A root that is not a ConstraintLayout
   * fails at the cast with ClassCastException instead.
   */
  @NonNull
  public static ViewAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_view_all;
      AppCompatTextView tvViewAll =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      return new ViewAllBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
