/*
 * Binds a dialog layout with a ConstraintLayout root and two included item layouts. bind checks
 * nine child ids in a fixed order, stores the coupon text and the positive text, and binds each
 * included view through EventItemBinding.bind, keeping the two nested bindings as fields. The
 * content, hint group, description, title and recharge_center views are only checked for presence.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class RechargeDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView positiveText;

  /**
   * A nested binding for the view with id include1; its views are reached through it, for example
   * includeFirst.nameText.
   */
  @NonNull
  public final EventItemBinding includeFirst;

  /**
   * The nested binding for include2, built the same way as includeFirst.
   */
  @NonNull
  public final EventItemBinding includeSecond;

  /**
   * includeFirst and includeSecond share a type, so their order in bind's call decides which
   * included view each field refers to.
   */
  public RechargeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponText, @NonNull TextView positiveText,
      @NonNull EventItemBinding includeFirst, @NonNull EventItemBinding includeSecond) {
    this.rootView = rootView;
    this.couponText = couponText;
    this.positiveText = positiveText;
    this.includeFirst = includeFirst;
    this.includeSecond = includeSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dia_content;
      ConstraintLayout diaContent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (diaContent == null) {
        break missingId;
      }

      id = R.id.dialog_hint_group;
      ConstraintLayout dialogHintGroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogHintGroup == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_coupon;
      TextView couponText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_desc;
      TextView dialogRechargeDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogRechargeDesc == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_positive;
      TextView positiveText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_title;
      TextView dialogRechargeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogRechargeTitle == null) {
        break missingId;
      }

      id = R.id.include1;
      View include1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // Runs right after include1 is found and before include2 is looked up. If the included
      // layout lacks one of its own ids, EventItemBinding.bind throws its own NullPointerException
      // naming that inner id, and the missingId path here is not taken; an included root that is
      // not a ConstraintLayout fails there with a ClassCastException.
      EventItemBinding binding_include1 = EventItemBinding.bind(include1);

      id = R.id.include2;
      View include2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Same nested bind for include2; any error inside it comes before recharge_center is
      // checked.
      EventItemBinding binding_include2 = EventItemBinding.bind(include2);

      id = R.id.recharge_center;
      // Checked only for presence, after both nested bindings have been built, so a fault inside
      // an include is reported before a missing recharge_center.
      LinearLayoutCompat rechargeCenter = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rechargeCenter == null) {
        break missingId;
      }

      // Only two of the directly looked-up views reach the constructor; the rest serve as presence
      // checks.
      return new RechargeDialogBinding((ConstraintLayout) rootView, couponText, positiveText,
          binding_include1, binding_include2);
    }
    // Reached only by a break from a direct lookup here, never from a failure inside a nested
    // bind, which throws on its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
