/*
 * Dialog that shows a recommendation and appears only after recommend has been assigned. Callers
 * must set contentView and closeView before it is created, because onCreate installs the first as
 * content and puts a close listener on the second. disposable must also be set, because detaching
 * from the window clears it.
 */
package com.evbetor.app.view;

public final class RecommendDialog extends android.app.Dialog {
    public android.view.View actionView;
    public android.view.View closeView;
    public android.view.View contentView;
    public io.reactivex.disposables.CompositeDisposable disposable;
    public com.elritix.domain.model.DialogRecommend recommend;

    public RecommendDialog(android.content.Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.contentView);
        // The 2 selects which action the shared click listener runs for the close view.
        RecommendDialogClickListener viewClickListener = new RecommendDialogClickListener(this, 2);
        this.closeView.setOnClickListener(viewClickListener);
    }

    @Override public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.disposable.clear();
    }

    @Override public final void onStart() {
        super.onStart();
        int i = getContext().getResources().getDisplayMetrics().widthPixels;
        android.view.Window window = getWindow();
        if (window != null) {
            // The width is 80% of the screen width, so 1080 px gives 864 px, and -2 is
            // WRAP_CONTENT for the height.
            window.setLayout((int) (i * 0.8d), -2);
        }
    }

    @Override public final void show() {
        com.elritix.domain.model.DialogRecommend dialogRecommend = this.recommend;
        // Without a recommendation, show returns without displaying anything.
        if (dialogRecommend == null) {
            return;
        }
        super.show();
    }
}
