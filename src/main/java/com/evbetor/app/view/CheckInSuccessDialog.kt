/*
 * Shows the check-in confirmation dialog, built from fields the caller must assign before the view
 * is created. signInfo fills the reward and day lines, recommend fills either a banner or a
 * three-column book grid, and tip picks which positive button shows. Both buttons send clicks to
 * CheckInDialogClickListener, which reads welfare to show an ad. saViewModel is shared with
 * RecommendBookAdapter, so the book rows and the recommend block report into the same analytics
 * model.
 */
package com.evbetor.app.view

import ads.AdConfig
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SignDialogBinding
import com.bumptech.glide.Glide
import com.telrezo.app.analytics.SensorsAnalyticsViewModel
import com.telrezo.app.analytics.ViewModelFactory
import com.elritix.domain.model.DialogRecommend
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.WelfareSign
import app.holder.ObjectHolder
import app.widget.GridSpacing
import app.widget.GridSpacingDecoration

class CheckInSuccessDialog : DialogFragment() {

  lateinit var mBinding: SignDialogBinding

  /**
   * The ad button's listener casts this to UserWelfareFragment; while it is null, the ad button
   * leaves the dialog open.
   */
  var welfare: ViewActionListener? = null

  var recommend: DialogRecommend? = null

  var signInfo: WelfareSign? = null

  var tip: AdConfig? = null

  /**
   * Created on first use; RecommendBookAdapter reaches it through the dialog to start a timer for
   * each book.
   */
  val saViewModel: SensorsAnalyticsViewModel by lazy {
    ObjectHolder(this, ViewModelFactory(1))
      .get(SensorsAnalyticsViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isCancelable = true
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    mBinding = (SignDialogBinding.bind(
      inflater.inflate(
        R.layout.dialog_sign_success, null, false
      )
    ))
    return mBinding.root
  }

  override fun onStart() {
    super.onStart()
    val dm = resources.displayMetrics
    // The width is 80% of the screen, so a 1080 px wide screen gives 864 px; the height follows
    // the content.
    dialog?.window?.setLayout((0.8f * dm.widthPixels).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    signInfo?.let { info ->
      val premiumText = SpannableStringBuilder(
        getString(R.string.lottery_success_hint).format(info.todayPremium)
      )
      // Colours the first four characters, so the formatted hint must be at least four characters
      // long or setSpan throws.
      premiumText.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
        0,
        4,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
      mBinding.dialogCommonTitle.text = premiumText

      // Index of the first day not yet signed; 1 when every day is signed
      var signIndex = 1
      // Example: statuses signed, signed, pending give signIndex 2 and sign 3.
      for (item in info.welfareList) {
        if ("signed" != item.status) {
          signIndex = info.welfareList.indexOf(item)
          break
        }
      }
      val sign = signIndex + 1

      val dayText = SpannableStringBuilder(
        getString(R.string.lottery_success_day_hint).format(sign)
      )
      // Colours the digits of sign starting at offset 3, so sign 12 spans characters 3 to 5.
      dayText.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dialog_sign_day)),
        3,
        3 + "$sign".length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
      mBinding.dialogSignDay.text = dayText

      val nextPremiumText = SpannableStringBuilder(
        getString(R.string.lottery_next_hint).format(info.tomorrowPremium)
      )
      // Colours the tomorrow hint from offset 7 to its end.
      nextPremiumText.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dialog_sign_day_tomorrow)),
        7,
        nextPremiumText.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
      mBinding.dialogSignPremiumNext.text = nextPremiumText
    }

    // A banner takes priority over the book grid, and the title group is hidden only when neither
    // is present.
    recommend?.let { dialogRecommend ->
      dialogRecommend.banner?.let { banner ->
        mBinding.dialogRecommendTitle.text = banner.title
        Glide.with(requireContext()).load(banner.imageUrl)
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(mBinding.dialogBannerCover)
        mBinding.dialogBannerCover.setOnClickListener(
          BannerClickListener(banner, 0, this)
        )
        mBinding.dialogBannerCover.visibility = View.VISIBLE
        mBinding.dialogRecommendTitleGroup.visibility = View.VISIBLE
      } ?: dialogRecommend.recommends?.let { recommend ->
        mBinding.dialogRecommendTitle.text = recommend.title
        // Books are laid out three per row.
        val layoutManager = GridLayoutManager(context, 3)
        mBinding.dialogRecommendList.layoutManager = layoutManager
        val adapter = RecommendBookAdapter(this, recommend)
        val spacingConfig = GridSpacing()
        spacingConfig.rowTop = 16
        spacingConfig.lastRowBottom = 8
        spacingConfig.sidePadding = 16
        val spacingDecoration = GridSpacingDecoration(spacingConfig)
        mBinding.dialogRecommendList.addItemDecoration(spacingDecoration)
        // The data is set before the adapter is attached, and each row that gets bound starts its
        // own timer in RecommendBookAdapter.convert.
        adapter.setNewData(recommend.books)
        mBinding.dialogRecommendList.adapter = adapter
        mBinding.dialogRecommendList.addOnItemTouchListener(
          RecommendScrollListener(adapter, recommend, this, recommend)
        )
        mBinding.dialogRecommendList.visibility = View.VISIBLE
        mBinding.dialogRecommendTitleGroup.visibility = View.VISIBLE
        saViewModel.startRecommendShowTimer(recommend.id.toString(), "checkin_popup")
      } ?: run {
        mBinding.dialogRecommendTitleGroup.visibility = View.GONE
      }

      // Runs only inside the recommend block, so without recommend both buttons keep the
      // visibility set in the layout; a tip swaps in the ad button and sets its text.
      when (tip) {
        null -> {
          mBinding.dialogCommonButtonPositive.visibility = View.VISIBLE
          mBinding.dialogCommonButtonPositiveWithAd.visibility = View.GONE
        }
        else -> {
          mBinding.dialogCommonButtonPositiveWithAd.text = tip!!.buttonText
          mBinding.dialogCommonButtonPositiveWithAd.visibility = View.VISIBLE
          mBinding.dialogCommonButtonPositive.visibility = View.GONE
        }
      }
    }

    // Position 0 only dismisses; position 1 asks welfare to show the check-in ad before
    // dismissing.
    mBinding.dialogCommonButtonPositive.setOnClickListener(CheckInDialogClickListener(this, 0))
    mBinding.dialogCommonButtonPositiveWithAd.setOnClickListener(CheckInDialogClickListener(this, 1))
  }
}
