/*
 * Pairs a rank type string with its name, both plain strings.
 */
package app.model

data class RankName(
        val type: String,
        val name: String
)
