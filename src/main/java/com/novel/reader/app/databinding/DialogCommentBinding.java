/*
 * Wraps the comment editor layout: inflate builds its view tree and passes the root to bind, which
 * looks up the four views by id and keeps them in final fields; getRoot returns that same root.
 */
package com.novel.reader.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.lanmevia.i18n.app.R;

/**
 * Binding for the book comment editor (dialog_comment_edit): the close button, the character
 * count, the input and the submit button.
 */
public final class DialogCommentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View commentEditClose;

  @NonNull
  public final TextView commentEditCount;

  @NonNull
  public final EditText commentEditInput;

  @NonNull
  public final TextView commentEditSubmit;

  private DialogCommentBinding(@NonNull View rootView, @NonNull View commentEditClose,
      @NonNull TextView commentEditCount, @NonNull EditText commentEditInput,
      @NonNull TextView commentEditSubmit) {
    this.rootView = rootView;
    this.commentEditClose = commentEditClose;
    this.commentEditCount = commentEditCount;
    this.commentEditInput = commentEditInput;
    this.commentEditSubmit = commentEditSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned unattached and its XML
    // layout params are not applied, so the caller must add it to a container itself.
    return bind(inflater.inflate(R.layout.dialog_comment_edit, null, false));
  }

  /** The first missing view throws, naming its id. */
  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after any break it names exactly the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the single throw below; only finding
    // all four views reaches the constructor and returns.
    missingId: {
      id = R.id.comment_edit_close;
      View commentEditClose = ViewBindings.findChildViewById(rootView, id);
      if (commentEditClose == null) {
        break missingId;
      }
      id = R.id.comment_edit_count;
      // The generic result is cast to the declared type, so a view of another class under this id
      // fails with a ClassCastException rather than the missing-view error.
      TextView commentEditCount = ViewBindings.findChildViewById(rootView, id);
      if (commentEditCount == null) {
        break missingId;
      }
      id = R.id.comment_edit_input;
      EditText commentEditInput = ViewBindings.findChildViewById(rootView, id);
      if (commentEditInput == null) {
        break missingId;
      }
      id = R.id.comment_edit_submit;
      TextView commentEditSubmit = ViewBindings.findChildViewById(rootView, id);
      if (commentEditSubmit == null) {
        break missingId;
      }
      return new DialogCommentBinding(rootView, commentEditClose, commentEditCount,
          commentEditInput, commentEditSubmit);
    }
    // getResourceName gives the qualified package:type/entry name, so the message names the
    // missing id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
