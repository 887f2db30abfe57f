/*
 * Supplies the store screen's data as Rx streams. Navigation, channels, banners and recommendation
 * sections come from Flowable.create sources subscribed on the io scheduler, and each emitted
 * network model list is mapped to app models. The "more" lists are single network requests whose
 * page and size fall back to stored or fixed defaults. coreStore provides the network API and the
 * key-value store, and the two millisecond fields are cache windows read by the emitters.
 */
package com.elritix.data

import io.reactivex.Completable
import com.evbetor.app.injection.AppUtils
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.UpdateBookListModel
import app.model.Banner
import app.model.BookInfo
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.NavigationItem
import app.model.Recommend
import app.model.UpdateBookList
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StoreDataRepository(val coreStore: CoreStore) {

    /**
     * 5 minutes, which is 300000 ms.
     */
    val longCacheMillis = TimeUnit.MINUTES.toMillis(5L)

    /**
     * 0 ms, so a timestamp checked against this window is fresh only within the same millisecond
     * it was saved.
     */
    val shortCacheMillis = TimeUnit.SECONDS.toMillis(0L)

    fun getStoreNavigation(type: Int?, useLongCache: Boolean): Flowable<List<NavigationItem>> {
        // The navigation type is required; a null type throws here, before any stream is built.
        val navigationType = type!!
        // With LATEST, only the newest list is kept if the subscriber lags, which suits
        // cache-then-network replacement.
        val source = Flowable.create(StoreNavigationEmitter(this, navigationType, useLongCache), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
        // Each item's conversion is given the same navigation type that was requested.
        return source.map { list -> list.map { it.toNavigationItem(navigationType) } }
    }


    fun getChannelList(useSmoothScroll: Boolean): Flowable<DiscoverChannelList> {
        val source = Flowable.create(ChannelAndMenuSource(0, this, useSmoothScroll), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
        return source.map { model ->
            DiscoverChannelList(ArrayList<Any>((model as DiscoverChannelListModel).channels.map { DiscoverChannel(it.id.toString(), it.name) }))
        }
    }


    fun getStoreBanner(channelId: Int?, useLongCache: Boolean, pageSize: Int): Flowable<List<Banner>> {
        val source = Flowable.create(StoreContentOnSubscribe(channelId, this, pageSize, useLongCache), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
        // Elements are cast one by one, so a list holding anything other than BannerModel fails in
        // this map.
        return source.map { list -> (list as List<*>).map { (it as BannerModel).toBanner() } }
    }


    fun getNewTypeStoreRecommend(channelId: Int?, useLongCache: Boolean, pageSize: Int): Flowable<List<Recommend>> {
        // This call passes the Boolean before the page size, the reverse of the banner call above.
        val source = Flowable.create(StoreContentOnSubscribe(channelId, this, useLongCache, pageSize), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
        return source.map { list -> (list as List<*>).map { (it as StoreRecommendModel).toRecommendSection() } }
    }


    fun getExclusiveRecommend(channelId: String, pageSize: Int?, useLongCache: Boolean): Flowable<List<Recommend>> {
        // The cached recommendations for one channel come from RecommendCacheEmitter; only their
        // conversion to sections happens here.
        val source = Flowable.create(RecommendCacheEmitter(pageSize, this, channelId, useLongCache), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
        return source.map { list -> (list as List<*>).map { (it as StoreRecommendModel).toRecommendSection() } }
    }


    fun getStoreMoreRecommend(categoryId: Int, offset: Int?, channelId: String, limit: Int?): Single<List<BookInfo>> {
        val store = coreStore
        val network = store.network
        // A null offset falls back to the section saved in the key-value store. A null limit gives
        // 12 items, so (null, null) requests the stored section with 12 items.
        val section = offset ?: store.keyValueStore.getSection()
        val pageSize = limit ?: 12
        val request: Single<List<BookModel>> = network.api.getMoreRecommend(section, categoryId, pageSize, channelId)
        val transformer = ExceptionTransform.transformer
        val transformed = AppUtils.withSingleTransform(request, request)
        // The BookModel list is converted to BookInfo only after the request succeeds.
        return transformed.map { it.toBookInfos() }
    }

    fun getChannelMoreRecommend(categoryId: Int, page: Int?, channelId: String, limit: Int?): Single<UpdateBookList> {
        val store = coreStore
        val network = store.network
        // The same defaults apply here: the stored section when page is null, and 12 items when
        // limit is null.
        val section = page ?: store.keyValueStore.getSection()
        val pageSize = limit ?: 12
        val request: Single<UpdateBookListModel> = network.api.getChannelMoreRecommend(section, categoryId, pageSize, channelId)
        val transformer = ExceptionTransform.transformer
        val transformed = AppUtils.withSingleTransform(request, request)
        return transformed.map { it.toUpdateBookList() }
    }


    /** Reports a click on a recommended book (the report the book-click worker builds). */
    fun pushBookClick(params: Map<String, String>): Completable =
        coreStore.network.api.pushBookClick(params).compose(ExceptionTransform<Any>())

    /** Reports recommended books that were shown (the report the exposure worker builds). */
    fun pushBookExposure(params: Map<String, String>): Completable =
        coreStore.network.api.pushBookExposure(params).compose(ExceptionTransform<Any>())
}
