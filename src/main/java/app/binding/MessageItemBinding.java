/*
 * Binds a message list item: a ConstraintLayout root holding a top row, a content block, an image,
 * title and description texts of type FolderTextView, hint and time texts, a divider-like View and
 * two image views. bind looks up eleven children by ID in a fixed order, stops at the first one
 * absent and throws with its resource name. Otherwise it passes all eleven with the cast root to
 * the constructor, and the resulting final fields give callers direct access to each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.view.FolderTextView;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMoreView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FolderTextView messageDescText;

  @NonNull
  public final AppCompatTextView messageHintText;

  @NonNull
  public final ShapeableImageView messageImage;

  /**
   * Typed as plain View, so any view class under item_message_line satisfies bind without a cast.
   */
  @NonNull
  public final View messageLine;

  /**
   * Fed from message_create_time; distinct from timeStampText, which comes from
   * item_message_time_stamp.
   */
  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final FolderTextView messageTitleText;

  @NonNull
  public final AppCompatTextView timeStampText;

  @NonNull
  public final ConstraintLayout messageTopLayout;

  @NonNull
  public final AppCompatImageView showMoreView;

  /**
   * Parameter names follow the layout IDs and each is stored in a differently named field, for
   * example itemMessageTimeStamp into timeStampText and messageCreateTime into createTimeText; the
   * parameter order, not the field order, is what bind must match.
   */
  public MessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionMore, @NonNull ConstraintLayout clContent,
      @NonNull FolderTextView itemMessageDesc, @NonNull AppCompatTextView itemMessageHint,
      @NonNull ShapeableImageView itemMessageImg, @NonNull View itemMessageLine,
      @NonNull AppCompatTextView itemMessageTimeStamp, @NonNull FolderTextView itemMessageTitle,
      @NonNull TextView messageCreateTime, @NonNull ConstraintLayout messageTop,
      @NonNull AppCompatImageView showMore) {
    this.rootView = rootView;
    this.actionMoreView = actionMore;
    this.contentLayout = clContent;
    this.messageDescText = itemMessageDesc;
    this.messageHintText = itemMessageHint;
    this.messageImage = itemMessageImg;
    this.messageLine = itemMessageLine;
    this.timeStampText = itemMessageTimeStamp;
    this.messageTitleText = itemMessageTitle;
    this.createTimeText = messageCreateTime;
    this.messageTopLayout = messageTop;
    this.showMoreView = showMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * A view found under an ID but of another class, such as a view under item_message_desc that is
   * not a FolderTextView, fails its cast with ClassCastException instead of reaching the null
   * check.
   */
  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      // cl_content and message_top are both ConstraintLayouts below the root; each is found by its
      // own ID, so each lookup returns the first match for that ID alone.
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      FolderTextView itemMessageDesc = (FolderTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_img;
      ShapeableImageView itemMessageImg = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageImg == null) {
        break missingId;
      }

      id = R.id.item_message_line;
      View itemMessageLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageLine == null) {
        break missingId;
      }

      id = R.id.item_message_time_stamp;
      AppCompatTextView itemMessageTimeStamp = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTimeStamp == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      FolderTextView itemMessageTitle = (FolderTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_top;
      ConstraintLayout messageTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageTop == null) {
        break missingId;
      }

      id = R.id.show_more;
      AppCompatImageView showMore = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed, so a wrong root type fails
      // last, with ClassCastException.
      return new MessageItemBinding((ConstraintLayout) rootView, actionMore, clContent,
          itemMessageDesc, itemMessageHint, itemMessageImg, itemMessageLine,
          itemMessageTimeStamp, itemMessageTitle, messageCreateTime, messageTop, showMore);
    }
    // If both show_more and action_more are missing, the message names action_more because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
