package com.evbetor.app.view.manager

import app.popup.action.UserActionPopActionDetail
import android.graphics.RectF
import android.view.LayoutInflater
import app.binding.UserActionCardBinding
import app.binding.UserActionCoverBinding
import app.binding.UserActionDialogBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.measurement.internal.c_2
import com.evbetor.app.widget.AreaClickView
import com.qiyukf.unicorn.ui.viewholder.w_2
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.actcenter.ImageTransformation
import app.util2.TaggedHandler
import layout.LayoutBinding
import transitions.ImageTransitions

/**
 * The type picks the layout and the concrete binding stored in mBinding: 0 for type1, 1 for type2,
 * anything else for type3. Every cast in b and a assumes the same type.
 */
class ActionTypeDialog(activity: BaseActivity, private val type: Int) : c_2(activity) {

    private lateinit var mBinding: LayoutBinding

    /**
     * Assigns mBinding, which b and a read; calling them first throws on the lateinit field. With
     * a null parent, layout params set on the inflated root are not applied.
     */
    override fun d() {
        when (type) {
            0 -> {
                mBinding = UserActionDialogBinding.bind(
                    LayoutInflater.from(b as BaseActivity).inflate(R.layout.dialog_user_action_type1, null, false)
                )
                c((mBinding as UserActionDialogBinding).root)
            }
            1 -> {
                mBinding = UserActionCardBinding.bind(
                    LayoutInflater.from(
                        b as BaseActivity
                    ).inflate(R.layout.dialog_user_action_type2, null, false)
                )
                c((mBinding as UserActionCardBinding).root)
            }
            else -> {
                mBinding = UserActionCoverBinding.bind(
                    LayoutInflater.from(
                        b as BaseActivity
                    ).inflate(R.layout.dialog_user_action_type3, null, false)
                )
                c((mBinding as UserActionCoverBinding).root)
            }
        }
    }

    /**
     * Types 0 and 1 get button listeners; the remaining type takes its clicks through clickHandler
     * set in a.
     */
    override fun b() {
        when (type) {
            0 -> {
                (mBinding as UserActionDialogBinding).cancel.setOnClickListener(ActionClickListener(this, 0))
                (mBinding as UserActionDialogBinding).check.setOnClickListener(ActionClickListener(this, 1))
                (mBinding as UserActionDialogBinding).cover.setOnClickListener(ActionClickListener(this, 2))
            }
            1 -> {
                (mBinding as UserActionCardBinding).cancel.setOnClickListener(CardClickListener(this, 0))
                (mBinding as UserActionCardBinding).check.setOnClickListener(CardClickListener(this, 1))
                (mBinding as UserActionCardBinding).cover.setOnClickListener(CardClickListener(this, 2))
            }
        }
    }

    private fun setup() {

    }

    /**
     * For types other than 0 and 1, cancelRectF and confirmRectF each need at least four values,
     * read as left, top, right, bottom; shorter arrays throw IndexOutOfBoundsException.
     */
    override fun a(detail: UserActionPopActionDetail) {
        when (type) {
            0 -> {
                (mBinding as UserActionDialogBinding).title.text = detail.title
                (mBinding as UserActionDialogBinding).desc.text = detail.desc
                (mBinding as UserActionDialogBinding).check.text = detail.actionName
                Glide.with((mBinding as UserActionDialogBinding).root.context)
                    .load(detail.image)
                    .apply(
                        RequestOptions()
                            .f(R.drawable.place_holder_grey_circle)
                            .k(R.drawable.place_holder_grey_circle)
                            .transforms(ImageTransformation(14))
                    )
                    .transition(ImageTransitions.defaultTransition())
                    .into((mBinding as UserActionDialogBinding).cover)
            }
            1 -> {
                (mBinding as UserActionCardBinding).check.text = detail.actionName
                (mBinding as UserActionCardBinding).title.text = detail.title
                (mBinding as UserActionCardBinding).desc.text = detail.desc
                Glide.with((mBinding as UserActionCardBinding).root.context)
                    .load(detail.image)
                    .k(R.drawable.place_holder_grey)
                    .f(R.drawable.place_holder_grey)
                    .transition(ImageTransitions.defaultTransition())
                    .into((mBinding as UserActionCardBinding).cover)

            }
            else -> {
                (mBinding as UserActionCoverBinding).userActionCover.clickHandler =
                    TaggedHandler(this, 20)
                (mBinding as UserActionCoverBinding).userActionCover.cancelArea =
                    RectF(
                        detail.cancelRectF[0], detail.cancelRectF[1],
                        detail.cancelRectF[2], detail.cancelRectF[3]
                    )
                (mBinding as UserActionCoverBinding).userActionCover.confirmArea =
                    RectF(
                        detail.confirmRectF[0], detail.confirmRectF[1],
                        detail.confirmRectF[2], detail.confirmRectF[3]
                    )
                // The cover layout's image goes into an ImageLoadTarget rather than directly into
                // a view.
                Glide.with((mBinding as UserActionCoverBinding).root.context)
                    .load(detail.image)
                    .f(R.drawable.place_holder_cover)
                    .transition(ImageTransitions.defaultTransition())
                    .into(
                        ImageLoadTarget(
                            this,
                            0
                        )
                    )
            }
        }
    }

    /**
     * Stores the handler in c whatever the type; ActionClickListener type 0 calls it after
     * dismissing.
     */
    override fun r(handler: w_2?) {
        when (type) {
            0 -> c = handler
            1 -> c = handler
            else -> c = handler
        }
    }

    /**
     * Stores the handler in d whatever the type; ActionClickListener types 1 and above call it.
     */
    override fun e(handler: w_2?) {
        when (type) {
            0 -> d = handler
            1 -> d = handler
            else -> d = handler
        }
    }
}
