package widget

/**
 * Hears a tap on a child of a FlowLayout or GridFlowLayout, by the child's index.
 */
fun interface ItemClickListener {
    fun onItemClick(index: Int)
}
