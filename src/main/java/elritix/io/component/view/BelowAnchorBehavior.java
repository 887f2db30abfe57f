/*
 * A CoordinatorLayout behavior that keeps a child directly below the views it depends on and sizes
 * it to the height they leave free. During measuring, a match_parent or wrap_content child gets
 * the parent height minus the summed measured heights of its dependencies. Each time a dependency
 * changes, the child is moved to that dependency's bottom plus the child's top margin. The
 * dependencies are whatever CoordinatorLayout reports for the child.
 */
package elritix.io.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

import java.util.List;

public class BelowAnchorBehavior extends Behavior<View> {

    /**
     * Bottom edge of the dependency that changed last; with several dependencies, each change
     * overwrites it.
     */
    public float anchorBottom;

    public BelowAnchorBehavior() {
    }

    public BelowAnchorBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        anchorBottom = dependency.getBottom();
        // The cast needs margin layout params, which CoordinatorLayout's own LayoutParams provide.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        child.setY(anchorBottom + lp.topMargin);
        return true;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Uses the parent's default layout, and returns true so the parent does not lay the child
        // out a second time.
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int requestHeight;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        requestHeight = lp.height;
        if (requestHeight == ViewGroup.LayoutParams.MATCH_PARENT || requestHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // If the child's height is set to match_parent or wrap_content then measure the child
            // using the full parent height available.
            List<View> dependency = parent.getDependencies(child);
            int dependencyHeight = 0;
            for (int i = 0; i < dependency.size(); i++) {
                dependencyHeight += dependency.get(i).getMeasuredHeight();
            }
            // With no dependencies, or only zero-height ones, it falls through to false and the
            // parent measures the child normally.
            if (dependencyHeight > 0) {
                // The child gets the parent's height minus the heights of its dependencies.
                final int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec) - dependencyHeight;
                // Example: a 1000px parent and a 200px dependency leave 800px, which is exact for
                // match_parent and an upper bound for wrap_content.
                final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(availableHeight,
                        requestHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
                // Now measure the child with the adjusted spec
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, 0);
                return true;
            }
        }
        // Children with a fixed height also get the parent's default measurement.
        return false;
    }
}
