/*
 * Wraps a layout rooted in a ConstraintLayout and exposes a close button and a RecyclerView; bind
 * looks both up by id, throws a NullPointerException naming whichever is missing first, and
 * otherwise constructs the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class RecommendBookBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final RecyclerView recommendBookList;

  public RecommendBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull RecyclerView recommendBookList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recommendBookList = recommendBookList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is checked first, so if both views are absent the message names R.id.btn_close.
      id = R.id.btn_close;
      AppCompatImageButton btnClose =
          (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Looked up by rv_recommend_book_list, an id whose name differs from the field's; renaming
      // the field does not affect the lookup.
      id = R.id.rv_recommend_book_list;
      RecyclerView recommendBookList =
          (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendBookList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups pass.
      return new RecommendBookBinding((ConstraintLayout) rootView, btnClose, recommendBookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
