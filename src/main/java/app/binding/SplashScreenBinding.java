/*
 * Gives typed references to a splash screen under a ConstraintLayout root: an active image, an
 * active area with its logo image and text, and a countdown row with its number. bind checks nine
 * child IDs in a fixed order and throws an exception naming the first one absent. The root and six
 * of the found views go to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmevia.i18n.app.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView activeImage;

  @NonNull
  public final ConstraintLayout activeView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatTextView logoText;

  @NonNull
  public final LinearLayoutCompat countdownLayout;

  @NonNull
  public final AppCompatTextView countdownText;

  /**
   * The parameter order is not the field order: activeView comes after logoText here, and both
   * logo views come before it.
   */
  public SplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView activeImage, @NonNull AppCompatImageView logoImage,
      @NonNull AppCompatTextView logoText, @NonNull ConstraintLayout activeView,
      @NonNull LinearLayoutCompat countdownLayout, @NonNull AppCompatTextView countdownText) {
    this.rootView = rootView;
    this.activeImage = activeImage;
    this.logoImage = logoImage;
    this.logoText = logoText;
    this.activeView = activeView;
    this.countdownLayout = countdownLayout;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view just tried.
    missingId: {
      id = R.id.splash_active;
      AppCompatImageView activeImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activeImage == null) {
        break missingId;
      }

      id = R.id.splash_active_logo;
      // The logo row, splash_logo and splash_logo_app must all be present for bind to succeed.
      LinearLayoutCompat activeLogo = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activeLogo == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_iv;
      // splash_active_logo_iv and splash_active_logo_tv fill logoImage and logoText.
      AppCompatImageView logoImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_tv;
      AppCompatTextView logoText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.splash_active_view;
      // The cast requires a ConstraintLayout, the same type as the root, so a view of another
      // class here throws ClassCastException.
      ConstraintLayout activeView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activeView == null) {
        break missingId;
      }

      id = R.id.splash_countdown;
      LinearLayoutCompat countdownLayout = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.splash_countdown_num;
      AppCompatTextView countdownText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      AppCompatImageView splashLogo = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_logo_app;
      AppCompatTextView splashLogoApp = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (splashLogoApp == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a ConstraintLayout.
      return new SplashScreenBinding((ConstraintLayout) rootView, activeImage, logoImage, logoText,
          activeView, countdownLayout, countdownText);
    }
    // Example: if splash_countdown_num is absent, the first six checks pass, id holds
    // R.id.splash_countdown_num and the message ends with id/splash_countdown_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
