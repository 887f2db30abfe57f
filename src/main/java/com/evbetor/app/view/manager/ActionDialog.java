package com.evbetor.app.view.manager;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.popup.action.UserActionPopActionDetail;

import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;

/**
 * Base of the remote action dialogs shown over an activity. On the first show the subclass builds
 * its content (d, which hands the root to c), sets its listeners (b) and fills it from the detail
 * (a); the content then goes into an AdaptiveDialog. removeMessage keeps the cancel listener (c),
 * called after the dialog closed, and addMessage the action listener (d).
 */
public abstract class ActionDialog implements ChatDialogView {

    /** The activity the dialog is shown over. */
    public Object b;

    /** The cancel listener. */
    public View.OnClickListener c;

    /** The action listener. */
    public View.OnClickListener d;

    private AdaptiveDialog dialog;
    private View content;
    private UserActionPopActionDetail detail;
    private boolean cancelOnTouchOutside = true;

    public ActionDialog(BaseActivity activity) {
        this.b = activity;
    }

    /** Inflates the content and passes its root to c(View). */
    public abstract void d();

    /** Sets the click listeners of the content. */
    public abstract void b();

    /** Fills the content from the detail. */
    public abstract void a(UserActionPopActionDetail detail);

    public void r(View.OnClickListener listener) {
        this.c = listener;
    }

    public void e(View.OnClickListener listener) {
        this.d = listener;
    }

    /** Sets the content root; it must be a ConstraintLayout. */
    public final void c(View view) {
        this.content = view;
    }

    @Override
    public void addMessage(View.OnClickListener message) {
        e(message);
    }

    @Override
    public void removeMessage(View.OnClickListener message) {
        r(message);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void setPresenter(UserActionPopActionDetail presenter) {
        this.detail = presenter;
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void show() {
        if (dialog == null) {
            BaseActivity activity = (BaseActivity) b;
            d();
            b();
            if (detail != null) {
                a(detail);
            }
            AdaptiveDialog created = new AdaptiveDialog(activity, R.style.Theme_AppCompat_Dialog_Loading);
            created.activity = activity;
            created.contentLayout = (ConstraintLayout) content;
            created.cancelOnTouchOutside = cancelOnTouchOutside;
            created.window = created.getWindow();
            dialog = created;
        }
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
