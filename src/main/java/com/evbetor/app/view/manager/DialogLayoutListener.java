/*
 * Limits an AdaptiveDialog's window height to 80% of its activity's screen height whenever its
 * content lays out taller than that.
 */
package com.evbetor.app.view.manager;

/**
 * type 0 expects an AdaptiveDialog target; other types do nothing.
 */
public final class DialogLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public DialogLayoutListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override public final void onGlobalLayout() {
        switch (this.type) {
            case 0:
                com.evbetor.app.view.manager.AdaptiveDialog adaptiveDialog = (com.evbetor.app.view.manager.AdaptiveDialog) this.target;
                // On a 2000 px tall screen the cap is 1600 px.
                int screenHeight = (int) (adaptiveDialog.activity.getResources().getDisplayMetrics().heightPixels * 0.8d);
                // Content at or below the cap leaves the window untouched.
                if (adaptiveDialog.contentLayout.getHeight() > screenHeight) {
                    int i = adaptiveDialog.lastHeight;
                    // lastHeight holds the cap already applied, so later layout passes at the same
                    // screen height skip rewriting the window attributes.
                    if (i != screenHeight) {
                        adaptiveDialog.lastHeight = screenHeight;
                        android.view.Window window = adaptiveDialog.window;
                        if (window != null) {
                            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
                            // A zero cap still writes the attributes back, unchanged.
                            if (screenHeight > 0) {
                                attributes.height = screenHeight;
                            }
                            window.setAttributes(attributes);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }
}
