/*
 * Holds typed references to the views of a message row that carries a book. The root is a
 * ConstraintLayout with title and description FolderTextViews, a hint, a creation time, a book
 * cover and title, a score and two more-action images. bind looks up each child by id in a fixed
 * order. It then returns an immutable binding with every field set, or throws naming the first id
 * it could not find. Callers read the public final fields directly, and getRoot returns the root
 * passed in.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.view.FolderTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemMessageBookBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final AppCompatTextView bookScore;

  /**
   * Filled from R.id.cl_content, so renaming that id in the layout also means changing bind.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Set from the constructor's messageDesc parameter, which bind takes from
   * R.id.item_message_desc. The field and the parameter have different names but hold the same
   * view, as do itemMessageHint and messageHint.
   */
  @NonNull
  public final FolderTextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final FolderTextView messageTitle;

  @NonNull
  public final ImageView messageBookCover;

  @NonNull
  public final TextView messageBookTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final AppCompatImageView messageMore;

  /**
   * Assigns arguments to fields one for one by position. Several parameters share a type, such as
   * two FolderTextViews and two TextViews, so swapping them still compiles but wires the wrong
   * view.
   */
  public ItemMessageBookBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionMore,
      @NonNull AppCompatTextView bookScore, @NonNull ConstraintLayout content,
      @NonNull FolderTextView messageDesc, @NonNull AppCompatTextView messageHint,
      @NonNull FolderTextView messageTitle, @NonNull ImageView messageBookCover,
      @NonNull TextView messageBookTitle, @NonNull TextView messageCreateTime,
      @NonNull AppCompatImageView messageMore) {
    this.root = root;
    this.actionMore = actionMore;
    this.bookScore = bookScore;
    this.content = content;
    this.itemMessageDesc = messageDesc;
    this.itemMessageHint = messageHint;
    this.messageTitle = messageTitle;
    this.messageBookCover = messageBookCover;
    this.messageBookTitle = messageBookTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageMore = messageMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Requires every id below to resolve under rootView to a view of the cast type, and rootView
   * itself to be a ConstraintLayout.
   */
  @NonNull
  public static ItemMessageBookBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set, so only the failure path
    // reaches the code after it.
    missingId: {
      // The first missing id in this order is the one reported. For example, if action_more is
      // present but book_score is absent, id holds R.id.book_score when the block is left.
      id = R.id.action_more;
      ImageView actionMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_book_info;
      ConstraintLayout itemBookInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemBookInfo == null) {
        break missingId;
      }

      id = R.id.item_message_book_cv;
      CardView itemMessageBookCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageBookCv == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      // The view under item_message_desc must be a FolderTextView or a subclass of it. A plain
      // TextView there fails this cast with ClassCastException rather than the missing-view error.
      FolderTextView messageDesc = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView messageHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      FolderTextView messageTitle = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.message_book_cover;
      ImageView messageBookCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageBookCover == null) {
        break missingId;
      }

      id = R.id.message_book_title;
      TextView messageBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageBookTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_more;
      AppCompatImageView messageMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageMore == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast to ConstraintLayout happens only
      // here.
      return new ItemMessageBookBinding((ConstraintLayout) rootView, actionMore, bookScore, content,
          messageDesc, messageHint, messageTitle, messageBookCover, messageBookTitle,
          messageCreateTime, messageMore);
    }
    // Converts the id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
