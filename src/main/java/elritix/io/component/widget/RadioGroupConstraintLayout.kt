/*
 * A ConstraintLayout whose checkable children act as one radio group. After inflation it becomes
 * each child's click listener. A click on a Checkable child checks it by id, unchecks the previous
 * one and notifies the listener.
 */
package elritix.io.component.widget

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

class RadioGroupConstraintLayout @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
) : ConstraintLayout(context, attrs),
    View.OnClickListener {
    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: RadioGroupConstraintLayout, id: Int)
    }

    /**
     * -1 means nothing is checked; otherwise this holds the checked child's id.
     */
    private var checkedId = -1
    private var changeListener: OnCheckedChangeListener? = null

    override fun addView(child: View) {
        super.addView(child)
    }

    override fun onClick(v: View) {
        if (v is Checkable) {
            setChecked(v.id)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val button = getChildAt(i)
            button.id
            button.setOnClickListener(this)
        }
    }

    fun setChecked(id: Int) {
        // Re-selecting the current id returns early, so the listener only hears real changes; an
        // id that is not a Checkable child is ignored.
        if (id == checkedId) {
            return
        }
        val button = findViewById<View>(id) as? Checkable
        if (button != null) {
            button.isChecked = true
            if (checkedId != -1) {
                (findViewById<View>(checkedId) as Checkable).isChecked = false
            }
            checkedId = id
            changeListener?.onCheckedChanged(this, checkedId)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        changeListener = listener
    }
}
