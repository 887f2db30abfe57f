/*
 * Wraps a layout rooted in a CoordinatorLayout and exposes seven of its children as typed fields:
 * two TextViews, a ScrollChildSwipeRefreshLayout, an input-group ConstraintLayout, a
 * NewStatusLayout, a RecyclerView and a Toolbar. The static bind method checks eight ids in a
 * fixed order and throws a NullPointerException that names the first absent one. Otherwise it
 * passes the found views to the constructor, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

/**
 * All fields are final and set once in the constructor; the binding never refreshes them, so it
 * describes only the tree passed to bind.
 */
public final class CommentListBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView bookDetailReadTop;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final ScrollChildSwipeRefreshLayout commentAllScroll;

  /**
   * The input group is kept, while the submit view that bind also checks has no field.
   */
  @NonNull
  public final ConstraintLayout commentEditInputGroup;

  @NonNull
  public final NewStatusLayout commentListStatus;

  @NonNull
  public final RecyclerView listComment;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes seven views, one fewer than bind looks up, because the submit view is not stored.
   */
  public CommentListBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bookDetailReadTop, @NonNull TextView chapterTitle,
      @NonNull ScrollChildSwipeRefreshLayout commentAllScroll,
      @NonNull ConstraintLayout commentEditInputGroup,
      @NonNull NewStatusLayout commentListStatus, @NonNull RecyclerView listComment,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bookDetailReadTop = bookDetailReadTop;
    this.chapterTitle = chapterTitle;
    this.commentAllScroll = commentAllScroll;
    this.commentEditInputGroup = commentEditInputGroup;
    this.commentListStatus = commentListStatus;
    this.listComment = listComment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup to fail decides the message: if both top text views are absent, id still
      // holds R.id.book_detail_read_top when the block is left.
      id = R.id.book_detail_read_top;
      TextView bookDetailReadTop = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailReadTop == null) {
        break missingId;
      }

      id = R.id.chapter_title;
      TextView chapterTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.comment_all_scroll;
      ScrollChildSwipeRefreshLayout commentAllScroll =
          (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentAllScroll == null) {
        break missingId;
      }

      id = R.id.comment_edit_input_group;
      ConstraintLayout commentEditInputGroup =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentEditInputGroup == null) {
        break missingId;
      }

      // Required for bind to succeed and cast to LinearLayout, yet it is not passed to the
      // constructor, so callers cannot reach it through this binding.
      id = R.id.comment_edit_submit;
      LinearLayout commentEditSubmit =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentEditSubmit == null) {
        break missingId;
      }

      id = R.id.comment_list_status;
      NewStatusLayout commentListStatus =
          (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentListStatus == null) {
        break missingId;
      }

      id = R.id.list_comment;
      RecyclerView listComment = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listComment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all eight lookups pass, so a root of
      // another type fails here with ClassCastException.
      return new CommentListBinding2((CoordinatorLayout) rootView, bookDetailReadTop, chapterTitle,
          commentAllScroll, commentEditInputGroup, commentListStatus, listComment, toolbar);
    }
    // getResourceName turns the id held at the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
