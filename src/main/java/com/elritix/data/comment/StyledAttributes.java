package com.elritix.data.comment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import adapter.FragmentAdapter;

import androidx.appcompat.widget.l0_2;
import androidx.appcompat.widget.t_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.s_2;
import com.bumptech.glide.request.g;
import com.facebook.appevents.h_2;
import com.google.android.gms.internal.measurement.c_2;

import res.FontResources;

import java.util.ArrayList;

import org.spongycastle.pqc.crypto.xmss.o_2;

/**
 * The three Object fields mean different things depending on type. Only type 1 holds a Context and
 * a TypedArray, which every getter and recycle2 cast to.
 */
public final class StyledAttributes {

    public final int type;


    public Object typedArray;
    public Object context;
    public Object extra;

    public StyledAttributes(Object context, int type, Object typedArray, Object extra) {
        this.type = type;
        this.context = context;
        this.typedArray = typedArray;
        this.extra = extra;
    }

    /**
     * All three fields stay null; clone fills them for type 3.
     */
    public StyledAttributes(int type) {
        this.type = type;
    }

    /**
     * Uses defStyleRes 0 and yields a type 1 instance.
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
     * A nonzero resource id is resolved through the context first; inline values, or a null lookup
     * result, fall back to the TypedArray.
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

    public Drawable getDrawable(int index) {
        TypedArray ta = (TypedArray) typedArray;
        if (ta.hasValue(index)) {
            final int resourceId = ta.getResourceId(index, 0);
            if (resourceId != 0) {
                return h_2.h((Context) context, resourceId);
            }
        }
        return ta.getDrawable(index);
    }

    /**
     * Unlike getDrawable, this has no TypedArray fallback: it returns null when the attribute is
     * absent or has no resource id.
     */
    public Drawable getCachedDrawable(int index) {
        TypedArray ta = (TypedArray) this.typedArray;
        Drawable value = null;
        if (ta.hasValue(index)) {
            final int resourceId = ta.getResourceId(index, 0);
            if (resourceId != 0) {
                t_2 manager = t_2.a();
                // The lookup holds the manager's lock, so callers sharing that instance are
                // serialized.
                synchronized (manager) {
                    value = manager.a.d((Context) this.context, resourceId, true);
                }
            }
        }
        return value;
    }

    /**
     * Returns null when the attribute has no font resource id or the context is restricted.
     */
    public Typeface getFont(int index, final int style, l0_2 font) {
        final int fontId = ((TypedArray)typedArray).getResourceId(index, 0);
        if (fontId == 0) {
            return null;
        }
        // The TypedValue is created once and reused as scratch on later calls.
        if ((TypedValue)extra == null) {
            extra = new TypedValue();
        }
        ThreadLocal tempTypedValue = FontResources.tempTypedValue;
        final Context c = (Context)context;
        // Fonts are not loaded for restricted contexts
        return c.isRestricted() ? null : FontResources.loadFont(c, fontId,
                (TypedValue)extra, style, font, true, false);
    }



    /**
     * Once recycled, the TypedArray must not be read again, so no getter may run afterwards.
     */
    public void recycle2() {
        ((TypedArray)typedArray).recycle();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Only type 3 gets a deep copy. Other types call Object.clone, which throws
        // CloneNotSupportedException because this class is not Cloneable.
        switch (type) {
            case 3:
                final StyledAttributes attributeSet = new StyledAttributes(3);
                attributeSet.context = (c_2)((c_2)this.context).clone();
                attributeSet.typedArray = ((c_2) attributeSet.context).clone();
                attributeSet.extra = new ArrayList();
                // For type 3, extra must be an ArrayList whose elements are each cloned into the
                // copy's new list.
                final ArrayList<c_2> clicks = (ArrayList<c_2>) this.extra;
                for (int i = 0; i < clicks.size(); i++) {
                    final c_2 clone = (c_2) clicks.get(i).clone();
                    ((ArrayList)attributeSet.extra).add(clone);
                }
                return attributeSet;
            default:
                return super.clone();
        }
    }

    /**
     * Type 6 uses only context; typedArray and extra stay null.
     */
    public StyledAttributes(o_2 context) {
        this.type = 6;
        this.typedArray = null;
        this.extra = null;
        this.context = context;
    }

    public StyledAttributes(FragmentAdapter extra, Fragment context, FrameLayout typedArray) {
        this.type = 5;
        this.extra = extra;
        this.context = context;
        this.typedArray = typedArray;
    }

    public StyledAttributes(com.bumptech.glide.load.engine.o_2 extra, g typedArray, s_2 context) {
        this.type = 2;
        this.extra = extra;
        this.typedArray = typedArray;
        this.context = context;
    }
}
