package app.model

//会员权益
data class MemberPrivilege(
        val desc: String,
        val icon: String
)
