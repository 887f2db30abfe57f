/*
 * Binds a layout with a ConstraintLayout root: bind looks up six children by id in a fixed order
 * and keeps five, a LinearLayout used as the delete button, its text, a divider, a status layout
 * and a ConstraintLayout Group. The RecyclerView with id readlog_list is only checked for presence
 * and is not stored. The first id whose lookup returns null ends bind with a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class ReadLogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id delete, cast to LinearLayout in bind.
   */
  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final View divider;

  @NonNull
  public final NewStatusLayout statusLayout;

  /**
   * Holds the view with id shelf_edit_group; a ConstraintLayout Group applies visibility changes
   * to all the views it references, so toggling it shows or hides them together.
   */
  @NonNull
  public final Group editGroup;

  public ReadLogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout deleteButton,
      @NonNull TextView deleteText, @NonNull View divider, @NonNull NewStatusLayout statusLayout,
      @NonNull Group editGroup) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteText = deleteText;
    this.divider = divider;
    this.statusLayout = statusLayout;
    this.editGroup = editGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadLogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.delete;
      LinearLayout delete = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.readlog_list;
      // This list must exist and be a RecyclerView for bind to succeed, though the binding keeps
      // no reference to it.
      RecyclerView readlogList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (readlogList == null) {
        break missingId;
      }

      id = R.id.readlog_list_status;
      NewStatusLayout readlogListStatus = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (readlogListStatus == null) {
        break missingId;
      }

      id = R.id.shelf_edit_group;
      Group shelfEditGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shelfEditGroup == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all six lookups have passed.
      return new ReadLogBinding((ConstraintLayout) rootView, delete, deleteText, divider,
          readlogListStatus, shelfEditGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
