package app.model

import java.util.ArrayList

data class PersonalizedTagDataL1(val name: String, val children: ArrayList<PersonalizedTagDataL2>) {
    /**
     * Runs on each construction, copy() included; with no children nothing is read.
     */
    init {
        // Both fields of every child are read once; the values are not kept
        children.forEach {
            it.id
        }
        children.forEach {
            it.type
        }
    }
}
