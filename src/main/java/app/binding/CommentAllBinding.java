/*
 * Binds the views of a screen layout whose root is a CoordinatorLayout. The static bind method
 * looks up twenty child ids in a fixed order and stops at the first lookup that returns null;
 * otherwise it passes the root and eighteen of the found views to the constructor, which stores
 * them in public final fields. The views with ids backdrop and book_comment_cover_card are only
 * checked for presence and are not kept. A missing id ends in a NullPointerException carrying that
 * id's resource name, and a view whose type does not match its cast ends in a ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

public final class CommentAllBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the view with id book_comment_category. Field names differ from the layout ids, so the
   * only place that fixes which view lands in which field is the constructor call at the end of
   * bind.
   */
  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView ageClassText;

  @NonNull
  public final LinearLayoutCompat ageClassGroup;

  @NonNull
  public final AppCompatImageView ageClassImage;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final TextView readButton;

  @NonNull
  public final TextView readTopButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ScrollChildSwipeRefreshLayout scrollRefresh;

  /**
   * Holds the view with id comment_edit_input_group, which bind casts to TextView; if the layout
   * gives that id any other view type, bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView editInputText;

  @NonNull
  public final NewStatusLayout statusLayout;

  /**
   * Holds the view with id line; bind does not cast it, so any View type is accepted here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the view with id topPanel, cast to FrameLayout in bind.
   */
  @NonNull
  public final FrameLayout topPanel;

  /**
   * Stores each argument as given, with no checks of its own. Many parameters share a type (nine
   * are TextView), so arguments swapped in the call would still compile but put views in the wrong
   * fields; the order in bind's call must match this parameter list exactly.
   */
  public CommentAllBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView categoryText,
      @NonNull TextView countText, @NonNull TextView statusText, @NonNull TextView titleText,
      @NonNull TextView ageClassText, @NonNull LinearLayoutCompat ageClassGroup,
      @NonNull AppCompatImageView ageClassImage, @NonNull AppCompatImageView coverImage,
      @NonNull TextView readButton, @NonNull TextView readTopButton, @NonNull AppBarLayout appBar,
      @NonNull ScrollChildSwipeRefreshLayout scrollRefresh, @NonNull TextView editInputText,
      @NonNull NewStatusLayout statusLayout, @NonNull View divider,
      @NonNull RecyclerView commentList, @NonNull Toolbar toolbar,
      @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.countText = countText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.ageClassText = ageClassText;
    this.ageClassGroup = ageClassGroup;
    this.ageClassImage = ageClassImage;
    this.coverImage = coverImage;
    this.readButton = readButton;
    this.readTopButton = readTopButton;
    this.appBar = appBar;
    this.scrollRefresh = scrollRefresh;
    this.editInputText = editInputText;
    this.statusLayout = statusLayout;
    this.divider = divider;
    this.commentList = commentList;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same CoordinatorLayout object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static CommentAllBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; the code after the block turns that id into a name.
    int id;
    // Each null lookup breaks out to the throw, and the only other way out is the return, so
    // reaching the code after this block always means a view was missing. Example: if
    // book_comment_count is absent, the first two lookups succeed, id becomes
    // R.id.book_comment_count, that lookup returns null, and the error names book_comment_count.
    missingId: {
      id = R.id.backdrop;
      // Only the presence of this view is checked; no field keeps it, yet removing it from the
      // layout still makes bind throw.
      ConstraintLayout backdrop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.book_comment_category;
      TextView bookCommentCategory = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookCommentCategory == null) {
        break missingId;
      }

      id = R.id.book_comment_count;
      TextView bookCommentCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookCommentCount == null) {
        break missingId;
      }

      id = R.id.book_comment_cover_card;
      // Checked for presence only, like the backdrop; the cover card is not stored.
      CardView bookCommentCoverCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookCommentCoverCard == null) {
        break missingId;
      }

      id = R.id.book_comment_status;
      TextView bookCommentStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookCommentStatus == null) {
        break missingId;
      }

      id = R.id.book_comment_title;
      TextView bookCommentTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookCommentTitle == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class;
      TextView bookDetailAgeClass = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAgeClass == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class_group;
      LinearLayoutCompat bookDetailAgeClassGroup = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAgeClassGroup == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class_img;
      AppCompatImageView bookDetailAgeClassImg = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAgeClassImg == null) {
        break missingId;
      }

      id = R.id.book_detail_cover;
      AppCompatImageView bookDetailCover = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCover == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      TextView bookDetailRead = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRead == null) {
        break missingId;
      }

      id = R.id.book_detail_read_top;
      TextView bookDetailReadTop = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailReadTop == null) {
        break missingId;
      }

      id = R.id.comment_all_appbar;
      AppBarLayout commentAllAppbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentAllAppbar == null) {
        break missingId;
      }

      id = R.id.comment_all_scroll;
      ScrollChildSwipeRefreshLayout commentAllScroll = (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentAllScroll == null) {
        break missingId;
      }

      id = R.id.comment_edit_input_group;
      TextView commentEditInputGroup = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentEditInputGroup == null) {
        break missingId;
      }

      id = R.id.comment_list_status;
      NewStatusLayout commentListStatus = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentListStatus == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up without a cast, matching the plain View type of the divider field.
      View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child lookup has succeeded, so a
      // missing child is reported before a wrong root type would throw a ClassCastException.
      return new CommentAllBinding((CoordinatorLayout) rootView, bookCommentCategory, bookCommentCount,
          bookCommentStatus, bookCommentTitle, bookDetailAgeClass, bookDetailAgeClassGroup,
          bookDetailAgeClassImg, bookDetailCover, bookDetailRead, bookDetailReadTop,
          commentAllAppbar, commentAllScroll, commentEditInputGroup, commentListStatus, line,
          listComment, toolbar, topPanel);
    }
    // getResourceName returns the id in package:type/entry form, which makes the message name the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
