/*
 * Binds and unbinds SignSuccessDialog's annotated view fields for ButterKnife: a constructor looks
 * each view up by id under a root view and stores it in the dialog's field, and unbind later
 * clears them all. ButterKnife.bind(this, layoutView) in the dialog reaches the two-argument
 * constructor with the inflated layout as root.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class SignSuccessDialog_ViewBinding implements Unbinder {
  private SignSuccessDialog target;

  /**
   * With no root given, the dialog window's decor view is searched.
   */
  public SignSuccessDialog_ViewBinding(SignSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignSuccessDialog_ViewBinding(SignSuccessDialog target, View source) {
    this.target = target;
    // findRequiredView throws IllegalStateException naming the field when the id is absent under
    // source; the AsType variants also check the view's class.
    target.mPositive = Utils.findRequiredView(source, R.id.dialog_common_button_positive, "field 'mPositive'");
    target.mPositiveAD = Utils.findRequiredViewAsType(source, R.id.dialog_common_button_positive_with_ad, "field 'mPositiveAD'", TextView.class);
    target.mRecommendGroup = Utils.findRequiredView(source, R.id.dialog_recommend_title_group, "field 'mRecommendGroup'");
    target.mDialogCommonTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'mDialogCommonTitle'", TextView.class);
    target.mDialogSignDay = Utils.findRequiredViewAsType(source, R.id.dialog_sign_day, "field 'mDialogSignDay'", TextView.class);
    target.mPremiumNext = Utils.findRequiredViewAsType(source, R.id.dialog_sign_premium_next, "field 'mPremiumNext'", TextView.class);
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.dialog_banner_cover, "field 'mBannerImageView'", ImageView.class);
    target.mBookListView = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_list, "field 'mBookListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignSuccessDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPositive = null;
    target.mPositiveAD = null;
    target.mRecommendGroup = null;
    target.mDialogCommonTitle = null;
    target.mDialogSignDay = null;
    target.mPremiumNext = null;
    target.mRecommendTitle = null;
    target.mBannerImageView = null;
    target.mBookListView = null;
  }
}
