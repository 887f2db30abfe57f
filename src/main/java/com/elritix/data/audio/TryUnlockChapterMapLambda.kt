/*
 * When an unlock succeeded, parses the JSON text in content.content into an AudioDetail and stores
 * it on content.audioInfo. The same object is returned, changed in place, and failed unlocks pass
 * through untouched.
 */
package com.elritix.data.audio

import app.audio.AudioChapterUnlock
import app.audio.AudioDetail
import app.audio.AudioUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.elritix.data.audio.network.model.AudioDetailModel
import com.elritix.data.audio.network.model.AudioDetailModelJsonAdapter

internal object TryUnlockChapterMapLambda : kotlin.jvm.functions.Function1<AudioChapterUnlock, AudioChapterUnlock> {
    override fun invoke(p1: AudioChapterUnlock): AudioChapterUnlock {
        return p1.apply {
            if (success) {
                // A new Moshi instance and adapter are built on each successful call.
                val jsonAdapter: JsonAdapter<AudioDetailModel> = AudioDetailModelJsonAdapter(Moshi.Builder().build())
                // A null fromJson result sets audioInfo to null. A null audioUrl leaves the URL
                // null, while duration and size are copied as they are.
                content.audioInfo = jsonAdapter.fromJson(content.content)?.run {
                    AudioDetail(
                        audioUrl?.let { AudioUrl(it.url) },
                        audioDuring,
                        audioSize
                    )
                }
            }
        }
    }
}
