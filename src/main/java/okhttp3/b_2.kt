/*
 * Exposes one shared `l` instance as the constant `a`.
 */
package okhttp3

interface b_2 {
    companion object {
        @JvmField
        val a = l()
    }
}
