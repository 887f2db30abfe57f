/*
 * Builds one of three ViewModels for ViewModelProvider, chosen by which public constructor made
 * the factory. Each constructor stores a branch number with its argument. create reads that
 * number, checks that the requested class fits, and builds the model from the argument, cast back
 * to its type, plus a repository from RepositoryProvider or AdmobManager.
 */
package com.lanmevia.i18n.app.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evbetor.app.injection.RepositoryProvider

import group.deny.ad.admob.AdsDelegateViewModel
import group.deny.ad.manager.AdmobManager
import group.deny.app.paragraph.ParagraphViewModel
import group.deny.app.paragraph.RequestCommentModel

import java.util.ArrayList

/**
 * id is only ever 0, 1 or 2, because the private constructor is reached only through the three
 * below, and arg's type always matches id.
 */
class ExclusiveViewModelFactory private constructor(private val id: Int,private val arg:Any) : ViewModelProvider.Factory {
    constructor(channelId: String):this(0,channelId)

    constructor(pages:ArrayList<*>) : this(1,pages)

    constructor(requestCommentModel: RequestCommentModel) : this(2,requestCommentModel)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(id){
            0->{
                // isAssignableFrom also accepts a supertype such as ViewModel itself, which then
                // gets an ExclusiveViewModel.
                if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                    ExclusiveViewModel(
                        RepositoryProvider.provideStoreRepository(),
                        channelId = arg as String
                    ) as T
                }else{
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            1->{
                if (modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                    AdsDelegateViewModel(
                        arg as ArrayList<*>,
                        AdmobManager.adsRepository
                    ) as T
                } else {
                    // This branch throws ClassCastException, where the other two throw
                    // IllegalArgumentException.
                    throw ClassCastException("not BaseFragmentViewModel class")
                }
            }
            else->{
                if (modelClass.isAssignableFrom(ParagraphViewModel::class.java)) {
                    return ParagraphViewModel(
                        arg as RequestCommentModel,
                        RepositoryProvider.provideCommentStore(),
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }
}
