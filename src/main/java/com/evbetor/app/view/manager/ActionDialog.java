package com.evbetor.app.view.manager;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.popup.action.UserActionPopActionDetail;

import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;

/**
 * Base of the remote action dialogs shown over an activity. On the first show the subclass builds
 * its content (createContent, which hands the root to setContent), sets its listeners
 * (setListeners) and fills it from the detail (bindDetail); the content then goes into an
 * AdaptiveDialog. setCancelListener keeps the cancel listener, called after the dialog closed, and
 * setActionListener the action listener.
 */
public abstract class ActionDialog implements ChatDialogView {

    /** The activity the dialog is shown over. */
    public BaseActivity activity;

    /** The cancel listener. */
    public View.OnClickListener cancelListener;

    /** The action listener. */
    public View.OnClickListener actionListener;

    private AdaptiveDialog dialog;
    private View content;
    private UserActionPopActionDetail detail;
    private boolean cancelOnTouchOutside = true;

    public ActionDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /** Inflates the content and passes its root to setContent(View). */
    public abstract void createContent();

    /** Sets the click listeners of the content. */
    public abstract void setListeners();

    /** Fills the content from the detail. */
    public abstract void bindDetail(UserActionPopActionDetail detail);

    @Override
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
    }

    /** Sets the content root; it must be a ConstraintLayout. */
    public final void setContent(View view) {
        this.content = view;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void setDetail(UserActionPopActionDetail detail) {
        this.detail = detail;
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void show() {
        if (dialog == null) {
            createContent();
            setListeners();
            if (detail != null) {
                bindDetail(detail);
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
