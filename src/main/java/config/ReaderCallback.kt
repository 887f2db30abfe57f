package config

import ads.AdFlags

/**
 * The ad flag registry: [flags] answers each flag's value (its default, as no flag server is
 * reached here).
 */
class ReaderCallback private constructor() {
    val flags = Flags()

    class Flags {
        fun get(flag: AdFlags<*>): Any? = flag.defaultValue
    }

    companion object {
        @JvmStatic
        val instance = ReaderCallback()
    }
}
