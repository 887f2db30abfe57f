package viewbinding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups of ButterKnife's generated _ViewBinding classes (butterknife.internal.Utils),
 * in the argument order those classes call them with.
 */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    /** The view with this id under source; a missing one throws, naming who wanted it. */
    public static View findRequiredView(View source, String who, int id) {
        return Utils.findRequiredView(source, id, who);
    }

    /** The view as cls; a view of another class throws, naming who wanted it. */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
