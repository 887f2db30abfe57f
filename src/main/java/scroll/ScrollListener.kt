package scroll

/** Told how far a scrolling view has just moved (vertical distance in pixels). */
interface ScrollListener {
    fun onScrolled(dy: Int)
}
