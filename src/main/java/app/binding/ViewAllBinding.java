package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

/**
 * Binds the "view all" layout. Only the ConstraintLayout root is kept and returned by b().
 */
public final class ViewAllBinding implements h2.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewAllBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static ViewAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_view_all must exist or bind throws, though the binding keeps no field for it.
      id = R.id.tv_view_all;
      AppCompatTextView tvViewAll =
          (AppCompatTextView) android.support.v4.media.session.a_2.f(id, rootView);
      if (tvViewAll == null) {
        break missingId;
      }

      return new ViewAllBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
