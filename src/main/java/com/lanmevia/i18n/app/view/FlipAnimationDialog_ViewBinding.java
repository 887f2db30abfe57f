/*
 * Connects the three CheckedTextView fields of FlipAnimationDialog to their layout ids within a
 * root view and sets them back to null on unbind.
 */
package com.lanmevia.i18n.app.view;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class FlipAnimationDialog_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and the first unbind.
     */
    private FlipAnimationDialog target;

    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog target) {
        // The window's decor view spans the whole dialog, so all three ids are found once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog target, View view) {
        this.target = target;
        // findRequiredView fails when the id is absent, and castView fails when the view is not a
        // CheckedTextView.
        target.mOverlay = Utils.castView(Utils.findRequiredView(view, R.id.flip_animation_overlay, "field 'mOverlay'"), R.id.flip_animation_overlay, "field 'mOverlay'", CheckedTextView.class);
        target.mTranslation = Utils.castView(Utils.findRequiredView(view, R.id.flip_animation_translation, "field 'mTranslation'"), R.id.flip_animation_translation, "field 'mTranslation'", CheckedTextView.class);
        target.mTranslationVertical = Utils.castView(Utils.findRequiredView(view, R.id.flip_animation_translation_vertical, "field 'mTranslationVertical'"), R.id.flip_animation_translation_vertical, "field 'mTranslationVertical'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        FlipAnimationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mOverlay = null;
        target.mTranslation = null;
        target.mTranslationVertical = null;
    }
}
