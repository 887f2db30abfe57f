/*
 * Keeps one lazily built view per non-content state in an EnumMap and adds each as a full-size
 * child of the frame. switchState walks every child and uses that map to tell layout children from
 * state views, so after a switch either the content or a single state view is visible.
 * getStateView builds a state view on demand, so callers can fill its texts or images before
 * showing it.
 */
package com.evbetor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R
import java.util.EnumMap

/**
 * The loading / empty / error frame of a list screen. The children declared in the layout are the
 * content; every other state has its own view, built on first use and laid over the content.
 * Callers fill the state views through getStateView (ids state_loading_desc, state_empty_image,
 * state_empty_desc, state_error_image, state_error_desc, state_error_retry,
 * state_empty_recommend_title, state_empty_recommend) and show one with switchState.
 */
class NewStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { CONTENT, LOADING, EMPTY, ERROR, EMPTY_RECOMMEND }

    /**
     * Holds at most one view per state; being a value here is the only mark that a child is a
     * state view rather than content.
     */
    private val stateViews = EnumMap<State, View>(State::class.java)

    /**
     * Only switchState sets this; it starts as CONTENT with no state view built.
     */
    var state: State = State.CONTENT
        private set

    /**
     * Shows the view of [state] and hides the others; CONTENT shows the layout's own children.
     * With [animate] the shown view fades in.
     */
    fun switchState(state: State, animate: Boolean) {
        this.state = state
        // Builds the state's view first if needed, so the loop below already sees it as a child.
        val shown = if (state == State.CONTENT) null else obtainStateView(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isStateView = stateViews.containsValue(child)
            // Example: switching to EMPTY hides every content child and every other state view,
            // leaving only the empty view; switching back to CONTENT hides all state views and
            // shows all content children.
            val visible = if (state == State.CONTENT) !isStateView else child === shown
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (shown != null) {
            // Moves the view to the end of the child list so it draws over every content child.
            shown.bringToFront()
            if (animate) {
                // Starting from alpha 0 restarts the fade even when the view was already showing.
                shown.alpha = 0f
                shown.animate().alpha(1f).setDuration(200L).start()
            } else {
                shown.alpha = 1f
            }
        }
    }

    /**
     * Forwards to switchState unchanged, as does showState below.
     */
    fun setState(state: State, animate: Boolean) = switchState(state, animate)

    fun showState(state: State, animate: Boolean) = switchState(state, animate)

    /**
     * The view with [id] inside the view of [state] (built if needed); null when that state has no
     * such view.
     */
    fun <T : View> getStateView(state: State, id: Int): T? {
        // CONTENT has no view of its own, so the id is searched across the whole frame, including
        // any state views already built.
        if (state == State.CONTENT) return findViewById(id)
        return obtainStateView(state).findViewById(id)
    }

    private fun obtainStateView(state: State): View {
        // Returns the cached view, so each state is built once for the life of the layout.
        stateViews[state]?.let { return it }
        // ERROR falls to the else branch; CONTENT never reaches here, because both callers handle
        // it first.
        val view = when (state) {
            State.LOADING -> buildLoadingView()
            State.EMPTY -> buildEmptyView(false)
            State.EMPTY_RECOMMEND -> buildEmptyView(true)
            else -> buildErrorView()
        }
        // Hidden until switchState picks it, so fetching it only to fill texts does not show it.
        view.visibility = View.GONE
        // Being clickable, the state view takes taps that would otherwise reach the content
        // beneath it.
        view.isClickable = true
        stateViews[state] = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return view
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun column(): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setPadding(dp(24), dp(24), dp(24), dp(24))
    }

    private fun text(id: Int, textRes: Int): TextView = TextView(context).apply {
        this.id = id
        gravity = Gravity.CENTER
        // A textRes of 0 means no resource text; the caller sets the text afterwards.
        if (textRes != 0) setText(textRes)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    private fun wrap(): LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply { topMargin = dp(12) }

    private fun buildLoadingView(): View = column().apply {
        addView(ProgressBar(context), wrap())
        addView(text(R.id.state_loading_desc, R.string.state_loading), wrap())
    }

    private fun buildEmptyView(withRecommend: Boolean): View {
        val column = column()
        column.addView(ImageView(context).apply {
            id = R.id.state_empty_image
            setImageResource(R.drawable.img_list_empty)
        }, wrap())
        column.addView(text(R.id.state_empty_desc, R.string.state_empty), wrap())
        if (!withRecommend) return column
        // With a recommend list the column keeps horizontal centring but stacks from the top, so
        // the list below can take the height that remains.
        column.gravity = Gravity.CENTER_HORIZONTAL
        column.addView(text(R.id.state_empty_recommend_title, 0).apply { gravity = Gravity.START },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = dp(24) })
        // A height of 0 with weight 1 lets the list fill whatever height the image and texts
        // leave.
        column.addView(RecyclerView(context).apply { id = R.id.state_empty_recommend },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f).apply { topMargin = dp(12) })
        return column
    }

    private fun buildErrorView(): View = column().apply {
        addView(ImageView(context).apply {
            id = R.id.state_error_image
            setImageResource(R.drawable.img_page_error)
        }, wrap())
        addView(text(R.id.state_error_desc, R.string.state_error), wrap())
        addView(text(R.id.state_error_retry, 0).apply {
            setText("Retry")
            setPadding(dp(24), dp(8), dp(24), dp(8))
            // Callers attach the retry action by fetching state_error_retry through getStateView.
            isClickable = true
        }, wrap())
    }
}
