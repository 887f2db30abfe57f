package entity

/**
 * One section of the store page with everything it may show.
 */
data class StoreRecommend(
    @JvmField val name: String,
    @JvmField val title: String,
    @JvmField val books: List<app.model.BookInfo>,
    @JvmField val topics: List<Topic>,
    @JvmField val type: Int,
    @JvmField val expireTime: Long,
    @JvmField val limit: Int,
    @JvmField val banners: List<StoreRecommendBanner>,
    @JvmField val categories: List<StoreCategory>,
    @JvmField val newCategories: List<StoreCategoryNew>,
    @JvmField val subTitle: String,
    @JvmField val moreLink: String,
    @JvmField val startTime: Long,
    @JvmField val style: String,
    @JvmField val channels: List<Channel>,
    @JvmField val topTags: List<TopTag>,
    @JvmField val navigations: List<StoreNavigation>,
    @JvmField val desc: String,
    @JvmField val sort: Int,
    @JvmField val position: Int,
    @JvmField val icon: String,
    @JvmField val rankTitles: List<RankTitle>,
    @JvmField val userPrefers: List<UserPrefer>,
    @JvmField val bookGroups: List<List<app.model.BookInfo>>,
    @JvmField val bgImage: String,
    @JvmField val bookLists: List<RecommendBookList>
)
