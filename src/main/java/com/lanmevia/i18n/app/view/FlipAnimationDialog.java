/*
 * Bottom dialog for picking one of three FlipAnimation values, shown as checkable rows. onCreate
 * checks the row matching the animation passed to the constructor. Each row's click runs a static
 * select method that checks only that row and stores the value in animation. When
 * selectionListener is set, that method also reports the enum ordinal and dismisses the dialog.
 * The vertical row is wired through an RxBinding click stream, and the other two through plain
 * click listeners.
 */
package com.lanmevia.i18n.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.evbetor.app.common.config.FlipAnimation;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lanmevia.i18n.app.R;


public class FlipAnimationDialog extends Dialog {

    /**
     * Gets the chosen value as FlipAnimation.ordinal() in the which argument, so decoding it
     * depends on the enum's declaration order.
     */
    public DialogInterface.OnClickListener selectionListener;

    /**
     * Holds the current choice; it is read once in onCreate and overwritten by each select method.
     */
    public FlipAnimation animation;

    @BindView(R.id.flip_animation_overlay)
    CheckedTextView mOverlay;
    @BindView(R.id.flip_animation_translation)
    CheckedTextView mTranslation;
    @BindView(R.id.flip_animation_translation_vertical)
    CheckedTextView mTranslationVertical;

    public FlipAnimationDialog(Context context, FlipAnimation animation) {
        super(context, R.style.BottomDialog);
        this.animation = animation;
    }

    // Checks the vertical option, stores it in the field and reports it to the listener.
    public static void selectTranslationVertical(FlipAnimationDialog dialog) {
        dialog.mOverlay.setChecked(false);
        dialog.mTranslation.setChecked(false);
        dialog.mTranslationVertical.setChecked(true);
        dialog.animation = FlipAnimation.TRANSLATION_VERTICAL;
        DialogInterface.OnClickListener listener = dialog.selectionListener;
        if (listener != null) {
            listener.onClick(dialog, FlipAnimation.TRANSLATION_VERTICAL.ordinal());
            // With no listener the dialog stays open, so the user can keep switching options until
            // it is cancelled.
            dialog.dismiss();
        }
    }

    public static void selectOverlay(FlipAnimationDialog dialog) {
        dialog.mOverlay.setChecked(true);
        dialog.mTranslation.setChecked(false);
        dialog.mTranslationVertical.setChecked(false);
        FlipAnimation selected = dialog.animation = FlipAnimation.OVERLAY;
        DialogInterface.OnClickListener listener = dialog.selectionListener;
        if (listener != null) {
            listener.onClick(dialog, selected.ordinal());
            dialog.dismiss();
        }
    }

    public static void selectTranslation(FlipAnimationDialog dialog) {
        dialog.mOverlay.setChecked(false);
        dialog.mTranslationVertical.setChecked(false);
        // Unchecking before checking gives the same final state as the other select methods: only
        // one row ends checked.
        dialog.mTranslation.setChecked(true);
        FlipAnimation selected = dialog.animation = FlipAnimation.TRANSLATION;
        DialogInterface.OnClickListener listener = dialog.selectionListener;
        if (listener != null) {
            listener.onClick(dialog, selected.ordinal());
            dialog.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_flip_animation);
        ButterKnife.bind(this);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Together with the bottom gravity, a tap outside closes the dialog without reporting any
        // choice.
        setCanceledOnTouchOutside(true);

        // A null animation leaves all three rows unchecked.
        if (animation == FlipAnimation.OVERLAY) {
            mOverlay.setChecked(true);
        } else if (animation == FlipAnimation.TRANSLATION) {
            mTranslation.setChecked(true);
        } else if (animation == FlipAnimation.TRANSLATION_VERTICAL) {
            mTranslationVertical.setChecked(true);
        }

        mOverlay.setOnClickListener(v -> selectOverlay(this));
        mTranslation.setOnClickListener(v -> selectTranslation(this));

        // Each click emits an item that is handled on the main thread, where the CheckedTextView
        // changes must run.
        RxView.clicks(mTranslationVertical)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> selectTranslationVertical(this));
    }
}
