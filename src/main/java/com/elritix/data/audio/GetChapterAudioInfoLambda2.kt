/*
 * Converts a chapter audio model into the domain ChapterAudioInfo by handing it to a_2.o, adding
 * no logic of its own.
 */
package com.elritix.data.audio

import android.support.v4.media.session.a_2
import app.audio.ChapterAudioInfo
import com.elritix.data.audio.network.model.ChapterAudioInfoModel

internal object GetChapterAudioInfoLambda2 : kotlin.jvm.functions.Function1<ChapterAudioInfoModel, ChapterAudioInfo> {
    override fun invoke(p1: ChapterAudioInfoModel): ChapterAudioInfo {
        return a_2.o(p1)
    }
}
