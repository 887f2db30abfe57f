/*
 * Bottom-sheet picker for the page flip animation, with overlay, horizontal translation and
 * vertical translation as checkable rows. The current choice is checked on create. Choosing a row
 * checks only that row, sends the chosen FlipAnimation's ordinal to the listener and dismisses,
 * but only when a listener is set. The vertical row is observed through a click stream instead of
 * a plain listener.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.evbetor.app.common.config.FlipAnimation;
import com.lanmevia.i18n.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import shared.view.support.common.ui.ext.internal.DateUtils2;

public class FlipAnimationDialog extends Dialog {
    /**
     * The starting choice comes from the caller; the overlay and horizontal rows overwrite it on
     * tap.
     */
    public FlipAnimation animation;
    public DialogInterface.OnClickListener listener;
    public CheckedTextView mOverlay;
    public CheckedTextView mTranslation;
    public CheckedTextView mTranslationVertical;

    public FlipAnimationDialog(Context context, FlipAnimation flipAnimation) {
        super(context, R.style.BottomDialog);
        this.animation = flipAnimation;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_flip_animation);
        ButterKnife.bind(this);
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(80);
        setCanceledOnTouchOutside(true);
        // A value that matches none of the three, including null, leaves every row unchecked.
        if (this.animation == FlipAnimation.OVERLAY) {
            this.mOverlay.setChecked(true);
        } else if (this.animation == FlipAnimation.TRANSLATION) {
            this.mTranslation.setChecked(true);
        } else if (this.animation == FlipAnimation.TRANSLATION_VERTICAL) {
            this.mTranslationVertical.setChecked(true);
        }
        this.mOverlay.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FlipAnimationDialog.this.mOverlay.setChecked(true);
                FlipAnimationDialog.this.mTranslation.setChecked(false);
                FlipAnimationDialog.this.mTranslationVertical.setChecked(false);
                FlipAnimationDialog.this.animation = FlipAnimation.OVERLAY;
                // Without a listener only the checks change, and the dialog stays open until it is
                // cancelled.
                if (FlipAnimationDialog.this.listener != null) {
                    // The value sent is the enum ordinal, so how the listener reads it depends on
                    // FlipAnimation's declaration order.
                    FlipAnimationDialog.this.listener.onClick(FlipAnimationDialog.this, FlipAnimationDialog.this.animation.ordinal());
                    FlipAnimationDialog.this.dismiss();
                }
            }
        });
        this.mTranslation.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FlipAnimationDialog.this.mOverlay.setChecked(false);
                FlipAnimationDialog.this.mTranslationVertical.setChecked(false);
                FlipAnimationDialog.this.mTranslation.setChecked(true);
                FlipAnimationDialog.this.animation = FlipAnimation.TRANSLATION;
                if (FlipAnimationDialog.this.listener != null) {
                    FlipAnimationDialog.this.listener.onClick(FlipAnimationDialog.this, FlipAnimationDialog.this.animation.ordinal());
                    FlipAnimationDialog.this.dismiss();
                }
            }
        });
        // This row sends TRANSLATION_VERTICAL's ordinal directly and leaves the animation field
        // unchanged.
        DateUtils2.clicks((View) this.mTranslationVertical).a(AndroidSchedulers.mainThread()).c(unit -> {
            FlipAnimationDialog.this.mOverlay.setChecked(false);
            FlipAnimationDialog.this.mTranslation.setChecked(false);
            FlipAnimationDialog.this.mTranslationVertical.setChecked(true);
            if (FlipAnimationDialog.this.listener != null) {
                FlipAnimationDialog.this.listener.onClick(FlipAnimationDialog.this, FlipAnimation.TRANSLATION_VERTICAL.ordinal());
                FlipAnimationDialog.this.dismiss();
            }
        });
    }
}
