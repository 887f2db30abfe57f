/*
 * Handles a tap on a recommendation row by opening the book detail screen for that row's item with
 * the source tag "popup", then dismissing the dialog. The row id comes from
 * RecommendAdapter.getItemId, which reads the item's own id field.
 */
package com.evbetor.app.view;

import app.model.Recommend;

public final class RecommendItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final RecommendAdapter adapter;
    public final RecommendDialog dialog;
    public final Recommend info;

    public RecommendItemClickListener(RecommendDialog recommendDialog, Recommend recommend, RecommendAdapter recommendAdapter) {
        super();
        this.dialog = recommendDialog;
        this.info = recommend;
        this.adapter = recommendAdapter;
    }

    @Override public final void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, android.view.View view, int position) {
        java.util.HashMap hashMap = new java.util.HashMap();
        // The recommendation's position and the row id are stored as strings.
        hashMap.put("position", this.info.getPosition() + "");
        hashMap.put("book_id", adapter.getItemId(position) + "");
        android.content.Context context = this.dialog.getContext();
        // The adapter returns a long id, which is narrowed to int for the detail screen.
        int itemId = (int) this.adapter.getItemId(position);
        com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper.startBookDetail(context, "popup", itemId);
        // Dismissal comes after the detail screen has been started.
        this.dialog.dismiss();
    }
}
