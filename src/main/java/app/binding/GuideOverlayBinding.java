/*
 * Binds an overlay layout whose root is a ConstraintLayout: bind looks up five children by id, two
 * plain views for a center circle and its holder, a finger image, a tips text and the FrameLayout
 * holding that text, and stores each in a field. The lookups run in a fixed order, and the first
 * one that returns null is turned into its resource name and thrown in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class GuideOverlayBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View centerCircle;

  @NonNull
  public final View centerCircleHolder;

  @NonNull
  public final AppCompatImageView fingerImage;

  @NonNull
  public final AppCompatTextView tipsText;

  @NonNull
  public final FrameLayout tipsContainer;

  /**
   * centerCircle and centerCircleHolder are adjacent parameters of the same type, so swapping them
   * in bind's call would compile and bind each view to the other field.
   */
  public GuideOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull View centerCircle,
      @NonNull View centerCircleHolder, @NonNull AppCompatImageView fingerImage,
      @NonNull AppCompatTextView tipsText, @NonNull FrameLayout tipsContainer) {
    this.rootView = rootView;
    this.centerCircle = centerCircle;
    this.centerCircleHolder = centerCircleHolder;
    this.fingerImage = fingerImage;
    this.tipsText = tipsText;
    this.tipsContainer = tipsContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.center_circle;
      // Neither center view is cast, so their layout type can change without breaking bind.
      View centerCircle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerCircle == null) {
        break missingId;
      }

      id = R.id.center_circle_holder;
      View centerCircleHolder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerCircleHolder == null) {
        break missingId;
      }

      id = R.id.finger;
      AppCompatImageView finger = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.text_tips;
      // Cast to AppCompatTextView, not TextView, so the layout must declare a view of that type or
      // a subclass for this id.
      AppCompatTextView textTips = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_tips_container;
      FrameLayout textTipsContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTipsContainer == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed.
      return new GuideOverlayBinding((ConstraintLayout) rootView, centerCircle, centerCircleHolder,
          finger, textTips, textTipsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
