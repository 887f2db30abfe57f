/*
 * Holds typed references to a dialog layout with a ConstraintLayout root and action, close,
 * description, time and title text views. bind checks each id in order and either builds the
 * binding or throws naming the first id it did not find. A returned binding therefore always has
 * all five text fields set.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class TipDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * All five TextView parameters share one type, so argument order alone decides which view lands
   * in which field.
   */
  public TipDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView action,
      @NonNull TextView close, @NonNull TextView desc, @NonNull TextView time,
      @NonNull TextView title) {
    this.root = root;
    this.action = action;
    this.close = close;
    this.desc = desc;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TipDialogBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can report the one that failed.
    int id;
    missingId: {
      // The lookup searches only under rootView, so the short shared ids used here, such as
      // action, close and title, do not pick up views from other layouts.
      id = R.id.action;
      TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img_top;
      AppCompatImageView imgTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      // The layout's time and title views must
      // carry exactly those ids, or bind throws.
      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_tip;
      TextView topTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. rootView must be a ConstraintLayout for
      // this cast to pass.
      return new TipDialogBinding((ConstraintLayout) rootView, action, close, desc, time, title);
    }
    // Turns the failed id into its resource name so that the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
