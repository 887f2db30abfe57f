package chain

/**
 * Told when a [HandlerChain] has run to its end.
 */
fun interface ChainCallback {
    fun onChainFinished()
}
