/*
 * Fills RewardDialog's cover, subject, summary, reward grid and progress bar fields from its
 * inflated layout. Each lookup names the expected type and quotes the field name.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

import elritix.io.component.widget.GridFlowLayout;

public class RewardDialog_ViewBinding implements Unbinder {
    /**
     * mValueView must resolve to a GridFlowLayout, since the dialog sets its item click listener
     * and uses the tapped position.
     */
    public RewardDialog_ViewBinding(RewardDialog rewardDialog, View view) {
        rewardDialog.mCover = c.c(view, R.id.reward_book_cover, "field 'mCover'", ImageView.class);
        rewardDialog.mSubject = c.c(view, R.id.reward_subject, "field 'mSubject'", TextView.class);
        rewardDialog.mSummery = c.c(view, R.id.reward_summery, "field 'mSummery'", TextView.class);
        rewardDialog.mValueView = c.c(view, R.id.reward_value, "field 'mValueView'", GridFlowLayout.class);
        rewardDialog.mProgressBar = c.c(view, R.id.reward_progress, "field 'mProgressBar'", ContentLoadingProgressBar.class);
    }

    // Bound views are not released here.
    public void unbind() {
    }
}
