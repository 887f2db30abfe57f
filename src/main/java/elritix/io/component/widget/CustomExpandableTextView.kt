/*
 * A compound view that shows text cut to a number of lines, with a toggle to expand or collapse
 * it. The init block inflates a layout and binds its child views. It then reads styled attributes
 * for texts, colors, sizes, line count, start state and icons before it calls setText and wires
 * the toggle clicks. Writing expand updates the toggle labels and icons and then calls updateText,
 * which sets the text and posts a task. The setters touch lateinit views, so they work only after
 * init has bound them.
 */
package elritix.io.component.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.task.TaskRunnable
import app.widget.ExpandStateListener
import app.widget.ExpandTextClickListener
import com.lanmevia.i18n.app.R

class CustomExpandableTextView(
  private val context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
  companion object {
    const val DEFAULT_FLAG = 0
  }

  var expandState = 0
  private var expandText = ""
  var hintText = ""
  var ellipsisSuffix = ""
  private var collapseText = ""

  lateinit var expandView: TextView

  lateinit var collapseView: TextView

  private lateinit var parentLayout: RelativeLayout

  lateinit var firstTextView: TextView

  lateinit var secondTextView: TextView

  private var textColor = 0
  private var expandTextColor = 0
  private var textSize = 0F
  private var expandTextSize = 0F

  var expanded = false

  internal var showLines = 3
  internal var text = ""
  private val expandDrawable: Drawable?
  private val collapseDrawable: Drawable?
  var expandClickListener: View.OnClickListener? = null
  var collapseClickListener: View.OnClickListener? = null
  /**
   * Setting true shows the collapse label and icon on both toggles. Setting false changes only
   * expandView and leaves collapseView as it was.
   */
  var expand: Boolean
    get() = expanded
    set(value) {
      if (value) {
        collapseView.text = collapseText
        expandView.text = collapseText
        expandView.setCompoundDrawables(null, null, collapseDrawable, null)
        collapseView.setCompoundDrawables(null, null, collapseDrawable, null)
      } else {
        expandView.text = expandText
        expandView.setCompoundDrawables(null, null, expandDrawable, null)
      }
      if (expanded != value) {
        expanded = value
      }
      updateText()
    }

  private fun updateText() {
    firstTextView.text = text
    // post queues the task on the view's UI message queue, so it runs after the current work and
    // not inline.
    firstTextView.post(TaskRunnable(this, 1))
  }

  fun setExpandListener(listener: ExpandStateListener) {}


  fun setExpandTextColor(color: Int) {
    expandTextColor = color
    expandView.setTextColor(color)
    collapseView.setTextColor(color)
  }

  fun setExpandTextSize(size: Float) {
    expandTextSize = size
    // Sizes are in raw pixels, matching the dimension values read from attributes in init.
    expandView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    collapseView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
  }

  fun setShowLines(line: Int) {
    // Values below 1 are ignored here, whereas init raises them to 1.
    if (line < 1) return
    showLines = line
    updateText()
  }

  fun setText(text: String) {
    val isExpand: Boolean = expand
    this.text = text
    // Reassigning expand with its current value reruns the setter, so the labels, icons and
    // displayed text refresh with the new string.
    expand = isExpand
  }

  fun setTextColor(color: Int) {
    textColor = color
    firstTextView.setTextColor(color)
    secondTextView.setTextColor(color)
  }

  fun setTextSize(size: Float) {
    textSize = size
    firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.widget_expand_textview, this).let {
      firstTextView = it.findViewById(R.id.tvFirst)!!
      secondTextView = it.findViewById(R.id.tvSecond)!!
      expandView = it.findViewById(R.id.expand)!!
      collapseView = it.findViewById(R.id.collapse)!!
      parentLayout = it.findViewById(R.id.parent)!!
    }

    val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandableTextView)
    text = array.getString(R.styleable.CustomExpandableTextView_text) ?: ""
    expandText = array.getString(R.styleable.CustomExpandableTextView_expandText) ?: "SHOW ALL"
    collapseText = array.getString(R.styleable.CustomExpandableTextView_collapseText) ?: "PACK UP"
    collapseView.text = collapseText

    textColor = array.getColor(R.styleable.CustomExpandableTextView_textColor, ContextCompat.getColor(context, R.color.color_666666))
    expandTextColor = array.getColor(R.styleable.CustomExpandableTextView_expandTextColor, ContextCompat.getColor(context, R.color.color_999999))
    setTextColor(textColor)
    setExpandTextColor(expandTextColor)

    // The defaults are 14sp for body text and 11sp for the toggles, converted to pixels; at a
    // scaled density of 2 that gives 28px and 22px.
    textSize = array.getDimension(R.styleable.CustomExpandableTextView_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14F, resources.displayMetrics))
    expandTextSize = array.getDimension(R.styleable.CustomExpandableTextView_expandTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11F, resources.displayMetrics))
    setTextSize(textSize)
    setExpandTextSize(expandTextSize)

    showLines = array.getInteger(R.styleable.CustomExpandableTextView_showLines, 3)
    if (showLines < 1) {
      showLines = 1
    }

    // This writes the backing field directly, so the expand setter first runs later, through
    // setText.
    expanded = array.getBoolean(R.styleable.CustomExpandableTextView_isExpand, false)

    expandDrawable = array.getDrawable(R.styleable.CustomExpandableTextView_expandDrawable)
    collapseDrawable = array.getDrawable(R.styleable.CustomExpandableTextView_collapseDrawable)
    // setCompoundDrawables draws only with bounds already set, so each icon gets its intrinsic
    // size here.
    expandDrawable?.setBounds(0, 0, expandDrawable.intrinsicWidth, expandDrawable.intrinsicHeight)
    collapseDrawable?.setBounds(0, 0, collapseDrawable.intrinsicWidth, collapseDrawable.intrinsicHeight)

    setText(text)

    expandView.setOnClickListener(ExpandTextClickListener(this, 0))
    collapseView.setOnClickListener(ExpandTextClickListener(this, 1))
    // The TypedArray is recycled last, after every attribute has been read.
    array.recycle()

  }
}
