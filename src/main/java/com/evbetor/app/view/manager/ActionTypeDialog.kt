package com.evbetor.app.view.manager

import app.popup.action.UserActionPopActionDetail
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import app.binding.UserActionCardBinding
import app.binding.UserActionCoverBinding
import app.binding.UserActionDialogBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evbetor.app.widget.AreaClickView
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.actcenter.ImageTransformation
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The type picks the layout and the concrete binding stored in mBinding: 0 for type1, 1 for type2,
 * anything else for type3. Every cast in setListeners and bindDetail assumes the same type.
 */
@Suppress("UNCHECKED_CAST")
class ActionTypeDialog(activity: BaseActivity, private val type: Int) : ActionDialog(activity) {

    private lateinit var mBinding: ViewBinding

    /**
     * The cover layout's binding (type 2 and above), whose image ImageLoadTarget fills.
     */
    val binding: UserActionCoverBinding
        get() = mBinding as UserActionCoverBinding

    /**
     * Assigns mBinding, which setListeners and bindDetail read; calling them first throws on the
     * lateinit field. With a null parent, layout params set on the inflated root are not applied.
     */
    override fun createContent() {
        when (type) {
            0 -> {
                mBinding = UserActionDialogBinding.bind(
                    LayoutInflater.from(activity).inflate(R.layout.dialog_user_action_type1, null, false)
                )
                setContent((mBinding as UserActionDialogBinding).root)
            }
            1 -> {
                mBinding = UserActionCardBinding.bind(
                    LayoutInflater.from(
                        activity
                    ).inflate(R.layout.dialog_user_action_type2, null, false)
                )
                setContent((mBinding as UserActionCardBinding).root)
            }
            else -> {
                mBinding = UserActionCoverBinding.bind(
                    LayoutInflater.from(
                        activity
                    ).inflate(R.layout.dialog_user_action_type3, null, false)
                )
                setContent((mBinding as UserActionCoverBinding).root)
            }
        }
    }

    /**
     * Types 0 and 1 get button listeners; the remaining type takes its clicks through clickHandler
     * set in bindDetail.
     */
    override fun setListeners() {
        when (type) {
            0 -> {
                (mBinding as UserActionDialogBinding).dialogActionCancel.setOnClickListener(ActionClickListener(this, 0))
                (mBinding as UserActionDialogBinding).dialogActionCheck.setOnClickListener(ActionClickListener(this, 1))
                (mBinding as UserActionDialogBinding).userActionCover.setOnClickListener(ActionClickListener(this, 2))
            }
            1 -> {
                (mBinding as UserActionCardBinding).dialogActionCancel.setOnClickListener(CardClickListener(this, 0))
                (mBinding as UserActionCardBinding).dialogActionCheck.setOnClickListener(CardClickListener(this, 1))
                (mBinding as UserActionCardBinding).userActionCover.setOnClickListener(CardClickListener(this, 2))
            }
        }
    }

    private fun setup() {

    }

    /**
     * For types other than 0 and 1, cancelRectF and confirmRectF each need at least four values,
     * read as left, top, right, bottom; shorter arrays throw IndexOutOfBoundsException.
     */
    override fun bindDetail(detail: UserActionPopActionDetail) {
        when (type) {
            0 -> {
                (mBinding as UserActionDialogBinding).userActionTitle.text = detail.title
                (mBinding as UserActionDialogBinding).userActionDesc.text = detail.desc
                (mBinding as UserActionDialogBinding).dialogActionCheck.text = detail.actionName
                Glide.with((mBinding as UserActionDialogBinding).root.context)
                    .load(detail.image)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.place_holder_grey_circle)
                            .placeholder(R.drawable.place_holder_grey_circle)
                            .transforms(ImageTransformation(14))
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((mBinding as UserActionDialogBinding).userActionCover)
            }
            1 -> {
                (mBinding as UserActionCardBinding).dialogActionCheck.text = detail.actionName
                (mBinding as UserActionCardBinding).userActionTitle.text = detail.title
                (mBinding as UserActionCardBinding).userActionDesc.text = detail.desc
                Glide.with((mBinding as UserActionCardBinding).root.context)
                    .load(detail.image)
                    .placeholder(R.drawable.place_holder_grey)
                    .error(R.drawable.place_holder_grey)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((mBinding as UserActionCardBinding).userActionCover)

            }
            else -> {
                (mBinding as UserActionCoverBinding).userActionCover.clickHandler = { view, area ->
                    // The cancel area closes the dialog first, like the cancel buttons of the
                    // other types; the confirm area only calls the action listener.
                    if (area == AreaClickView.AREA_CANCEL) {
                        dismiss()
                        cancelListener?.onClick(view)
                    } else {
                        actionListener?.onClick(view)
                    }
                }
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
                    .error(R.drawable.place_holder_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(
                        ImageLoadTarget(
                            this,
                            0
                        ) as Target<Drawable>
                    )
            }
        }
    }

    /**
     * Stores the handler in cancelListener for any type; ActionClickListener type 0 calls it after
     * dismissing.
     */
    override fun setCancelListener(handler: View.OnClickListener?) {
        when (type) {
            0 -> cancelListener = handler
            1 -> cancelListener = handler
            else -> cancelListener = handler
        }
    }

    /**
     * Stores the handler in actionListener for any type; ActionClickListener types 1 and up call it.
     */
    override fun setActionListener(handler: View.OnClickListener?) {
        when (type) {
            0 -> actionListener = handler
            1 -> actionListener = handler
            else -> actionListener = handler
        }
    }
}
