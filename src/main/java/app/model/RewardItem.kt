/*
 * Describes a reward option with hand-written hashing and printing; equals is still generated from
 * all five fields.
 */
package app.model

//打赏项
data class RewardItem(val prize_id: Int, val value: Int, val img: Int, val desc: String, val coin_name: String) {
    // Hashing and printing follow the order prize_id, desc, value, coin_name, img
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, so equal items hash alike.
        var result = prize_id.hashCode()
        result = result * 31 + desc.hashCode()
        result = result * 31 + value.hashCode()
        result = result * 31 + coin_name.hashCode()
        result = result * 31 + img.hashCode()
        return result
    }

    override fun toString(): String {
        return "RewardItem(prize_id=" + prize_id + ", desc=" + desc + ", value=" + value + ", coin_name=" + coin_name + ", img=" + img + ")"
    }
}
