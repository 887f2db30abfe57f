/*
 * Glide bitmap transformation that turns an image into a small blurred copy. It center-crops the
 * source to the requested size, shrinks the result to half that size with the longer side capped
 * at 100 px, and blurs it with RenderScript's intrinsic blur at radius 12. The context field must
 * be set before Glide runs it. All instances are equal, share one hash and write the same
 * disk-cache key, so Glide caches them as one transformation.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {

    private static final byte[] ID_BYTES = "com.evbetor.app.widget.BlurTransformation".getBytes(StandardCharsets.UTF_8);

    /**
     * This must be set before transform runs, because the RenderScript context comes from it.
     */
    public Context context;

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap,
            int outWidth, int outHeight) {
        // After the crop, the source exactly matches outWidth by outHeight.
        Bitmap source = TransformationUtils.centerCrop(bitmapPool, bitmap, outWidth, outHeight);
        // The target starts at half the requested size; for example, 400 by 300 becomes 200 by
        // 150.
        int width = (int) (((double) outWidth) * 0.5d);
        int height = (int) (0.5d * ((double) outHeight));
        float maxSize = 100.0f;
        // scale the longer side down to at most 100 px before blurring
        if (width > height) {
            if (width > 100) {
                height = (int) (((float) height) * (maxSize / ((float) width)));
                width = 100;
            }
        } else if (height > 100) {
            width = (int) ((maxSize / ((float) height)) * ((float) width));
            height = 100;
        }
        // A new RenderScript context is created on every call and destroyed before returning.
        RenderScript renderScript = RenderScript.create(this.context.getApplicationContext());
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, false);
        // This copy of the scaled bitmap only serves as the output target with matching size and
        // config.
        Bitmap blurred = Bitmap.createBitmap(scaled);
        // The blur works on elements of four 8-bit channels per pixel.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation input = Allocation.createFromBitmap(renderScript, scaled);
        Allocation output = Allocation.createFromBitmap(renderScript, blurred);
        // A radius of 12 is within the range of 0 to 25 that ScriptIntrinsicBlur accepts.
        blur.setRadius(12.0f);
        blur.setInput(input);
        blur.forEach(output);
        // The blurred pixels live in the output allocation until this copy writes them back into
        // the bitmap that is returned.
        output.copyTo(blurred);
        // A failure while tearing down RenderScript is ignored, so the blurred bitmap is still
        // returned.
        try {
            renderScript.destroy();
        } catch (Exception ignored) {
        }
        return blurred;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key holds only the class name, because the radius and scale are fixed and every
        // instance blurs the same way.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return BlurTransformation.class.getName().hashCode();
    }
}
