/*
 * Wraps a TypedArray and its Context so styled attribute values can be read through AppCompat
 * resource lookups. It also serves as a plain holder of untyped objects chosen by a type code.
 * obtain() builds the type 1 form from an AttributeSet, and the getters read from the shared
 * typedArray. recycle2() releases that array, so it has to come after the last getter call.
 * getLocal() and getRemote() return two of the holder fields.
 */
package com.elritix.data.comment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;


public final class StyledAttributes {

    public final int type;


    /**
     * These are stored as Object and cast on each use. The getters need a TypedArray here and a
     * Context in context, so they cannot be used on an instance built with the int-only
     * constructor.
     */
    public Object typedArray;
    public Object context;
    /**
     * getFont sets this to a TypedValue on its first call and then reuses it as a scratch buffer.
     */
    public Object extra;

    // Type 0 is the comment store RepositoryProvider builds: taskHolder is its local side (the
    // chapter-end comment cache) and objectHolder its remote side.
    public Object taskHolder;
    public Object objectHolder;
    public Object serviceHolder;

    public Object getLocal() {
        return taskHolder;
    }

    public Object getRemote() {
        return objectHolder;
    }

    public StyledAttributes(Object context, int type, Object typedArray, Object extra) {
        this.type = type;
        this.context = context;
        this.typedArray = typedArray;
        this.extra = extra;
    }

    /**
     * All three fields stay null; type 0 (the comment store) gets its holders set afterwards.
     */
    public StyledAttributes(int type) {
        this.type = type;
    }

    /**
     * Passes 0 as defStyleRes, so only defStyleAttr supplies theme defaults. The caller owns the
     * result and must call recycle2() when done.
     */
    public static StyledAttributes obtain(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0);
        return new StyledAttributes(context, typedArray);
    }

    public StyledAttributes(Context context, TypedArray typedArray) {
        this.type = 1;
        this.context = context;
        this.typedArray = typedArray;
    }


    /**
     * Tries a resource lookup through ContextCompat first so themed color lists resolve. It falls
     * back to the TypedArray's own value when the attribute is absent, its resource id is 0, or
     * the lookup returns null.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray ta = (TypedArray) typedArray;
        if (ta.hasValue(index)) {
            final int resourceId = ta.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = ContextCompat.getColorStateList((Context)context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return ta.getColorStateList(index);
    }

    /**
     * Checks in the same order as getColorStateList, but once a nonzero resource id is found, the
     * AppCompatResources result is returned as is, with no fallback.
     */
    public Drawable getDrawable(int index) {
        TypedArray ta = (TypedArray) typedArray;
        if (ta.hasValue(index)) {
            final int resourceId = ta.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) context, resourceId);
            }
        }
        return ta.getDrawable(index);
    }

    /**
     * Unlike getDrawable, this returns null instead of reading the TypedArray directly. Access to
     * the process-wide manager is synchronized on the manager itself.
     */
    public Drawable getCachedDrawable(int index) {
        TypedArray ta = (TypedArray) this.typedArray;
        Drawable value = null;
        if (ta.hasValue(index)) {
            final int resourceId = ta.getResourceId(index, 0);
            if (resourceId != 0) {
                AppCompatDrawableManager manager = AppCompatDrawableManager.get();
                synchronized (manager) {
                    value = manager.getDrawable((Context) this.context, resourceId);
                }
            }
        }
        return value;
    }

    public Typeface getFont(int index, final int style, ResourcesCompat.FontCallback font) {
        final int fontId = ((TypedArray)typedArray).getResourceId(index, 0);
        if (fontId == 0) {
            return null;
        }
        // Casting null is harmless here; the TypedValue is created once and kept for later calls.
        if ((TypedValue)extra == null) {
            extra = new TypedValue();
        }
        final Context c = (Context)context;
        // Fonts are not loaded for restricted contexts
        return c.isRestricted() ? null : ResourcesCompat.getFont(c, fontId,
                (TypedValue)extra, style, font);
    }



    /**
     * Returns the TypedArray to the system pool, after which none of the getters may be called.
     */
    public void recycle2() {
        ((TypedArray)typedArray).recycle();
    }

}
