package com.elritix.data.useraction;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.room.c0_2;
import androidx.room.s_2;
import androidx.room.z_2;

import imageoptions.CallbackThread;
import imageoptions.ResultType;

import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.f0_2;
import com.bumptech.glide.load.resource.bitmap.a0_2;
import com.google.android.gms.internal.ads.u4_2;
import com.google.android.gms.internal.ads.wi_2;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.play_billing.f4_2;
import com.google.android.gms.internal.play_billing.g4_2;
import com.google.android.gms.internal.play_billing.j4_2;
import com.google.android.gms.internal.play_billing.p3_2;
import com.google.android.gms.internal.play_billing.r0_2;
import com.google.android.gms.internal.play_billing.r3_2;
import com.google.android.gms.internal.play_billing.y3_2;

import decoding.HeaderDecodedListener;

import destinations.DefaultDestination;

import encodings.PayloadEncoding;

import sdk.integration.FlagValueProvider;

import app.util.workers.ObjectHolder;

import app.util.BookmarkDao;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import loading.LoadOptions;

import reactive.Emitter;
import reactive.EmitterSource;

import futures.ResultFuture;

import imageload.BitmapTransform;
import imageload.LoadCallback;
import imageload.LoadResult;

import imagerequest.ImageRequest;
import imagerequest.ImageResult;

import tasks.PostedTask;

import transport.TransportRegistry;

/**
 * One class fills several unrelated roles, chosen by id. The id decides how payload and callback
 * are typed: 2 is the billing logger, 4 holds two counters, 6 is the platform probe, 7 builds
 * toString text and 9 wraps an image load callback.
 */
public final class UserActionWrapper implements EmitterSource, d0_2, b0_2, u4_2, LoadCallback {
    public final int id;
    public Object payload;
    public Object callback;

    public UserActionWrapper(Object callback, int id, Object payload) {
        this.id = id;
        this.callback = callback;
        this.payload = payload;
    }

