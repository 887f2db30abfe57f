/*
 * Holds disposables that are disposed together, guarded by a one-way disposed flag. add, remove
 * and dispose each read the volatile flag first without locking, then check it again under the
 * instance lock before touching the list. Once dispose has set the flag, no later add can reach
 * the list. dispose detaches the list under the lock and disposes its members after releasing it.
 */
package app.disposables;

import app.util.Utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Set only inside the lock in dispose and never cleared; volatile so the unlocked fast-path
     * checks see it.
     */
    public volatile boolean disposed;
    /**
     * Created lazily on the first add and set to null by dispose; it is only read or changed while
     * holding the lock.
     */
    public LinkedList resources;

    @Override
    public final boolean deleteAndDispose(Disposable disposable) {
        // Disposes only what was actually in the container; if remove finds nothing or the
        // container is already disposed, the argument is left untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(Disposable disposable) {
        boolean added = false;
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList current = resources;
                    if (current == null) {
                        resources = new LinkedList();
                        current = resources;
                    }
                    current.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the late resource is disposed at
        // once and false is returned.
        disposable.dispose();
        return added;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            LinkedList current = resources;
            if (current == null || !current.remove(disposable)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        List<Throwable> list = null;
        LinkedList current;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            current = resources;
            resources = null;
        }
        // Dispose the detached resources outside the lock.
        if (current != null) {
            for (Object obj : current) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable th) {
                    // Failures are collected so every resource still gets disposed. A single
                    // failure is rethrown through wrapOrThrow, and several are thrown together as
                    // a CompositeException.
                    Utils.rethrowIfFatal(th);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(th);
                }
            }
            if (list != null) {
                if (list.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(list.get(0));
                }
                throw new CompositeException(list);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
