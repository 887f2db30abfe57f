/*
 * Drives a slide animation for one view that belongs to an EmailBaseFragment, choosing its
 * behaviour from the mode passed at construction. Modes 0 and 1 place the view one screen width
 * off to the left or right and make it visible when the animation starts. At the end, modes 0 and
 * 1 leave the view as it is, while other modes hide it and reset its translation and alpha. On
 * both end and cancel, the listener sets the fragment's animator field for its direction back to
 * null.
 */
package com.lanmevia.i18n.app.ui.account.email;

import android.animation.Animator;
import android.view.View;

public final class EmailSlideAnimationListener implements Animator.AnimatorListener {
  /**
   * Stores the mode, fragment and view without other work.
   */
  public EmailSlideAnimationListener(EmailBaseFragment emailBaseFragment, View view, int mode) {
    this.mode = mode;
    this.fragment = emailBaseFragment;
    this.view = view;
  }

  /**
   * Same as the other constructor, with the view and fragment arguments swapped.
   */
  public EmailSlideAnimationListener(View view, EmailBaseFragment emailBaseFragment, int mode) {
    this.mode = mode;
    this.view = view;
    this.fragment = emailBaseFragment;
  }
  // 0 and 1 slide the view in from the left or right; any other value hides it at the end
  public final int mode;
  public final View view;
  public final EmailBaseFragment fragment;
  
  private final void onSlideInEnd(Animator animator) {}
  
  private final void onSlideOutEnd(Animator animator) {}
  
  private final void onFadeInStart(Animator animator) {
  }
  
  private final void onFadeInEnd(Animator animator) {
  }
  
  private final void onFadeOutStart(Animator animator) {
  }
  
  private final void onFadeOutEnd(Animator animator) {
  }
  
  @Override
  public final void onAnimationStart(Animator animator) {
    switch (this.mode) {
      case 0:
        // For a screen width of 1080 this sets translationX to -1080. The view is placed before it
        // is made visible, so it does not appear at its resting spot first.
        view.setTranslationX(-fragment.getScreenWidth());
        view.setVisibility(View.VISIBLE);
        break;
      case 1:
        view.setTranslationX(fragment.getScreenWidth());
        view.setVisibility(View.VISIBLE);
        break;
    }
  }
  
  @Override
  public final void onAnimationEnd(Animator animator) {
    // Each branch clears only the fragment field for its own direction.
    switch (this.mode) {
      case 0:
        this.fragment.enterFromLeftAnimator = null;
        break;
      case 1:
        this.fragment.enterFromRightAnimator = null;
        break;
      case 2:
        // Hide the view first, then restore translation and alpha, so the next showing starts from
        // rest at full opacity.
        view.setVisibility(View.GONE);
        view.setTranslationX(0.0f);
        view.setAlpha(1.0f);
        this.fragment.exitToLeftAnimator = null;
        break;
      default:
        view.setVisibility(View.GONE);
        view.setTranslationX(0.0f);
        view.setAlpha(1.0f);
        this.fragment.exitToRightAnimator = null;
        break;
    }
  }
  
  @Override
  public final void onAnimationCancel(Animator animator) {
    // Unlike the end handler, cancel only drops the fragment's reference and leaves the view's
    // visibility, translation and alpha as they were.
    switch (this.mode) {
      case 0:
        this.fragment.enterFromLeftAnimator = null;
        break;
      case 1:
        this.fragment.enterFromRightAnimator = null;
        break;
      case 2:
        this.fragment.exitToLeftAnimator = null;
        break;
      default:
        this.fragment.exitToRightAnimator = null;
        break;
    }
  }
  
  @Override
  public final void onAnimationRepeat(Animator animator) {
  }
}
