package app.model

/**
 * The second level of the personalization tags: a group name with its tags, and the group's id
 * and type.
 */
data class PersonalizedTagDataL2(
    @JvmField val name: String,
    @JvmField val tags: List<PersonalizedTagLevel3>,
    @JvmField val id: Int = 0,
    @JvmField val type: Int = 0
)
