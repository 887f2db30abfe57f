package app.widget

/**
 * The spacings, in dp, that [GridSpacingDecoration] gives a grid: the padding on the outer sides,
 * the gap between columns, the top of the first row, the top of the other rows and the bottom of
 * the last row.
 */
class GridSpacing {
    var sidePadding: Int = 0
    var columnGap: Int = 0
    var firstRowTop: Int = 0
    var rowTop: Int = 0
    var lastRowBottom: Int = 0
}
