/*
 * Pairs two lists of Any, so readers must cast each element.
 */
package app.model

import java.util.ArrayList

data class DLMessageData(
        val typeList: ArrayList<Any>,
        val list: ArrayList<Any>
)
