/*
 * Draws one reader page. onDraw needs both pageLayout and pageInfo, shifts the canvas past the
 * layout's padding and header, then hands the page data to pagePainter. onMeasure reports the
 * measured size back to pageLayout so it can lay text out for this view.
 */
package group.deny.reader.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import lib.core.reader.layout.ReaderLayout
import lib.core.reader.page.TextPage
import lib.core.reader.page.info.PageInfo
import lib.core.reader.paint.PagePainter

class TextPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    lateinit var pagePainter: PagePainter

    var pageInfo: PageInfo? = null
    var pageLayout: ReaderLayout? = null
    var pages: List<TextPage>? = null

    var cellingText: String? = null
    var title: String? = null

    override fun onDraw(canvas: Canvas) {
        val listener = pageLayout ?: return
        val pageInfo = pageInfo ?: return
        val paddingLeft = listener.pagePadding().left()
        // vertical offset of the text area
        val paddingTop =
            listener.pagePadding().top() + listener.pagePadding().headerSpacing() + (listener.header().height() + listener.pagePadding().top())
        canvas.save()
        canvas.translate(paddingLeft, paddingTop)
        pagePainter.draw(canvas, cellingText, title, pages, pageInfo)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        pageLayout?.setViewWidth(measuredWidth)
        pageLayout?.setViewHeight(measuredHeight)
    }

    fun setPageCellingText(cellingText: String) {
        this.cellingText = cellingText
        invalidate()
    }
}
