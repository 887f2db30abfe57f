/*
 * Paints the text with a horizontal linear gradient, from startColor at the left edge to endColor
 * at the right. The gradient is rebuilt from the view's width each time its size changes.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    public int startColor;
    public int endColor;

    protected GradientTextView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The colors are read only here, so changing startColor or endColor shows at the next size
        // change; CLAMP holds the end colors beyond 0 and w.
        LinearGradient gradient = new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);
    }
}
