package app.loader;

import androidx.collection.s_2;
import androidx.lifecycle.p1_2;

import com.telrezo.app.analytics.ViewModelFactory;

public class LoaderViewModel extends p1_2 {
    public static final ViewModelFactory CACHE = new ViewModelFactory(10);
    public boolean creating = false;
    public final s_2 loaders = new s_2();

    @Override
    public final void d() {
        // Every holder is destroyed first, because the loop reads values by index before the slots
        // are nulled below.
        s_2 loaders = this.loaders;
        int size = loaders.e();
        for (int i = 0; i < size; i++) {
            ((LoaderInfo) loaders.f(i)).destroy();
        }
        // Empties the array in place
        int count = loaders.d;
        Object[] values = loaders.c;
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        loaders.d = 0;
        loaders.a = false;
    }
}
