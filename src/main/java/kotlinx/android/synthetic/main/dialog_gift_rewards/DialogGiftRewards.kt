package kotlinx.android.synthetic.main.dialog_gift_rewards

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R

// The views of layout dialog_gift_rewards, looked up in a fragment's view (the properties the
// kotlinx.android.synthetic plugin made).

val Fragment.gift_reward_view: View
    get() = requireView().findViewById(R.id.gift_reward_view)

val Fragment.gift_reward_cancel: View
    get() = requireView().findViewById(R.id.gift_reward_cancel)

val Fragment.gift_rewards_list: RecyclerView
    get() = requireView().findViewById(R.id.gift_rewards_list)
