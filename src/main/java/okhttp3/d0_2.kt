/*
 * A `ResponseBody` with two shapes chosen by constructor. Tag `a` records which shape was built (0
 * or 1), and `b` and `c` cast the stored fields back according to that tag.
 */
package okhttp3

import okio.f_2
import okio.h_2
import okio.y_2

class d0_2 : ResponseBody {
    val a: Int
    val c: Any?
    val b: Long
    val d: h_2

    constructor(c: s_2?, b: Long, d: f_2) {
        this.a = 0
        this.b = b
        this.c = c
        this.d = d
    }

    constructor(c: String?, b: Long, d: y_2) {
        this.a = 1
        this.b = b
        this.c = c
        this.d = d
    }

    /**
     * For tag 1 the media type is parsed from the stored string through `n_2.j`, and a null string
     * gives null.
     */
    override fun b(): s_2? =
        when (a) {
            0 -> {
                c as s_2?
            }

            else -> {
                (c as String?)?.let { s ->
                    n_2.j(s)
                }
            }
        }

    /**
     * Returns the length passed to the constructor unchanged.
     */
    override fun a(): Long = b

    override fun c(): h_2 =
        when (a) {
            0 -> d as f_2
            else -> d as y_2
        }
}
