package app.model

data class BenefitItem(
        val id: Int,
        val unit: String,
        val rewardValue: Int,
        val statusCode: String,
        val taskName: String,
        val desc: String,
        val icon: String,
        val max: Int,
        val progress: Int,
        val progressUnit: String,
        val actionName: String,
        val action: String,
        val adType: Int,
        val adId: String,
        val url: String,
        val deepLink: String,
        val taskType: Int,
        val groupId: Int,
        val taskReuseNum: Int,
        val taskFinishNum: Int,
        val taskSeconds: Long,
        val nextNodeRealMax: Int,
        val preNodeProgress: Int,
        val preNodeRealMax: Int,
        val nextNodeProgress: Int,
        val nextStatusCode: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; a copy
     * always starts with completed back at false.
     */
    var completed: Boolean = false

    /** A task with a stay time (seconds) is timed: it counts once the user stayed that long. */
    var timedTask: Boolean = taskSeconds > 0

    /* The names the welfare page reads these values under. */
    val status: String get() = statusCode
    val link: String get() = url
    val stayDuration: Long get() = taskSeconds
    val completedTimes: Int get() = taskFinishNum

    /** A copy with another status and number of finished runs. */
    fun copy(status: String, completedTimes: Int): BenefitItem = copy(statusCode = status, taskFinishNum = completedTimes)
}
