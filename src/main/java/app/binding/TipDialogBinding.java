package app.binding;

import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

import h2.ViewBinding;

/**
 * Holds the tip dialog's views. All fields are final and set by the constructor.
 */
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
    int id;
    missingId: {
      id = R.id.action;
      TextView action = (TextView) a_2.f(id, rootView);
      if (action == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = (TextView) a_2.f(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) a_2.f(id, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img_top;
      AppCompatImageView imgTop = (AppCompatImageView) a_2.f(id, rootView);
      if (imgTop == null) {
        break missingId;
      }

      // time and title use ids from com.appsflyer.R, not the app's R. The layout's views must
      // carry exactly those ids, or bind throws.
      id = com.appsflyer.R.id.time;
      TextView time = (TextView) a_2.f(id, rootView);
      if (time == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = (TextView) a_2.f(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_tip;
      TextView topTip = (TextView) a_2.f(id, rootView);
      if (topTip == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after all lookups have passed.
      return new TipDialogBinding((ConstraintLayout) rootView, action, close, desc, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
