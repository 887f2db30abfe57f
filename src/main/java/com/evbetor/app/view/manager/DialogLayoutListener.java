package com.evbetor.app.view.manager;

import android.view.View;

import androidx.appcompat.widget.w1_2;

import q.a0_2;

/**
 * type 0 expects an AdaptiveDialog target. Type 1 and every other value cast target to two other
 * popup classes, so type and target must agree.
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
                // The cap is 80% of the screen height. For example, 2000 px gives 1600 px.
                int screenHeight = (int) (adaptiveDialog.activity.getResources().getDisplayMetrics().heightPixels * 0.8d);
                if (adaptiveDialog.contentLayout.getHeight() > screenHeight) {
                    int i = adaptiveDialog.lastHeight;
                    // Remembering the last cap stops the same height from being reapplied on every
                    // layout pass.
                    if (i != screenHeight) {
                        adaptiveDialog.lastHeight = screenHeight;
                        android.view.Window window = adaptiveDialog.window;
                        if (window != null) {
                            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
                            // A zero cap leaves the window height unchanged but still rewrites the
                            // attributes.
                            if (screenHeight > 0) {
                                attributes.height = screenHeight;
                            }
                            window.setAttributes(attributes);
                        }
                    }
                }
                return;
            case 1:
                q.f_2 menuPopuphelper = (q.f_2) this.target;
                if (!menuPopuphelper.a()) {
                    return;
                }
                java.util.ArrayList arrayList = menuPopuphelper.h;
                // Acts only when at least one entry exists and the first entry's y flag is false.
                if (arrayList.size() > 0 && !((q.e_2) arrayList.get(0)).a.y) {
                    View view = menuPopuphelper.o;
                    // Entries are shown again only while the anchor view is on screen. Otherwise
                    // the whole helper is dismissed.
                    if (view != null && view.isShown()) {
                        for (q.e_2 menuInfo : (java.util.ArrayList<q.e_2>) arrayList) {
                            menuInfo.a.show();
                        }
                        return;
                    }
                    menuPopuphelper.dismiss();
                    return;
                }
                return;
            default:
                a0_2 listPopupWindow = (a0_2) this.target;
                if (!listPopupWindow.a()) {
                    return;
                }
                w1_2 listPopupWindow2 = listPopupWindow.h;
                if (!listPopupWindow2.y) {
                    View view2 = listPopupWindow.m;
                    // Same rule with a single window: show again while the anchor is on screen,
                    // else dismiss.
                    if (view2 != null && view2.isShown()) {
                        listPopupWindow2.show();
                        return;
                    } else {
                        listPopupWindow.dismiss();
                        return;
                    }
                }
                return;
        }
    }
}
