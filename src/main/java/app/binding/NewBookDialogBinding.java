/*
 * Binds a new-book dialog layout to typed references for its checkbox, price, read tips, submit
 * button, summary and title. bind requires eight children in a fixed order and throws a
 * NullPointerException naming the first absent id. Two of those children are LinearLayoutCompat
 * groups that are only checked for presence and not stored. The root is cast to ConstraintLayout
 * only after every lookup succeeds.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class NewBookDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox newBookCheckbox;

  @NonNull
  public final TextView newBookDisplayPrice;

  @NonNull
  public final TextView newBookReadTips;

  /**
   * Typed as the platform Button, so the layout may hold a Button or any subclass under
   * new_book_submit.
   */
  @NonNull
  public final Button newBookSubmit;

  @NonNull
  public final TextView newBookSummary;

  @NonNull
  public final TextView newBookTitle;

  /**
   * Takes six children, not the eight that bind checks; the two group views never reach it.
   */
  public NewBookDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox newBookCheckbox, @NonNull TextView newBookDisplayPrice,
      @NonNull TextView newBookReadTips, @NonNull Button newBookSubmit,
      @NonNull TextView newBookSummary, @NonNull TextView newBookTitle) {
    this.rootView = rootView;
    this.newBookCheckbox = newBookCheckbox;
    this.newBookDisplayPrice = newBookDisplayPrice;
    this.newBookReadTips = newBookReadTips;
    this.newBookSubmit = newBookSubmit;
    this.newBookSummary = newBookSummary;
    this.newBookTitle = newBookTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBookDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.new_book_checkbox;
      AppCompatCheckBox newBookCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (newBookCheckbox == null) {
        break missingId;
      }

      id = R.id.new_book_display_price;
      TextView newBookDisplayPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newBookDisplayPrice == null) {
        break missingId;
      }

      // The price group must exist or binding fails, even though only the price text view is kept.
      id = R.id.new_book_display_price_group;
      LinearLayoutCompat newBookDisplayPriceGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (newBookDisplayPriceGroup == null) {
        break missingId;
      }

      id = R.id.new_book_read_tips;
      TextView newBookReadTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newBookReadTips == null) {
        break missingId;
      }

      // Same rule as the price group: the read-tips group is required but discarded after the
      // check.
      id = R.id.new_book_read_tips_group;
      LinearLayoutCompat newBookReadTipsGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (newBookReadTipsGroup == null) {
        break missingId;
      }

      id = R.id.new_book_submit;
      Button newBookSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (newBookSubmit == null) {
        break missingId;
      }

      id = R.id.new_book_summary;
      TextView newBookSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newBookSummary == null) {
        break missingId;
      }

      id = R.id.new_book_title;
      TextView newBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newBookTitle == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above either succeeded or left the
      // block.
      return new NewBookDialogBinding((ConstraintLayout) rootView, newBookCheckbox,
          newBookDisplayPrice, newBookReadTips, newBookSubmit, newBookSummary, newBookTitle);
    }
    // With the lookup order above, a layout missing both new_book_submit and new_book_title
    // reports only the submit id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
