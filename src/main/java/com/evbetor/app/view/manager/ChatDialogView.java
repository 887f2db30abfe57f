package com.evbetor.app.view.manager;

import app.popup.action.UserActionPopActionDetail;

import android.view.View;

/**
 * Callers manage messages one at a time and control visibility, title and presenter through this
 * contract.
 */
public interface ChatDialogView {

    void addMessage(View.OnClickListener message);

    void dismiss();

    void removeMessage(View.OnClickListener message);

    void setCanceledOnTouchOutside(boolean cancel);

    void setPresenter(UserActionPopActionDetail presenter);

    void setTitle(String title);

    void show();
}
