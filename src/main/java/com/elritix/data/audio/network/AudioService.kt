/*
 * Declares Retrofit GET endpoints for a book's audio lists, chapter catalogs, chapter audio
 * details, chapter content, audio support and similar hot books. Each call returns an RxJava
 * Single that emits one parsed model or an error. Each argument either fills a path placeholder or
 * becomes a query parameter. Retrofit leaves a nullable query argument out of the URL when it is
 * null. Two methods share the chapter2 path; they differ in the is_preview_content parameter and
 * in the model they parse.
 */
package com.elritix.data.audio.network

import com.elritix.data.audio.network.model.AudioChapterDetailInfoModel
import com.elritix.data.audio.network.model.AudioRecommendListModel
import com.elritix.data.audio.network.model.BookAudioSupportModel
import com.elritix.data.audio.network.model.ChapterAudioInfoModel
import com.elritix.data.audio.network.model.ChapterAudiosModel
import com.elritix.data.audio.network.model.ChapterDetailNewModel
import com.elritix.data.audio.network.model.SimpleBookCatalogModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AudioService {

    @GET("v1/book.getAudioList")
    fun getAudioList(
        @Query("book_id") bookId: Int,
        @Query("audio_type") audioType: Int,
    ): Single<ChapterAudiosModel>

    /**
     * The book id goes in the query here, while getSimpleChapters puts it in the path.
     */
    @GET("v1/book/simplify_chapters")
    fun getSimplifiedChapters(
        @Query("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("is_tts") isTts: Int?,
        @Query("audio_type") audioType: Int?,
    ): Single<SimpleBookCatalogModel>

    /**
     * Same catalog model as getSimplifiedChapters, plus an optional spread_shield flag that is
     * dropped when null.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?,
        @Query("is_tts") isTts: Int?,
        @Query("audio_type") audioType: Int?,
    ): Single<SimpleBookCatalogModel>

    @GET("v1/book.getAudioDetail")
    fun getAudioDetail(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("audio_type") audioType: Int,
    ): Single<ChapterAudioInfoModel>

    /**
     * Hits the same path as getChapterDetailNew but sends no is_preview_content and parses the
     * wider AudioChapterDetailInfoModel.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getAudioChapterInfo(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int,
    ): Single<AudioChapterDetailInfoModel>

    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetailNew(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int,
        @Query("is_preview_content") isPreviewContent: Int,
    ): Single<ChapterDetailNewModel>

    @GET("v1/book.checkAudio")
    fun checkAudio(
        @Query("book_id") bookId: Int,
    ): Single<BookAudioSupportModel>

    @GET("v1/book.similar_hot_book_list")
    fun getSimilarHotBooks(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int,
    ): Single<AudioRecommendListModel>
}
