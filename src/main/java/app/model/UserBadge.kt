package app.model

//用户角标数据模型
data class UserBadge(
        val pay: BadgeItem?,
        val feedback: BadgeItem?,
        val taskDaily: BadgeItem?,
        val message: BadgeItem?,
        val eventCenter: BadgeItem?,
        val prizeCenter: BadgeItem?,
        val userPremium: BadgeItem?
)
