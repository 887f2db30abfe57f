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

/**
 * Views of the reading log screen. deleteButton comes from the delete id, statusLayout from
 * readlog_list_status, and editGroup from shelf_edit_group.
 */
public final class ReadLogBinding implements h2.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final View divider;

  @NonNull
  public final NewStatusLayout statusLayout;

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
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ReadLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the lookup in progress. With several views missing, the message names the first
      // one in this order.
      id = R.id.delete;
      LinearLayout delete = (LinearLayout) android.support.v4.media.session.a_2.f(id, rootView);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = (TextView) android.support.v4.media.session.a_2.f(id, rootView);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = android.support.v4.media.session.a_2.f(id, rootView);
      if (divider == null) {
        break missingId;
      }

      // A null here stops binding like any other required view.
      id = R.id.readlog_list;
      RecyclerView readlogList = (RecyclerView) android.support.v4.media.session.a_2.f(id, rootView);
      if (readlogList == null) {
        break missingId;
      }

      id = R.id.readlog_list_status;
      NewStatusLayout readlogListStatus = (NewStatusLayout) android.support.v4.media.session.a_2.f(id, rootView);
      if (readlogListStatus == null) {
        break missingId;
      }

      // The Group is found by id like the other children. Reordering these lookups changes which
      // id is reported when several are missing.
      id = R.id.shelf_edit_group;
      Group shelfEditGroup = (Group) android.support.v4.media.session.a_2.f(id, rootView);
      if (shelfEditGroup == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout throws ClassCastException
      // only after all children were found.
      return new ReadLogBinding((ConstraintLayout) rootView, delete, deleteText, divider,
          readlogListStatus, shelfEditGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
