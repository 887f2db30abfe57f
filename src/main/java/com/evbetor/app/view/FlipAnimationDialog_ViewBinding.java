/*
 * ButterKnife binder that assigns the flip dialog's three option rows as CheckedTextViews. The
 * one-argument form searches the window's decor view. Each lookup throws if its id is missing or
 * the view has another type.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class FlipAnimationDialog_ViewBinding implements Unbinder {
    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog flipAnimationDialog) {
        this(flipAnimationDialog, flipAnimationDialog.getWindow().getDecorView());
    }

    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog flipAnimationDialog, View view) {
        flipAnimationDialog.mOverlay = Utils.findRequiredViewAsType(view, R.id.flip_animation_overlay, "field 'mOverlay'", CheckedTextView.class);
        flipAnimationDialog.mTranslation = Utils.findRequiredViewAsType(view, R.id.flip_animation_translation, "field 'mTranslation'", CheckedTextView.class);
        flipAnimationDialog.mTranslationVertical = Utils.findRequiredViewAsType(view, R.id.flip_animation_translation_vertical, "field 'mTranslationVertical'", CheckedTextView.class);
    }

    /**
     * Nothing is released, so the dialog keeps its references to the rows.
     */
    @Override
    public void unbind() {
    }
}
