/*
 * Holds a highlight's size, a white anti-aliased paint that is blurred when asked, and a path that
 * is created on first use. The constructor sets width, height and paint, and leaves bounds null
 * until a caller assigns it.
 */
package group.deny.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HighlightShape {

    /**
     * 高亮的宽度
     */
    public final float width;

    /**
     * 高亮的高度
     */
    public final float height;

    /**
     * 绘制高亮的画笔
     */
    public final Paint paint;

    /**
     * 高亮的边界
     */
    public RectF bounds;

    /**
     * 绘制高亮的路径，首次使用时才创建
     */
    public final Lazy<Path> path$delegate = LazyKt.lazy(Path::new);

    /**
     * Returns the Lazy wrapper, not the Path. Callers call getValue(), which builds the Path once
     * and then returns the same instance each time.
     */
    public final Lazy<Path> getPath() {
        return path$delegate;
    }

    /**
     * 构建一个新的 [HighlightShape]
     *
     * @param width  宽度
     * @param height 高度
     * @param radius 模糊半径，大于 0 时使用 SOLID 模糊样式
     */
    public HighlightShape(final float width, final float height, final float radius) {
        // ANTI_ALIAS_FLAG smooths the highlight's edges.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        // A radius of zero or below adds no mask filter, so the edges stay sharp.
        if (radius > 0.0f) {
            paint.setMaskFilter(
                    new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID));
        }
        this.width = width;
        this.height = height;
    }
}
