package app.model

/**
 * The tabs of the ranking screen.
 */
data class RankingTabEntity(
    @JvmField val tabs: List<com.elritix.domain.model.RankingTab>
)
