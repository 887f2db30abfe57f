package app.disposables;

import io.reactivex.disposables.Disposable;

/**
 * A group of disposables sharing one lifetime. After the group is disposed, nothing more can be
 * held: add disposes its argument, and remove reports false.
 */
public interface DisposableContainer {

    /**
     * Adds a {@link Disposable} to the container; if the container has already
     * been disposed, the given disposable is disposed instead.
     *
     * @param disposable the disposable to add
     * @return false if the container has been disposed
     */
    boolean add(Disposable disposable);

    /**
     * Removes (but does not dispose) a {@link Disposable} if it is in the container.
     *
     * @param disposable the disposable to remove
     * @return true if it was removed, false otherwise
     */
    boolean remove(Disposable disposable);

    /**
     * Removes (and disposes) a {@link Disposable} if it is in the container.
     *
     * @param disposable the disposable to remove and dispose
     * @return true if it was removed, false otherwise
     */
    boolean deleteAndDispose(Disposable disposable);
}
