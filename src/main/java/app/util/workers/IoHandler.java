/*
 * A Handler that runs on the looper of the HandlerThread it is given and keeps that thread for
 * reuse; handleMessage does nothing while contextRef is null or its referent is cleared, and
 * throws once the referent is still set.
 */
package app.util.workers;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class IoHandler extends Handler implements PoolableHandler {
    public WeakReference contextRef;
    public final HandlerThread handlerThread;

    public IoHandler(HandlerThread handlerThread) {
        super(handlerThread.getLooper());
        this.handlerThread = handlerThread;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        Reference reference = this.contextRef;
        if (reference == null) {
            return;
        }
        // A still-attached referent is not of a type this handler can serve.
        if (reference.get() != null) {
            throw new ClassCastException();
        }
    }
}
