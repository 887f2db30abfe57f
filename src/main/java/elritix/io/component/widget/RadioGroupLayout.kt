package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import dispatch.RunnableTask

/**
 * A LinearLayout whose Checkable children act as a radio group: clicking one checks it and
 * unchecks the one checked before, and the listener hears the new id.
 */
open class RadioGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), View.OnClickListener {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int)
    }

    /**
     * View.NO_ID means no child is checked.
     */
    var checkedId: Int = View.NO_ID
        private set

    private var changeListener: OnCheckedChangeListener? = null

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // Children added later (inflated or built in code) take part in the group too.
        child.setOnClickListener(this)
        if (child is Checkable && child.isChecked && child.id != View.NO_ID) {
            setChecked(child.id)
        }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        checkedId = View.NO_ID
    }

    override fun onClick(v: View) {
        if (v is Checkable) {
            setChecked(v.id)
        }
    }

    fun setChecked(id: Int) {
        // Reselecting the current id changes nothing and does not notify.
        if (id == checkedId) {
            if (id != View.NO_ID) {
                (findViewById<View>(id) as? Checkable)?.isChecked = true
            }
            return
        }
        val button = findViewById<View>(id) as? Checkable ?: return
        if (checkedId != View.NO_ID) {
            (findViewById<View>(checkedId) as? Checkable)?.isChecked = false
        }
        button.isChecked = true
        checkedId = id
        changeListener?.onCheckedChanged(this, checkedId)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        changeListener = listener
    }

    /**
     * Scrolls the container so the checked child's left edge is at its start, once laid out.
     */
    fun scrollToChecked(container: HorizontalScrollView) {
        post(RunnableTask(this, 4, container))
    }
}
