package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.UpdateBookListModel
import io.reactivex.BackpressureStrategy
import java.util.concurrent.TimeUnit

class StoreDataRepository(val coreStore: CoreStore) {

    /**
     * 5 minutes, which is 300,000 ms.
     */
    val longCacheMillis = TimeUnit.MINUTES.toMillis(5L)

    /**
     * 0 ms: with this window, data counts as fresh only if it was saved in the current
     * millisecond.
     */
    val shortCacheMillis = TimeUnit.SECONDS.toMillis(0L)

    fun getStoreNavigation(type: Int?, useLongCache: Boolean): io.reactivex.internal.operators.flowable.o0_2 {
        // A null type throws here, before any stream is built.
        val navigationType = type!!
        // LATEST keeps only the newest list when the consumer is slow. Older navigation lists are
        // dropped.
        val source = mi.e_2.b(StoreNavigationEmitter(this, navigationType, useLongCache), BackpressureStrategy.LATEST)
                .k(vi.e_2.c)
        val mapper = FunctionWrapper(0, `StoreDataRepository$getStoreNavigation$2`(navigationType))
        return io.reactivex.internal.operators.flowable.o0_2(source, mapper, 1)
    }


    fun getChannelList(useSmoothScroll: Boolean): io.reactivex.internal.operators.flowable.o0_2 {
        // BUFFER keeps every emitted item until it is consumed.
        val source = mi.e_2.b(ChannelAndMenuSource(0, this, useSmoothScroll), BackpressureStrategy.BUFFER)
                .k(vi.e_2.c)
        val mapper = StoreFunctionAdapter(28, `StoreDataRepository$getChannelList$2`.INSTANCE)
        return io.reactivex.internal.operators.flowable.o0_2(source, mapper, 1)
    }


    fun getStoreBanner(channelId: Int?, useLongCache: Boolean, pageSize: Int): io.reactivex.internal.operators.flowable.o0_2 {
        val source = mi.e_2.b(StoreContentOnSubscribe(channelId, this, pageSize, useLongCache), BackpressureStrategy.LATEST)
                .k(vi.e_2.c)
        val mapper = StoreFunctionAdapter(16, `StoreDataRepository$getStoreBanner$2`.INSTANCE)
        return io.reactivex.internal.operators.flowable.o0_2(source, mapper, 1)
    }


    fun getNewTypeStoreRecommend(channelId: Int?, useLongCache: Boolean, pageSize: Int): io.reactivex.internal.operators.flowable.o0_2 {
        // The arguments come in a different order than in getStoreBanner, which selects another
        // StoreContentOnSubscribe constructor. Keep the order as it is.
        val source = mi.e_2.b(StoreContentOnSubscribe(channelId, this, useLongCache, pageSize), BackpressureStrategy.BUFFER)
                .k(vi.e_2.c)
        val mapper = FunctionWrapper(1, `StoreDataRepository$getNewTypeStoreRecommend$2`.INSTANCE)
        return io.reactivex.internal.operators.flowable.o0_2(source, mapper, 1)
    }


    fun getExclusiveRecommend(channelId: String, pageSize: Int?, useLongCache: Boolean): io.reactivex.internal.operators.flowable.o0_2 {
        val source = mi.e_2.b(RecommendCacheEmitter(pageSize, this, channelId, useLongCache), BackpressureStrategy.BUFFER)
                .k(vi.e_2.c)
        val mapper = StoreFunctionAdapter(27, `StoreDataRepository$getExclusiveRecommend$2`.INSTANCE)
        return io.reactivex.internal.operators.flowable.o0_2(source, mapper, 1)
    }


    fun getStoreMoreRecommend(categoryId: Int, offset: Int?, channelId: String, limit: Int?): io.reactivex.internal.operators.single.f_2 {
        val store = coreStore
        val network = store.network
        // A null offset falls back to the stored section, and a null limit gives 12 items per
        // page.
        val section = offset ?: store.keyValueStore.getSection()
        val pageSize = limit ?: 12
        val request: mi.x_2<List<BookModel>> = network.api.getMoreRecommend(section, categoryId, pageSize, channelId)
        val transformer = ExceptionTransform.transformer
        val transformed = AppUtils.withSingleTransform(request, request) as mi.x_2<*>
        val mapper = StoreFunctionAdapter(15, `StoreDataRepository$getStoreMoreRecommend$1`.INSTANCE)
        return io.reactivex.internal.operators.single.f_2(transformed, mapper, 2)
    }

    fun getChannelMoreRecommend(categoryId: Int, page: Int?, channelId: String, limit: Int?): io.reactivex.internal.operators.single.f_2 {
        val store = coreStore
        val network = store.network
        // A null page falls back to the stored section, and a null limit gives 12 items.
        val section = page ?: store.keyValueStore.getSection()
        val pageSize = limit ?: 12
        val request: mi.x_2<UpdateBookListModel> = network.api.getChannelMoreRecommend(section, categoryId, pageSize, channelId)
        val transformer = ExceptionTransform.transformer
        val transformed = AppUtils.withSingleTransform(request, request) as mi.x_2<*>
        val mapper = StoreFunctionAdapter(29, `StoreDataRepository$getChannelMoreRecommend$1`.INSTANCE)
        return io.reactivex.internal.operators.single.f_2(transformed, mapper, 2)
    }

}
