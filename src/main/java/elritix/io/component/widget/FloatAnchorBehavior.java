package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

public class FloatAnchorBehavior extends Behavior<View> {

    public FloatAnchorBehavior() {
    }

    public FloatAnchorBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float lx = dependency.getX();
        float ly = dependency.getY() + dependency.getMeasuredHeight();
        float px = dependency.getTranslationX();
        float py = dependency.getTranslationY();

        // The offset is relative to the current top. It places the child's centre on the
        // dependency's bottom edge, shifted by the dependency's Y translation.
        child.offsetTopAndBottom((int) (ly - child.getMeasuredHeight() / 2 + py));
        return true;
    }
}
