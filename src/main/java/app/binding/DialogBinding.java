/*
 * Binds a dialog layout made of a title, body text, and positive and negative buttons under a
 * ConstraintLayout root. bind checks content, negative, positive and title in that order and
 * throws a NullPointerException naming the first id that is not found below the root. All four
 * views are required, and each is stored.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class DialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleText;

  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // The content id is resolved through the imported R, which means it comes from this app's
      // resources and not from the platform's android.R.
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
      if (contentText == null) {
        break missingId;
      }

      // The fully qualified R here is the same class as the imported R, so these ids resolve the
      // same way as content and title.
      id = com.lanmevia.i18n.app.R.id.negative;
      TextView negativeButton = (TextView) ViewBindings.findChildViewById(rootView, com.lanmevia.i18n.app.R.id.negative);
      if (negativeButton == null) {
        break missingId;
      }

      id = com.lanmevia.i18n.app.R.id.positive;
      TextView positiveButton = (TextView) ViewBindings.findChildViewById(rootView, com.lanmevia.i18n.app.R.id.positive);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only when
      // all children exist.
      return new DialogBinding((ConstraintLayout) rootView, contentText, negativeButton,
          positiveButton, titleText);
    }
    // Example: when the title view is missing, id holds R.id.title, and the message names it as
    // package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
