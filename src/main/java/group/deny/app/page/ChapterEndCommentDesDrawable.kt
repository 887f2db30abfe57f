/*
 * Draws a translucent rounded panel that previews up to two chapter comments. Each one has an
 * avatar over a dark circle, a user name, text cut to two lines, a time, and a like icon with a
 * count. Comments arrive through putComment, keyed by index. draw first calls measureContent to
 * size the panel and to find how far the second comment must move down. It then calls drawComment
 * for the first two values at the same coordinates, shifting the second with a canvas translation.
 * buildLayout wraps the text for both measuring and drawing, so both depend on the shared paint,
 * whose colour and text size drawComment changes and then puts back.
 */
package group.deny.app.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.graphics.toColorInt
import com.lanmevia.i18n.app.R
import androidx.core.content.ContextCompat
import reader.core.data.model.ChapterComment
import app.reader.layout.TextLayout
import toolkit.android.ui.util.DensityUtils

class ChapterEndCommentDesDrawable(
    private val context: Context,
    layout: TextLayout,
    private val intrinsicWidth: Int,
    internal val comments: MutableMap<Int, ChapterComment> = mutableMapOf()
) : Drawable() {

    /**
     * Both like icons load on first use and serve every comment, so drawComment sets their bounds
     * again before each draw; the !! throws if the resource yields no drawable.
     */
    private val fillImage by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_comment_like_fill)!!
    }
    private val likeImage by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_comment_like)!!
    }

    /**
     * The 18 dp radius gives a 36 dp circle, the same size as the avatar, so with offset at zero
     * the circle sits exactly behind the avatar.
     */
    private val dotRadius = DensityUtils.dpToPx(18f)
    private val imageWidth = DensityUtils.dpToPx(36f)
    private val imageHeight = DensityUtils.dpToPx(36f)
    private val offset = DensityUtils.dpToPx(0f)

    private val topMargin = DensityUtils.dpToPx(16f)

    private val cornerRadius = DensityUtils.dpToPx(8f).toFloat()

    /**
     * Set from measureContent at the start of draw and set back to 0 before draw returns, so
     * outside draw it reads 0 unless assigned elsewhere.
     */
    var contentHeight = 0f

    /**
     * Alpha from setAlpha, applied again after every colour change, because setting paint.color
     * also replaces the paint's alpha.
     */
    private var drawAlpha = 255

    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        color = "#303030".toColorInt()
        textSize = DensityUtils.spToPx(14f)
    }
    /**
     * Measured once, on first read, while the paint is at 14 sp; later text size changes do not
     * update it.
     */
    private val textHeight by lazy {
        paint.descent() - paint.ascent()
    }

    /**
     * Putting an existing index replaces its comment in place; with the default insertion-ordered
     * map a new index goes to the end, so which two comments show depends on insertion order, not
     * on index value.
     */
    fun putComment(index: Int, comment: ChapterComment) {
        comments[index] = comment
    }

    override fun draw(canvas: Canvas) {
        if (comments.isEmpty()) return

        // The background colour carries alpha 0xb3, which is then scaled by drawAlpha: at
        // drawAlpha 128 it becomes 179 * 128 / 255 = 89.
        paint.color = "#b3f2f2f2".toColorInt()
        paint.alpha = paint.alpha * drawAlpha / 255
        val rectF = RectF(bounds)
        val commentHeight: Float = textHeight + DensityUtils.dpToPx(18f)
        val (totalHeight, firstItemHeight) = measureContent()
        contentHeight = totalHeight
        // The panel reaches 16 dp past both sides of bounds, and its bottom is the absolute y from
        // measureContent plus 10 dp, not bounds.bottom.
        canvas.drawRoundRect(
            RectF(
                rectF.left - DensityUtils.dpToPx(16f),
                rectF.top,
                rectF.right + DensityUtils.dpToPx(16f),
                contentHeight + DensityUtils.dpToPx(10f)
            ), cornerRadius, cornerRadius, paint
        )
        // Only indices 0 and 1 are drawn; both get the same text top, and the second is shifted
        // down by the first comment's full height.
        comments.values.forEachIndexed { index, chapterComment ->
            if (index == 0) {
                drawComment(
                    chapterComment, canvas, bounds.top + commentHeight + DensityUtils.dpToPx(4f), 0f
                )
            }
            if (index == 1) {
                drawComment(
                    chapterComment,
                    canvas,
                    bounds.top + commentHeight + DensityUtils.dpToPx(4f),
                    firstItemHeight
                )
            }
        }
        contentHeight = 0f
    }

    private fun drawComment(
        comment: ChapterComment, canvas: Canvas, textTop: Float, dy: Float
    ) {
        val startX = bounds.left
        val startY = bounds.top + topMargin

        // Only a non-zero shift opens this extra save, and the restore at the end tests the same
        // condition, so saves and restores stay paired.
        if (dy != 0f) {
            canvas.save()
            canvas.translate(0f, dy)
        }
        // An opaque colour resets alpha to 255, so the next line leaves exactly drawAlpha.
        paint.color = "#303030".toColorInt()
        paint.alpha = paint.alpha * drawAlpha / 255
        canvas.drawCircle(
            startX + dotRadius,
            startY + dotRadius,
            dotRadius,
            paint
        )
        comment
            .avatar()
            .setBounds(
                (startX + offset).toInt(),
                (startY + offset).toInt(),
                (startX + offset + imageWidth).toInt(),
                (startY + offset + imageHeight).toInt()
            )
        comment
            .avatar()
            .draw(canvas)
        // The name baseline sits two text heights plus 2 dp below the top, to the right of the
        // avatar with a 6 dp gap.
        canvas.drawText(
            comment.userName(),
            startX + imageWidth + DensityUtils.dpToPx(6f),
            bounds.top + textHeight * 2 + DensityUtils.dpToPx(2f),
            paint
        )

        val staticLayout = buildLayout(comment)

        // From here on, coordinates are relative to the top-left of the comment text, which is why
        // the time, icon and count are placed from the layout's width and height.
        canvas.save()
        canvas.translate(startX + imageWidth + DensityUtils.dpToPx(6f), textTop)
        staticLayout.draw(canvas)


        // The time and like count use 12 sp; the time baseline is 18 dp below the text block.
        paint.color = "#888888".toColorInt()
        paint.alpha = paint.alpha * drawAlpha / 255
        paint.textSize = DensityUtils.spToPx(12f)
        canvas.drawText(
            comment.time(),
            0f,
            staticLayout.height + DensityUtils.dpToPx(18f),
            paint
        )

        // Liked comments get the filled icon and a red count, the others the outline icon and a
        // grey count.
        paint.color = if (comment.isLiked()) "#ED5A64".toColorInt() else "#888888".toColorInt()
        paint.alpha = paint.alpha * drawAlpha / 255

        if (comment.isLiked()) {
            // The icon box spans 6 to 19 dp in from the layout's right edge and 4 to 19 dp below
            // its bottom; the count ends 23 dp from that edge, leaving 4 dp before the icon.
            fillImage.setBounds(
                (staticLayout.width - DensityUtils.dpToPx(19f)).toInt(),
                (staticLayout.height + DensityUtils.dpToPx(4f)).toInt(),
                (staticLayout.width - DensityUtils.dpToPx(6f)).toInt(),
                (staticLayout.height + DensityUtils.dpToPx(19f)).toInt()
            )

            fillImage.draw(canvas)
        } else {
            likeImage.setBounds(
                (staticLayout.width - DensityUtils.dpToPx(19f)).toInt(),
                (staticLayout.height + DensityUtils.dpToPx(4f)).toInt(),
                (staticLayout.width - DensityUtils.dpToPx(6f)).toInt(),
                (staticLayout.height + DensityUtils.dpToPx(19f)).toInt()
            )
            likeImage.draw(canvas)
        }

        canvas.drawText(
            comment.likeCount(),
            staticLayout.width - paint.measureText(comment.likeCount()) - DensityUtils.dpToPx(23f),
            staticLayout.height + DensityUtils.dpToPx(18f),
            paint
        )
        // The size goes back to 14 sp because buildLayout measures with this same paint, and a 12
        // sp size would change the next layouts and heights.
        paint.textSize = DensityUtils.spToPx(14f)

        canvas.restore()
        if (dy != 0f) {
            canvas.restore()
        }
    }

    /**
     * Both branches give a layout as wide as bounds minus the avatar, with line spacing of 1.2
     * times plus 1 px; from API 23 the builder limits it to two lines ending in an ellipsis.
     */
    private fun buildLayout(comment: ChapterComment) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder
            .obtain(
                comment.content(), 0,
                comment.content().length, paint,
                (bounds.width() - imageWidth).toInt()
            )
            .setLineSpacing(1f, 1.2f)
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
    } else {
        // Without a line limit, the text is cut by width instead. If it is wider than two lines of
        // maxCommentWidth, characters are dropped from the end until it is narrower than two lines
        // less the width of four dots, and then three dots are added. With maxCommentWidth at 300
        // px and four dots at 20 px, the text is trimmed to under 580 px.
        val maxCommentWidth: Float = bounds.width() - imageWidth.toFloat() - DensityUtils.dpToPx(5f)
        var finalContent = comment.content()
        val measureWidth = paint.measureText(comment.content())
        if (measureWidth > 2 * maxCommentWidth) {
            while (paint.measureText(finalContent)
                >= 2 * maxCommentWidth - paint.measureText("....")
            ) {
                finalContent = finalContent.substring(0, finalContent.length - 1)
            }
            finalContent += "..."
        }
        StaticLayout(
            finalContent, 0,
            finalContent.length, paint,
            (bounds.width() - imageWidth).toInt(),
            Layout.Alignment.ALIGN_NORMAL, 1.2f, 1f, false
        )
    }

    // Returns the total height and the height of the first comment
    private fun measureContent(): Pair<Float, Float> {
        // Each comment adds this header height, its layout height and the gap, and the sum starts
        // at bounds.top, so the total is an absolute y. With textHeight 20 px, 18 dp as 54 px, 6
        // dp as 18 px and layouts 80 and 40 px tall, first = 74 + 80 + 38 = 192, and total = top +
        // 192 + 152 + 38 = top + 382.
        val commentHeightMargin: Float = textHeight + DensityUtils.dpToPx(18f)
        val gap = textHeight + DensityUtils.dpToPx(6f) // Spacing between each comment
        var accumulatedHeight = bounds.top.toFloat()
        var firstItemTotalHeight = 0f
        if (comments.isEmpty()) return 0f to 0f
        // Every value in the map is measured; the per-item sum is always positive, so the zero
        // check records only the first comment.
        comments.values.forEach { comment ->
            val layout = buildLayout(comment)
            if (firstItemTotalHeight == 0f) {
                firstItemTotalHeight = commentHeightMargin + layout.height + gap
            }
            accumulatedHeight += commentHeightMargin + layout.height + gap
        }
        val totalHeight = accumulatedHeight + gap
        return totalHeight to firstItemTotalHeight
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    /**
     * draw scales by drawAlpha; the paint alpha set here is replaced when draw sets its first
     * colour.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** The comments shown, in drawing order. */
    val items: Collection<ChapterComment> get() = comments.values

    /**
     * Same value as getIntrinsicWidth; intrinsic height is not overridden, so the Drawable default
     * of -1 applies and the height comes only from measureContent.
     */
    val drawableWidth: Int get() = intrinsicWidth

    /** Size of an item's avatar. */
    fun itemSize(): Float = imageHeight

    /** Centre of the first item's avatar: first is its y, second its x. */
    fun firstItemCenter(): Pair<Float, Float> =
        (bounds.top + topMargin + dotRadius) to (bounds.left + dotRadius)
}
