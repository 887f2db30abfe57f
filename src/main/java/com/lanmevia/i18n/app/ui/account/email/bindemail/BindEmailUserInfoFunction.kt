/*
 * Maps a benefits result to the user-info stream that the view model's userRepository returns, so
 * a user fetch can follow the bind.
 */
package com.lanmevia.i18n.app.ui.account.email.bindemail

import entity.BenefitsMessage
import entity.User

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import mi.w_2

internal class BindEmailUserInfoFunction(private val model: BindOrLoginEmailViewModel) :
    Lambda<w_2<out User>>(1), Function1<BenefitsMessage, w_2<out User>> {
    override fun invoke(p1: BenefitsMessage): w_2<out User> {
        // The incoming message is ignored, so each call just returns fetchUserInfo.
        return model.userRepository.fetchUserInfo()
    }
}
