/*
 * Plays or stops the view's AnimationDrawable to match the view's state. Attaching to a window
 * while VISIBLE starts it, detaching stops it, and each setVisibility call starts it for VISIBLE
 * and stops it for any other value. Every path goes through setAnimating, which does nothing when
 * no drawable is set.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimatorImageView extends AppCompatImageView {

    protected AnimatorImageView() {
        super(null);
    }

    public AnimatorImageView(Context context) {
        super(context);
    }

    public AnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimating(boolean animating) {
        try {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }

            // A drawable that is not an AnimationDrawable makes this cast throw, and the catch
            // below turns that into a no-op.
            AnimationDrawable anim = (AnimationDrawable) drawable;
            // Stopping first means a call with true restarts an animation that is already running.
            anim.stop();
            if (animating) {
                anim.start();
            }
        } catch (Exception ex) {
            return;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            setAnimating(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setAnimating(false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            setAnimating(true);
        } else {
            setAnimating(false);
        }
    }
}
