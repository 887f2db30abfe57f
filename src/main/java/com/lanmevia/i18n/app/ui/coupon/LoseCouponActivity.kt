/*
 * Fills the whole content view with a CouponListFragment of type 2, so this screen lists the
 * expired coupons. The type is put into the arguments before commit, which lets the fragment read
 * it in onAttach.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanmevia.i18n.app.BaseActivity

class LoseCouponActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = CouponListFragment()
        // type 2 lists the expired coupons
        val args = Bundle()
        args.putInt("type", 2)
        fragment.arguments = args
        transaction.replace(
            android.R.id.content,
            fragment,
            null
        )
        transaction.commit()
    }
}
