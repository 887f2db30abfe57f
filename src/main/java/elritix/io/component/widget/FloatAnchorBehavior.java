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

        // The offset is relative to the current top, so the current top is subtracted. It places
        // the child's centre on the dependency's bottom edge; getY already includes its translation.
        child.offsetTopAndBottom((int) (ly - child.getMeasuredHeight() / 2) - child.getTop());
        return true;
    }
}
