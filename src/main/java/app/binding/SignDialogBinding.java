/*
 * Collects the views of a sign dialog rooted at a ConstraintLayout. These are a banner image,
 * title, day and premium text, two positive buttons, and a recommendation title group with its
 * list. bind looks up ten ids one after another, leaves the labelled block at the first that
 * resolves to null, and turns that id into a NullPointerException message. When all resolve, it
 * casts the root and passes the children to the constructor. Fields are public and final, so a
 * caller binds once and then configures the views through the returned holder.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class SignDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogBannerCover;

  /**
   * dialogCommonButtonPositive and dialogCommonButtonPositiveWithAd are separate views of the same
   * type. Code choosing which button to show must reference the right field, since nothing in the
   * type tells them apart.
   */
  @NonNull
  public final TextView dialogCommonButtonPositive;

  @NonNull
  public final TextView dialogCommonButtonPositiveWithAd;

  @NonNull
  public final TextView dialogCommonTitle;

  @NonNull
  public final RecyclerView dialogRecommendList;

  @NonNull
  public final TextView dialogRecommendTitle;

  /**
   * Typed as ConstraintLayout, so bind also fails with ClassCastException if the view with this id
   * is a different layout class.
   */
  @NonNull
  public final ConstraintLayout dialogRecommendTitleGroup;

  @NonNull
  public final TextView dialogSignDay;

  @NonNull
  public final TextView dialogSignPremiumNext;

  /**
   * Six of the nine child parameters are TextView, so their relative order holds only by matching
   * bind's call. A swap compiles and binds, for example, the day text to the title field.
   */
  public SignDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogBannerCover,
      @NonNull TextView dialogCommonButtonPositive,
      @NonNull TextView dialogCommonButtonPositiveWithAd, @NonNull TextView dialogCommonTitle,
      @NonNull RecyclerView dialogRecommendList, @NonNull TextView dialogRecommendTitle,
      @NonNull ConstraintLayout dialogRecommendTitleGroup, @NonNull TextView dialogSignDay,
      @NonNull TextView dialogSignPremiumNext) {
    this.rootView = rootView;
    this.dialogBannerCover = dialogBannerCover;
    this.dialogCommonButtonPositive = dialogCommonButtonPositive;
    this.dialogCommonButtonPositiveWithAd = dialogCommonButtonPositiveWithAd;
    this.dialogCommonTitle = dialogCommonTitle;
    this.dialogRecommendList = dialogRecommendList;
    this.dialogRecommendTitle = dialogRecommendTitle;
    this.dialogRecommendTitleGroup = dialogRecommendTitleGroup;
    this.dialogSignDay = dialogSignDay;
    this.dialogSignPremiumNext = dialogSignPremiumNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Example: if dialog_common_button_positive_with_ad is missing, the banner cover and first
   * button are found and id is set to the ad button's id. That lookup returns null, and the thrown
   * message names dialog_common_button_positive_with_ad.
   */
  @NonNull
  public static SignDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_banner_cover;
      AppCompatImageView dialogBannerCover =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogBannerCover == null) {
        break missingId;
      }

      id = R.id.dialog_common_button_positive;
      TextView dialogCommonButtonPositive =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonButtonPositive == null) {
        break missingId;
      }

      id = R.id.dialog_common_button_positive_with_ad;
      TextView dialogCommonButtonPositiveWithAd =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonButtonPositiveWithAd == null) {
        break missingId;
      }

      id = R.id.dialog_common_title;
      TextView dialogCommonTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      id = R.id.dialog_hint_group;
      LinearLayout dialogHintGroup =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogHintGroup == null) {
        break missingId;
      }

      id = R.id.dialog_recommend_list;
      RecyclerView dialogRecommendList =
          (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogRecommendList == null) {
        break missingId;
      }

      id = R.id.dialog_recommend_title;
      TextView dialogRecommendTitle =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogRecommendTitle == null) {
        break missingId;
      }

      id = R.id.dialog_recommend_title_group;
      ConstraintLayout dialogRecommendTitleGroup =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogRecommendTitleGroup == null) {
        break missingId;
      }

      id = R.id.dialog_sign_day;
      TextView dialogSignDay = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogSignDay == null) {
        break missingId;
      }

      id = R.id.dialog_sign_premium_next;
      TextView dialogSignPremiumNext =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogSignPremiumNext == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new SignDialogBinding((ConstraintLayout) rootView, dialogBannerCover,
          dialogCommonButtonPositive, dialogCommonButtonPositiveWithAd, dialogCommonTitle,
          dialogRecommendList, dialogRecommendTitle, dialogRecommendTitleGroup, dialogSignDay,
          dialogSignPremiumNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
