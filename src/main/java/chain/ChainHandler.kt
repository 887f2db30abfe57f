package chain

/**
 * One step of a [HandlerChain]; it calls chain.proceed(this) to hand on to the next step.
 */
interface ChainHandler {
    fun handle(chain: HandlerChain)
}
