/*
 * Binds a reward dialog with a ConstraintLayout root, a coin text and an ok text. bind requires
 * reward_coin, reward_dialog_img and reward_ok, in that order, and stores the two texts with the
 * cast root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmevia.i18n.app.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rewardCoin;

  @NonNull
  public final AppCompatTextView rewardOk;

  public RewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rewardCoin, @NonNull AppCompatTextView rewardOk) {
    this.rootView = rootView;
    this.rewardCoin = rewardCoin;
    this.rewardOk = rewardOk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.reward_coin;
      AppCompatTextView rewardCoin = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardCoin == null) {
        break missingId;
      }

      // The dialog image is required: if it is absent, bind throws naming reward_dialog_img even
      // when reward_ok is also missing, since it is checked first.
      id = R.id.reward_dialog_img;
      AppCompatImageView rewardDialogImg = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardDialogImg == null) {
        break missingId;
      }

      id = R.id.reward_ok;
      AppCompatTextView rewardOk = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardOk == null) {
        break missingId;
      }

      // The root cast runs after the three checks; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RewardDialogBinding((ConstraintLayout) rootView, rewardCoin, rewardOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
