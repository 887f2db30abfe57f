/*
 * Draws a string as word-wrapped text that can be indented and justified. An optional line cap
 * ends the last shown line in an ellipsis. onMeasure runs the WordLayout pipeline: it segments the
 * text only after text changes, measures the words with the current paint, breaks them into lines
 * for the available width and paginates them into one unbounded page. onDraw draws that page's
 * lines from the padding origin. It uses AppUtils.drawTextLine for every line except the capped
 * last line.
 */
package group.deny.reader.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.StringRes
import app.text.layout.WordLayout
import com.lanmevia.i18n.app.R
import app.util.AppUtils
import app.text.layout.TextLine
import app.text.layout.TextPage
import app.text.layout.TextWord
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PlainTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : View(
    context, attributeSet
) {
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var segments: List<TextWord> = emptyList()
    private var textLines: List<TextLine> = emptyList()

    /**
     * This placeholder has no lines, so onDraw draws nothing before the first measure.
     */
    private var page: TextPage = TextPage(-1, emptyList(), 0, 0.0f, 0.0f)
    private var lang = ""
    private var needsLayout = false

    /**
     * The distance from ascent to descent at the current text size, recomputed in every onMeasure.
     */
    private var lineHeight: Float = 0.0f
    private val lineSpacingExtra: Int
    private val paragraphSpacingExtra: Int

    @get:ColorInt
    @ColorInt
    var textColor: Int = 0
        set(@ColorInt value) {
            field = value
            paint.color = value
            invalidate()
        }

    @get:Px
    var textSize: Float = 0f
        set(@Px value) {
            field = value
            paint.textSize = value
            requestLayout()
            invalidate()
        }

    /**
     * Sets needsLayout so the next onMeasure segments the new string again.
     */
    var text: String = ""
        set(value) {
            field = value
            needsLayout = true
            requestLayout()
            invalidate()
        }

    var indent: Boolean = false
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * Only redraws, because line breaking in onMeasure does not read justify.
     */
    var justify: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * -1 means no cap. With 0, onDraw draws no line, while onMeasure still sizes the view for all
     * lines because its cap applies only above 0.
     */
    var lines: Int = -1
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    init {
        val a = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.PlainTextView
        )
        textColor =
            a.getColor(R.styleable.PlainTextView_android_textColor, Color.BLACK)
        // Without the attribute, this is 14sp in system pixels plus 0.5. The fraction is kept
        // because textSize is a Float.
        textSize =
            a.getDimension(
                R.styleable.PlainTextView_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().displayMetrics) + 0.5f
            )
        lineSpacingExtra =
            a.getDimensionPixelSize(
                R.styleable.PlainTextView_android_lineSpacingExtra,
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
            )
        paragraphSpacingExtra =
            a.getDimensionPixelSize(
                R.styleable.PlainTextView_ptv_paragraphSpacingExtra,
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
            )
        text = a.getText(R.styleable.PlainTextView_android_text)?.toString() ?: ""
        indent = a.getBoolean(R.styleable.PlainTextView_ptv_indent, false)
        justify = a.getBoolean(R.styleable.PlainTextView_ptv_justify, true)
        lines = a.getInt(R.styleable.PlainTextView_android_lines, -1)
        a.recycle()
        needsLayout = true
        paint.fontMetrics.apply { lineHeight = abs(ascent - descent) }
        Paint()
    }

    /**
     * The indent is the measured width of a two-character string, so it scales with textSize. It
     * is zero when indent is off.
     */
    private fun getIndentWidth() = if (indent) paint.measureText("缩进") else 0.0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dx = paddingLeft.toFloat()
        val dy = paddingTop.toFloat()
        val vw = measuredWidth - paddingLeft - paddingRight
        canvas.save()
        canvas.translate(dx, dy)
        page.lines.forEachIndexed { i, line ->
            if (lines >= 0 && i >= lines) {
                return@forEachIndexed
            }
            val paint = paint
            val maxLine = lines

            if (maxLine > 0 && maxLine - 1 == i && maxLine < textLines.size) { // 省略符号
                val text = text
                val vw = vw.toFloat()
                val indent = getIndentWidth()
                val justify = justify
                val endOfParagraph = line.endOfParagraph
                val words = line.words
                var x = 0.0f
                // Spreads the leftover width over the gaps between words. For example, vw 300,
                // line width 270 and 4 words give 10 per gap. Paragraph ends and unjustified text
                // keep natural spacing.
                val inc = if (!endOfParagraph && justify) {
                    (vw - line.width) / (words.size - 1)
                } else {
                    0.0f
                }
                // The baseline sits one ascent below the line's remainingSpace offset, the same
                // value onMeasure uses for the capped height.
                val y = abs(paint.ascent()) + line.remainingSpace
                val e = paint.measureText("…")
                words.forEachIndexed { index, word ->
                    if (word.startOfParagraph) {
                        x += indent
                    }
                    // The last word is drawn only if it and the ellipsis both fit in vw. The
                    // ellipsis is drawn either way.
                    if (index == words.size - 1) {
                        if (x + e + word.width <= vw) {
                            canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, x, y, paint)
                            x += word.width
                        }
                        canvas.drawText("…", x, y, paint)
                    } else {
                        canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, x, y, paint)
                        x += (inc + word.width)
                    }
                }
            } else { // 正常绘制
                AppUtils.drawTextLine(canvas, text, line, vw.toFloat(), getIndentWidth(), paint, justify)
            }
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.fontMetrics.apply { lineHeight = abs(ascent - descent) }
        // Segments are rebuilt only after text changes, so a changed lang alone reuses them.
        // Measuring runs on every pass so widths follow the current paint.
        if (needsLayout) {
            segments = WordLayout.segment(text, if (lang == "th") "" else lang)
            needsLayout = false
        }
        WordLayout.measure(segments, paint)
        var paragraphWidth = 0.0f
        var maxWidth = 0.0f
        // A paragraph's width is the sum of its word widths up to the word marked endOfParagraph.
        // Words after the last such mark do not count.
        segments.forEach {
            paragraphWidth += it.width
            if (it.endOfParagraph) {
                maxWidth = max(maxWidth, paragraphWidth)
                paragraphWidth = 0.0f
            }
        }
        // The wanted width is the widest paragraph plus indent and padding. resolveSize then fits
        // it to the parent's spec.
        val w = maxWidth + getIndentWidth() + paddingLeft + paddingRight
        val measuredWidth = resolveSize(w.toInt(), widthMeasureSpec)
        val vw = measuredWidth - paddingLeft - paddingRight
        val indent = getIndentWidth()
        textLines = WordLayout.breakLines(segments, indent, vw)
        // A top of 0 and a height of Float.MAX_VALUE put every line on one page, so only list[0]
        // is used.
        val list = WordLayout.paginate(
            0f,
            Float.MAX_VALUE,
            textLines,
            lineHeight,
            lineSpacingExtra,
            paragraphSpacingExtra
        )
        var h = 0.0f
        if (list.isNotEmpty()) {
            page = list[0]
            h = if (lines > 0) {
                val index = min(lines, textLines.size) - 1
                page.lines[index].remainingSpace + paint.fontMetrics.let { abs(it.ascent - it.descent) }
            } else {
                page.totalHeight
            }
        }
        h += paddingTop + paddingBottom
        val measuredHeight = resolveSize(h.toInt(), heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * The language goes to segmentation with th mapped to an empty string.
     */
    fun setLang(lang: String) {
        this.lang = lang
        requestLayout()
        invalidate()
    }

    /**
     * Goes through the text setter, so it triggers segmentation and layout.
     */
    fun setText(@StringRes resId: Int) {
        text = context.getString(resId)
    }

}
