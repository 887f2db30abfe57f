package com.evbetor.app.view.manager;

import app.popup.action.UserActionPopActionDetail;

import com.qiyukf.unicorn.ui.viewholder.w_2;

/**
 * Callers manage messages one at a time and control visibility, title and presenter through this
 * contract.
 */
public interface ChatDialogView {

    void addMessage(w_2 message);

    void dismiss();

    void removeMessage(w_2 message);

    void setCanceledOnTouchOutside(boolean cancel);

    void setPresenter(UserActionPopActionDetail presenter);

    void setTitle(String title);

    void show();
}
