/*
 * ViewModel that keeps loader records by id and destroys each of them when the ViewModel is
 * cleared.
 */
package app.loader;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;

import com.telrezo.app.analytics.ViewModelFactory;

public class LoaderViewModel extends ViewModel {
    public static final ViewModelFactory CACHE = new ViewModelFactory(10);
    public boolean creating = false;
    public final SparseArrayCompat<LoaderInfo> loaders = new SparseArrayCompat<>();

    @Override
    public final void onCleared() {
        SparseArrayCompat<LoaderInfo> loaders = this.loaders;
        int size = loaders.size();
        // Each destroy cancels, abandons and resets its loader, and fires onLoaderReset for an
        // observer that already received data. All of this happens before the array is emptied.
        for (int i = 0; i < size; i++) {
            loaders.valueAt(i).destroy();
        }
        // Empties the array in place
        loaders.clear();
    }
}
