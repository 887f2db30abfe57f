/*
 * Binds one item layout whose root is a ConstraintLayout: bind finds the cover image, description
 * text and name text by id, in that order, and stores them with the root. RechargeDialogBinding
 * calls this bind for each of its two included views, so a missing id inside an included item is
 * thrown from here with that item's id in the message.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class EventItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  /**
   * Always the same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  public EventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImage, @NonNull TextView descText,
      @NonNull TextView nameText, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.descText = descText;
    this.nameText = nameText;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_event_cover;
      AppCompatImageView itemEventCover = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemEventCover == null) {
        break missingId;
      }

      id = R.id.item_event_desc;
      TextView itemEventDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemEventDesc == null) {
        break missingId;
      }

      id = R.id.item_event_name;
      TextView itemEventName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemEventName == null) {
        break missingId;
      }

      // Taken from the root, not from a child lookup. The cast comes after the three lookups, so a
      // missing child is reported before a root of the wrong type throws a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new EventItemBinding((ConstraintLayout) rootView, itemEventCover, itemEventDesc,
          itemEventName, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
