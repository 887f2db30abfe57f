package chain

/**
 * An ordered chain of handlers: each handler does its part and then asks the chain to go on with
 * the next one.
 */
interface HandlerChain {
    fun hasNext(handler: ChainHandler): Boolean

    fun proceed(handler: ChainHandler)
}
