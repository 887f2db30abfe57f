/*
 * Routes taps on the VIP recommendation list by view holder type. The tapped position is resolved
 * through the fragment's mRecommendAdapter with findOffsetPosition and findAdapterByPosition. Book
 * rows open book detail with source subscribe_vip, privilege rows open PrivilegeExplainActivity,
 * and help rows open online service or the help URL. Diamond rows and any other holder do nothing.
 */
package com.lanmevia.i18n.app.ui.vip

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import com.lanmevia.i18n.app.ui.bookstore.RecyclerItemClickHandler
import com.lanmevia.i18n.app.ui.vip.explain.PrivilegeExplainActivity
import app.navigation.UriRouter
import app.vip.BookViewHolder
import app.vip.DiamondViewHolder
import app.vip.HelpViewHolder
import app.vip.PrivilegeViewHolder

class UserVIPRecommendBinder(private val fragment: UserVIPFragment) : RecyclerItemClickHandler() {

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        with(fragment) {
            val adapter = mRecommendAdapter
            val offsetPosition = adapter.findOffsetPosition(position)
            when (holder) {
                is BookViewHolder -> {
                    // The matching sub-adapter's item id, narrowed to Int, is used as the book id,
                    // and -1 is passed when no adapter matches the position.
                    val bookId = adapter.findAdapterByPosition(position)?.let {
                        it.second.getItemId(adapter.findOffsetPosition(position))
                    }?.toInt() ?: -1
                    BookDetailHelper.openBookDetail(requireContext(), "subscribe_vip", bookId)
                }

                is PrivilegeViewHolder -> {
                    val context = requireContext()
                    context.startActivity(Intent(context, PrivilegeExplainActivity::class.java))
                }

                is HelpViewHolder -> {
                    // Offset 0 opens the Unicorn service screen titled with the online-service
                    // string and using the app name for the ConsultSource, and any other offset
                    // hands the help URL to UriRouter.
                    if (offsetPosition == 0) {
                        val info = ConsultSource(
                            getString(R.string.app_name),
                            getString(R.string.app_name),
                            "test"
                        )
                        Unicorn.openServiceActivity(
                            requireActivity(),
                            getString(R.string.title_service_online),
                            info
                        )
                    } else {
                        UriRouter().routeUrl(requireContext(), "https://h5/agreement/member_help")
                    }
                }

                is DiamondViewHolder -> {
                    //do nothing
                }

                else -> {}

            }
        }
    }
}
