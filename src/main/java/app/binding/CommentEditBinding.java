/*
 * Binds a comment editing panel rooted at a ConstraintLayout, with a close icon, a text input, a
 * submit label, a comment list and a status layout. bind looks up six child ids one after another,
 * leaves the labelled block at the first null result, and turns the id it tried last into a
 * NullPointerException message. Because the checks run in a fixed order, that order decides which
 * id is reported when several are missing. Only the root and five of the children are kept in
 * fields.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

public final class CommentEditBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatEditText commentInput;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final NewStatusLayout statusLayout;

  public CommentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatEditText commentInput,
      @NonNull TextView submitButton, @NonNull RecyclerView commentList,
      @NonNull NewStatusLayout statusLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commentInput = commentInput;
    this.submitButton = submitButton;
    this.commentList = commentList;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View rootView) {
    // Always assigned before any break can happen, so the code after the block always has an id to
    // report.
    int id;
    missingId: {
      id = R.id.comment_edit_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.comment_edit_close);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      AppCompatEditText commentInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.comment_edit_input);
      if (commentInput == null) {
        break missingId;
      }

      // The input group must be present for bind to succeed, but only its presence matters; it is
      // not stored.
      id = R.id.comment_edit_input_group;
      ConstraintLayout commentEditInputGroup =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.comment_edit_input_group);
      if (commentEditInputGroup == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      // The lookup is cast to TextView, so any TextView subclass with this id is accepted, and a
      // view of another type throws ClassCastException instead of the missing-view error.
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_edit_submit);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_comments);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.status_layout;
      NewStatusLayout statusLayout = (NewStatusLayout) ViewBindings.findChildViewById(rootView, R.id.status_layout);
      if (statusLayout == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null, so every @NonNull field is
      // filled.
      return new CommentEditBinding((ConstraintLayout) rootView, closeButton, commentInput,
          submitButton, commentList, statusLayout);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
