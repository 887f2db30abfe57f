/*
 * Binds a nickname update screen: a CoordinatorLayout root holding a submit Button and an
 * EditText. bind looks up both by ID, the button first, and throws with the missing one's resource
 * name if either is absent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmevia.i18n.app.R;

public final class UpdateNickBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EditText nickEdit;

  @NonNull
  public final Button submitButton;

  /**
   * Takes the Button before the EditText and stores them under submitButton and nickEdit, whose
   * names differ from the IDs update_nick_submit and update_nick_submit_edit.
   */
  public UpdateNickBinding(@NonNull CoordinatorLayout rootView, @NonNull Button updateNickSubmit,
      @NonNull EditText updateNickSubmitEdit) {
    this.rootView = rootView;
    this.submitButton = updateNickSubmit;
    this.nickEdit = updateNickSubmitEdit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateNickBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.update_nick_submit;
      Button updateNickSubmit = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (updateNickSubmit == null) {
        break missingId;
      }

      id = R.id.update_nick_submit_edit;
      EditText updateNickSubmitEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (updateNickSubmitEdit == null) {
        break missingId;
      }

      // The root cast comes last, so a layout with both children but a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new UpdateNickBinding((CoordinatorLayout) rootView, updateNickSubmit,
          updateNickSubmitEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
