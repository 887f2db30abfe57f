package di

import android.graphics.RectF
import android.view.View
import group.deny.highlight.shape.HighlightShape

/**
 * One view to cut out of the highlight mask, with the shape drawn around it and the rectangle it
 * takes in the mask's coordinates (set when the step is shown).
 */
class HighlightTarget(
    var view: View? = null,
    var shape: HighlightShape? = null,
) {
    var rect: RectF = RectF()
}
