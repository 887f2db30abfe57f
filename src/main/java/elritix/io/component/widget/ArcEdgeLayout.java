/*
 * A FrameLayout that fills a curved shape along its bottom edge in a color set from XML, drawn
 * over its children. onSizeChanged rebuilds the path whenever the size changes. dispatchDraw fills
 * that path after the children have drawn. With direction 0 the fill is a hump rising from the
 * bottom edge to arcHeight at the centre. Any other value fills both bottom corners up to
 * arcHeight, leaving a curve that meets the bottom edge at the centre.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanmevia.i18n.app.R;

public class ArcEdgeLayout extends FrameLayout {

    /**
     * 弧线方向值
     */
    private static final int DIRECTION_UP = 0x0;

    /**
     * 控件方向
     */
    public final int direction;

    /**
     * 弧线高度
     */
    public final int arcHeight;

    /**
     * 弧线填充颜色
     */
    public final int arcColor;

    /**
     * 绘制弧线路径
     */
    public final Path arcPath;

    /**
     * 绘制弧线画笔
     */
    public final Paint arcPaint;

    public ArcEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcEdgeLayout);
        // An absent direction attribute gives 0, which is DIRECTION_UP.
        direction = a.getInt(R.styleable.ArcEdgeLayout_elritix_arc_direction, 0x0);
        arcHeight = a.getDimensionPixelSize(R.styleable.ArcEdgeLayout_elritix_arc_height, 0);
        arcColor = a.getColor(R.styleable.ArcEdgeLayout_elritix_arc_color, Color.WHITE);
        a.recycle();
        // The anti-alias and bitmap-filter flags smooth the arc's edge.
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        arcPath = new Path();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The draw filter adds these smoothing flags to every paint used on this canvas, the
        // children's included.
        canvas.setDrawFilter(new
                PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        super.dispatchDraw(canvas);
        canvas.save();
        arcPaint.setColor(arcColor);
        canvas.drawPath(arcPath, arcPaint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // -1 places the control point above the bottom edge for the upward hump.
        int osView = direction == DIRECTION_UP ? -1 : 1;
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        arcPath.reset();
        // Both shapes start at the bottom-left corner.
        arcPath.moveTo(0f, viewHeight);
        if (direction == DIRECTION_UP) {
            // A control point 2 × arcHeight above the bottom puts the curve's peak at arcHeight.
            // Example: height 300 and arcHeight 20 give a control point at y 260 and a peak at y
            // 280.
            arcPath.quadTo(viewWidth / 2f, viewHeight + (((osView * arcHeight * 2))), viewWidth, viewHeight);
        } else {
            arcPath.lineTo(0f, viewHeight - arcHeight);
            // The sides start arcHeight above the bottom and the control point sits arcHeight
            // below it, so the curve's midpoint lands exactly on the bottom edge.
            arcPath.quadTo(viewWidth / 2f, (viewHeight + arcHeight), viewWidth, viewHeight - arcHeight);
            // Going one pixel past the bottom edge makes the corner fill reach the edge with no
            // unfilled row.
            arcPath.lineTo(viewWidth, viewHeight + 1);
            arcPath.lineTo(0f, viewHeight + 1);
        }
        arcPath.close();
    }
}