    /**
     * Throws IOException unless the decoder yields an AnimatedImageDrawable, so a still image is
     * rejected rather than wrapped.
     */
    public static a0_2 decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, LoadOptions options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(width, height, options));
        if (!(decodeDrawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
        }
        return new a0_2((AnimatedImageDrawable) decodeDrawable, 2);
    }

    /**
     * Builds an entry from the name, "=" and the value, and appends it to the list that toString
     * joins. The callback must be the ArrayList set by the id 7 constructor.
     */
    public void appendParam(Object obj, String str) {
        String entry = androidx.privacysandbox.ads.adservices.java.internal.a_2.l(str, "=", String.valueOf(obj));
        ArrayList entries = (ArrayList) callback;
        entries.add(entry);
    }


    @Override // imageload.LoadCallback
    public final void onSuccess(LoadResult result) {
        ImageRequest request = (ImageRequest) payload;
        ImageView imageView = (ImageView) request.imageViewRef.get();
        Handler handler = request.handler;
        // The view reference may have been cleared. Raw-result requests never touch the view.
        if (imageView != null && request.resultType != ResultType.RAW) {
            Object tag = imageView.getTag(1094453505);
            // Display only if the view's tag still equals this request's key. A view since bound
            // to another request keeps its own image.
            if (tag != null && tag.equals(request.key)) {
                Object data = ((ImageResult) result).data;
                if (data instanceof Bitmap) {
                    handler.post(new PostedTask(imageView, 8, (Bitmap) data));
                }
            }
        }
        // The display task already holds the untransformed bitmap, so the view shows the original
        // while the callback sees the transformed one. previousData keeps the original.
        try {
            BitmapTransform transform = request.bitmapTransform;
            if (transform != null && (((ImageResult) result).data instanceof Bitmap)) {
                Bitmap transformed = transform.transform((Bitmap) ((ImageResult) result).data);
                // A null from the transform keeps the original data.
                if (transformed != null) {
                    ImageResult imageResult = (ImageResult) result;
                    imageResult.previousData = imageResult.data;
                    imageResult.data = transformed;
                }
            }
        } catch (Throwable ignored) {
            // a failed transform leaves the original bitmap in place
        }
        // Main-thread delivery jumps ahead of pending posts, including the display task above.
        if (request.callbackThread == CallbackThread.MAIN) {
            handler.postAtFrontOfQueue(new PostedTask(this, 9, result, false));
            return;
        }
        LoadCallback loadCallback = (LoadCallback) callback;
        if (loadCallback != null) {
            loadCallback.onSuccess(result);
        }
    }

    @Override // imageload.LoadCallback
    public final void onFailure(int code, String message, Throwable throwable) {
        ImageRequest request = (ImageRequest) payload;
        // Failures are posted normally, not at the front of the queue.
        if (request.callbackThread == CallbackThread.MAIN) {
            request.handler.post(new com.airbnb.epoxy.b_2(this, code, message, throwable));
            return;
        }
        LoadCallback loadCallback = (LoadCallback) callback;
        if (loadCallback != null) {
            loadCallback.onFailure(code, message, throwable);
        }
    }

    @Override // com.google.android.gms.internal.ads.u4_2
    public final void a(zzamp error) {
        String details = error.toString();
        wi_2.y("Failed to load URL: " + ((String) callback) + "\n" + details);
        ((ResultFuture) payload).complete(null);
    }
    
    @Override // reactive.EmitterSource
    public final void subscribe(Emitter emitter) {
        z_2 observer = new z_2((String[]) callback, emitter, 1);
        // Registration and the first emission are each skipped once the emitter is cancelled. The
        // first onNext gives subscribers a value right after subscribing.
        if (!emitter.isCancelled()) {
            ((s_2) payload).e.a(observer);
            emitter.setDisposable(io.reactivex.disposables.c_2.a(new androidx.room.b0_2(this, observer)));
        }
        if (!emitter.isCancelled()) {
            emitter.onNext(c0_2.a);
        }
    }
    
    @Override // com.google.android.gms.internal.measurement.b0_2
    public final BookmarkDao c(n_2 value) {
        // Registers the value under the payload key on the object returned by copy(), and marks
        // that key true in its flags map.
        BookmarkDao bookmarkDao = ((BookmarkDao) callback).copy();
        String str = (String) payload;
        bookmarkDao.register(str, value);
        ((HashMap) bookmarkDao.flags).put(str, Boolean.TRUE);
        return bookmarkDao;
    }

    public void f(p3_2 event) {
        // Null events are dropped. Any failure while building or sending the record is swallowed,
        // so logging never throws to the caller.
        if (event == null) {
            return;
        }
        try {
            f4_2 builder = g4_2.t();
            builder.f((y3_2) callback);
            builder.e();
            g4_2.n((g4_2) builder.b, event);
            ((f0_2) payload).h((g4_2) builder.c());
        } catch (Throwable ignored) {
            int code = r0_2.a;
        }
    }

    public void g(r3_2 event) {
        if (event == null) {
            return;
        }
        try {
            f4_2 builder = g4_2.t();
            builder.f((y3_2) callback);
            builder.e();
            g4_2.o((g4_2) builder.b, event);
            ((f0_2) payload).h((g4_2) builder.c());
        } catch (Throwable ignored) {
            int code = r0_2.a;
        }
    }

    /**
     * Unlike f and g there is no null check here. Any throw from a null event is swallowed by the
     * catch.
     */
    public void h(j4_2 event) {
        try {
            f0_2 logger = (f0_2) payload;
            f4_2 builder = g4_2.t();
            builder.f((y3_2) callback);
            builder.e();
            g4_2.r((g4_2) builder.b, event);
            logger.h((g4_2) builder.c());
        } catch (Throwable ignored) {
            int code = r0_2.a;
        }

    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.id) {
            // Only id 7 has its own form: the payload's simple class name, then the entries in
            // braces, e.g. Foo{a=1, b=2}.
            case 7:
                StringBuilder builder = new StringBuilder(100);
                builder.append(payload.getClass().getSimpleName());
                builder.append('{');
                ArrayList entries = (ArrayList) callback;
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) entries.get(i));
                    // The separator goes only between entries, never after the last.
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public UserActionWrapper(int id) {
        this.id = id;
        // Only id 4 sets fields, to two new counters. Other ids leave payload and callback null.
        switch (id) {
            case 4:
                callback = new AtomicInteger();
                payload = new AtomicInteger();
                return;
            default:
                return;
        }
    }

    public UserActionWrapper(Context context, y3_2 clientInfo) {
        this.id = 2;
        f0_2 logger = new f0_2();
        // A failed transport setup is recorded in logger.a instead of failing construction. The
        // logger is stored either way.
        try {
            TransportRegistry.initialize(context);
            logger.b = TransportRegistry.getInstance().newFactory(DefaultDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), new FlagValueProvider(6));
        } catch (Throwable ignored) {
            logger.a = true;
        }
        payload = logger;
        callback = clientInfo;
    }

    public UserActionWrapper(ObjectHolder objectHolder) {
        this.id = 6;
        Context context = (Context) objectHolder.primary;
        int unityVersionId = com.google.firebase.crashlytics.internal.common.f_2.d(context, "com.google.firebase.crashlytics.unity_version", "string");
        // A non-zero id marks a Unity build, and payload takes that resource's string.
        if (unityVersionId != 0) {
            callback = "Unity";
            payload = context.getResources().getString(unityVersionId);
            return;
        }
        Context assetContext = (Context) objectHolder.primary;
        boolean hasAssets = assetContext.getAssets() != null;
        callback = null;
        payload = null;
        if (hasAssets) {
            // a Flutter build ships this asset
            try {
                // The stream is only probed and closed. On IOException both fields stay null.
                InputStream stream = assetContext.getAssets().open("flutter_assets/NOTICES.Z");
                if (stream != null) {
                    stream.close();
                }
                callback = "Flutter";
                payload = null;
            } catch (IOException ignored) {
            }
        }
    }

    public UserActionWrapper(Object obj) {
        this.id = 7;
        // Payload is the object named in toString, and appendParam fills the list.
        this.payload = obj;
        this.callback = new ArrayList();
    }

    public UserActionWrapper(ImageRequest request, LoadCallback loadCallback) {
        // Delivers results to loadCallback, which may be null.
        this.id = 9;
        this.payload = request;
        this.callback = loadCallback;
    }
}
