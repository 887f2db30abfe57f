/*
 * Fills BatchSubscribeDialog's view fields from the inflated dialog_batch_subscribe layout when
 * ButterKnife.bind runs. Every lookup is required: ButterKnife's Utils throws if the id is missing
 * or the view has the wrong type. The quoted field name goes into that error message.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class BatchSubscribeDialog_ViewBinding implements Unbinder {
    /**
     * mSubmitLayout, mLoadingLayout and mResultLayout are bound as plain Views, because the dialog
     * only changes their visibility. The other fields are cast to their widget types.
     */
    public BatchSubscribeDialog_ViewBinding(BatchSubscribeDialog batchSubscribeDialog, View view) {
        batchSubscribeDialog.mSubSum = Utils.findRequiredViewAsType(view, R.id.batch_subscribe_sum, "field 'mSubSum'", RadioGroup.class);
        batchSubscribeDialog.mConfirm = Utils.findRequiredViewAsType(view, R.id.batch_subscribe_confirm, "field 'mConfirm'", Button.class);
        batchSubscribeDialog.mSubmitLayout = Utils.findRequiredView(view, R.id.batch_subscribe_submit, "field 'mSubmitLayout'");
        batchSubscribeDialog.mLoadingLayout = Utils.findRequiredView(view, R.id.batch_subscribe_loading, "field 'mLoadingLayout'");
        batchSubscribeDialog.mResultLayout = Utils.findRequiredView(view, R.id.batch_subscribe_result, "field 'mResultLayout'");
        batchSubscribeDialog.mDisplay = Utils.findRequiredViewAsType(view, R.id.batch_subscribe_display, "field 'mDisplay'", TextView.class);
        batchSubscribeDialog.mButton = Utils.findRequiredViewAsType(view, R.id.batch_subscribe_button, "field 'mButton'", Button.class);
        batchSubscribeDialog.mIcon = Utils.findRequiredViewAsType(view, R.id.batch_subscribe_icon, "field 'mIcon'", ImageView.class);
        batchSubscribeDialog.mHintChapter = Utils.findRequiredViewAsType(view, R.id.batch_subscribe_hint_chapter, "field 'mHintChapter'", TextView.class);
    }

    // Bound views are not released here.
    public void unbind() {
    }
}
