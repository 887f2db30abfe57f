package entity

/**
 * One task of the welfare page with its reward and progress.
 */
data class BenefitsList(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val icon: String,
    @JvmField val type: Int,
    @JvmField val status: Int,
    @JvmField val reward: Int,
    @JvmField val rewardType: Int,
    @JvmField val progress: Int,
    @JvmField val target: Int,
    @JvmField val link: String,
    @JvmField val buttonText: String,
    @JvmField val sort: Int,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val limitCount: Int,
    @JvmField val finishCount: Int,
    @JvmField val extra: String,
    @JvmField val taskKey: String,
    @JvmField val groupId: Int,
    @JvmField val tag: String,
    @JvmField val adCount: Int,
    @JvmField val adLimit: Int,
    @JvmField val adReward: Int,
    @JvmField val adStatus: Int,
    @JvmField val state: String
)
