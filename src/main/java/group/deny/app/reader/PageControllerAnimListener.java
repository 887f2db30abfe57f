/*
 * Ends a hide animation on the reader's control overlay. Once the animator finishes, the parts the
 * mode names are set to GONE, and the overlay itself goes GONE too when getVisibilityFlags returns
 * 0; any nonzero value leaves it shown. Only the format-menu branch calls the superclass and, when
 * the overlay is hidden, restores full-screen UI on the root view.
 */
package group.deny.app.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evbetor.app.util.CommonUtils;

public final class PageControllerAnimListener extends AnimatorListenerAdapter {
    public final int mode;
    public final PageControllerView controllerView;

    public PageControllerAnimListener(PageControllerView controllerView, int mode) {
        this.mode = mode;
        this.controllerView = controllerView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Mode 0 finishes hiding the top and bottom bars and the page indicator; any other mode
        // finishes hiding the format menu.
        switch (mode) {
            case 0: {
                controllerView.topPanel.setVisibility(View.GONE);
                controllerView.bottomBar.setVisibility(View.GONE);
                controllerView.pageIndicator.setVisibility(View.GONE);
                if (controllerView.getVisibilityFlags() == 0) {
                    controllerView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                super.onAnimationEnd(animation);
                controllerView.formatMenu.setVisibility(View.GONE);
                boolean allHidden;
                if (controllerView.getVisibilityFlags() == 0) {
                    allHidden = true;
                } else {
                    allHidden = false;
                }
                if (allHidden) {
                    controllerView.setVisibility(View.GONE);
                    // Runs only after the overlay is hidden, and only in this branch; mode 0
                    // leaves the window UI as it is.
                    CommonUtils.setFullScreenUi(controllerView.getRootView());
                }
                return;
            }
        }
    }
}
