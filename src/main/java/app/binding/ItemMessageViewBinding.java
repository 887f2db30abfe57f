/*
 * Holds typed references to a simpler message row: a ConstraintLayout root with title,
 * description, hint and creation-time texts, an action image and a view-more group. bind resolves
 * each id in order. It returns a binding whose final fields are all non-null, or throws naming the
 * first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMessageViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Here the view under item_message_desc is bound as a plain TextView, whereas the book message
   * row casts the same id to FolderTextView. Code shared between the two rows can rely only on
   * TextView.
   */
  @NonNull
  public final TextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final ConstraintLayout messageViewMore;

  /**
   * Stores its arguments by position. The three TextView parameters are interchangeable to the
   * compiler, so their order alone decides which field each view lands in.
   */
  public ItemMessageViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionMore,
      @NonNull ConstraintLayout content, @NonNull TextView messageDesc,
      @NonNull AppCompatTextView messageHint, @NonNull TextView messageTitle,
      @NonNull TextView messageCreateTime, @NonNull ConstraintLayout messageViewMore) {
    this.root = root;
    this.actionMore = actionMore;
    this.content = content;
    this.itemMessageDesc = messageDesc;
    this.itemMessageHint = messageHint;
    this.messageTitle = messageTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageViewMore = messageViewMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, so a successful
    // pass never reaches the throw below.
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      // Any TextView subclass under this id passes the cast, while a non-TextView throws
      // ClassCastException.
      TextView messageDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView messageHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView messageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_view_more;
      ConstraintLayout messageViewMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageViewMore == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast fails after all child lookups have
      // already succeeded.
      return new ItemMessageViewBinding((ConstraintLayout) rootView, actionMore, content,
          messageDesc, messageHint, messageTitle, messageCreateTime, messageViewMore);
    }
    // The id left from the failed lookup becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
