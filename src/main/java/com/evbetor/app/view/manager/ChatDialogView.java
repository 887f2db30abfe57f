package com.evbetor.app.view.manager;

import app.popup.action.UserActionPopActionDetail;

import android.view.View;

/**
 * Callers set the action and cancel listeners and the detail, and control visibility and title
 * through this contract.
 */
public interface ChatDialogView {

    void setActionListener(View.OnClickListener listener);

    void dismiss();

    void setCancelListener(View.OnClickListener listener);

    void setCanceledOnTouchOutside(boolean cancel);

    void setDetail(UserActionPopActionDetail detail);

    void setTitle(String title);

    void show();
}
