/*
 * Dialog that fits itself to its content. onCreate sets the window width to 70% of the screen and
 * registers a layout listener, which later caps the height at 80% of the activity's screen height
 * once the content grows taller. Callers must set activity, contentLayout and window beforehand.
 * show does nothing when the activity is missing or finishing, and both show and dismiss swallow
 * the exceptions they catch.
 */
package com.evbetor.app.view.manager;

import com.lanmevia.i18n.app.BaseActivity;

public final class AdaptiveDialog extends android.app.Dialog {
    public BaseActivity activity;
    public androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public boolean cancelOnTouchOutside;
    public int lastHeight;
    public android.view.Window window;

    @Override public final void dismiss() {
        try {
            // Any exception from dismissing, for example on an already detached window, is
            // ignored.
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.view.View view = this.contentLayout;
        setContentView(view);
        // Type 0 makes the listener treat this dialog as an AdaptiveDialog and cap its height.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new com.evbetor.app.view.manager.DialogLayoutListener(this, 0));
        try {
            int i = getContext().getResources().getDisplayMetrics().widthPixels;
            android.view.Window window = this.window;
            if (window != null) {
                android.view.WindowManager.LayoutParams attributes = window.getAttributes();
                if (i > 0) {
                    // A 1080 px wide screen gives 756 px, and a zero width leaves the current
                    // width unchanged.
                    attributes.width = (int) (i * 0.7d);
                }
                window.setAttributes(attributes);
            }
        } catch (Exception e) {
        }
        // Only the false case is applied, so otherwise the Dialog's default touch-outside
        // behaviour stays.
        if (!this.cancelOnTouchOutside) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override public final void show() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null && !baseActivity.isFinishing()) {
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public AdaptiveDialog(android.content.Context context, int themeResId) {
        super(context, themeResId);
    }
}
