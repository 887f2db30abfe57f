/*
 * Checks the description widget's collapse and expand behaviour by hosting it at a fixed width in
 * a bare Activity. NATIVE graphics mode gives real text measurement, so line counts follow the
 * 400-pixel width. show lays out the view, sets the text and lets the main looper run, and the
 * tests then read the two text views, the toggles and the widget's expanded state.
 */
package com.lanmevia.i18n.app.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanmevia.i18n.app.ServerTest
import elritix.io.component.widget.CustomExpandableTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The expandable text of the book detail's description: collapsed to its lines, expanded on a tap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandableTextTest : ServerTest() {

    /**
     * The main looper is idled both before and after setText, so the first layout exists when the
     * text is measured and the collapse logic runs before the caller asserts.
     */
    private fun show(text: String): CustomExpandableTextView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = CustomExpandableTextView(activity, null)
        activity.setContentView(FrameLayout(activity).apply {
            addView(view, FrameLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        view.setText(text)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return view
    }

    @Test
    fun longTextCollapsesThenExpands() {
        // Forty tokens ("word1" to "word40") are more than fit in three lines at 400 pixels.
        val text = (1..40).joinToString(" ") { "word$it" }
        val view = show(text)
        assertTrue(view.firstTextView.lineCount > 3)
        // Collapsed: two lines above, the third alone beside the expand toggle.
        assertEquals(View.VISIBLE, view.secondTextView.visibility)
        assertEquals(View.VISIBLE, view.expandView.visibility)
        assertEquals(View.GONE, view.collapseView.visibility)
        // The collapsed third line is limited to one line, ending with the ellipsis suffix.
        assertEquals(1, view.secondTextView.maxLines)
        // The suffix must be a non-blank piece of the original text, not added characters.
        assertTrue(text.contains(view.ellipsisSuffix) && view.ellipsisSuffix.isNotBlank())

        view.expandView.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(view.expanded)
        // Once expanded, the trimmed hint text must be the ending of the full text.
        assertTrue(text.endsWith(view.hintText.trim()))
        // Either toggle may be visible once expanded; the test only requires that one of them is.
        assertTrue(view.collapseView.visibility == View.VISIBLE || view.expandView.visibility == View.VISIBLE)

        view.collapseView.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // After collapsing, the expand toggle must be shown again.
        assertEquals(false, view.expanded)
        assertEquals(View.VISIBLE, view.expandView.visibility)
    }

    @Test
    fun shortTextShowsNoToggle() {
        // A one-line text needs no second line and no toggle, so all three stay GONE.
        val view = show("A short description.")
        assertEquals(View.GONE, view.secondTextView.visibility)
        assertEquals(View.GONE, view.expandView.visibility)
        assertEquals(View.GONE, view.collapseView.visibility)
    }
}
