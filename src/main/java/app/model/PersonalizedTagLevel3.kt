/*
 * A third-level personalization tag, an id and name listed by PersonalizedTagDataL2.tags.
 */
package app.model

data class PersonalizedTagLevel3(
    @JvmField val id: Int,
    @JvmField val name: String
)
