package listener

/**
 * What the reading-progress dialog acts on when its positive button is pressed: first the kind of
 * prompt, second the reader activity, third the reading log whose position is offered.
 */
open class ReaderProgressListener(val first: Int, val second: Any, val third: Any?)
