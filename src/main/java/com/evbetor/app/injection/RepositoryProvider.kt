/*
 * Builds the app's data layer once at startup and hands out repositories over it. init copies
 * device values from the AppConfig argument into AppConfig's static fields, then creates one
 * ApiClient and builds seven stores on it: core, comment, search, user-action, audio, preference
 * and ads. Each store is kept in a lateinit field, and six of them are registered in
 * ServiceRegistry. The provide methods wrap those fields, and the user accessors read coreStore,
 * so none may run before init. At the end of init, two subscriptions send each new signed-in user
 * id to the ad manager and the H5 manager.
 */
package com.evbetor.app.injection

import android.content.pm.PackageManager
import app.user.ApiHolder
import com.elritix.common.network.ApiClient
import com.elritix.data.AccountDataRepository
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.GiftPackageDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.audio.AudioStore
import com.elritix.data.audio.cache.AudioCacheManager
import com.elritix.data.audio.network.AudioService
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.comment.StyledAttributes
import com.elritix.data.commentcache.ChapterEndCommentCache
import com.elritix.data.preference.cache.PreferenceCacheHolder
import com.elritix.data.search.SearchRepository
import com.elritix.data.search.SearchStore
import com.elritix.data.searchcache.CacheMoshiProvider
import com.elritix.data.useraction.UserActionWrapper
import com.lanmevia.i18n.app.EvbetorApp
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import config.AppConfig
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.AdsStore
import group.deny.ad.core.network.ApiService
import group.deny.ad.core.database.AdDatabaseHolder2
import remote.RemoteProvider
import group.deny.ad.manager.AdmobManager
import group.deny.h5.H5ConfigManager
import app.holder.ObjectHolder
import model.UserInfo
import network.Network
import com.elritix.data.useraction.database.UserActionDatabaseHolder
import app.registry.ServiceRegistry
import service.ServiceHolder
import source.SearchLocalSource
import app.template.TemplateHolder
import app.util.MultiCallback
import app.util.TaggedDelegate

object RepositoryProvider {
    /**
     * Set at the start of init and never cleared, so every later call to init returns at once.
     */
    var initialized = false

    /**
     * Reading any of these fields before init has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coreStore: CoreStore
    lateinit var userActionStore: UserActionWrapper
    lateinit var audioStore: AudioStore
    lateinit var searchStore: SearchStore
    lateinit var commentStore: StyledAttributes
    lateinit var preferenceStore: Network
    lateinit var adsStore: AdsStore

    /**
     * Each provide call builds a new repository around the shared store; no repository instance is
     * cached.
     */
    @JvmStatic
    fun provideAuthRepository(): AuthDataRepository = AuthDataRepository(coreStore)

    @JvmStatic
    fun provideStoreRepository(): StoreDataRepository = StoreDataRepository(coreStore)

    @JvmStatic
    fun provideBookShelfRepository(): BookShelfDataRepository = BookShelfDataRepository(coreStore)

    @JvmStatic
    fun provideBenefitsRepository(): BenefitsDataRepository = BenefitsDataRepository(coreStore)

    @JvmStatic
    fun provideBookRepository(): BookDataRepository = BookDataRepository(coreStore)

    /**
     * Returns a SearchRepository wrapping searchStore, not the store itself.
     */
    @JvmStatic
    fun provideSearchStore(): SearchRepository = SearchRepository(searchStore)

    @JvmStatic
    fun providePurchaseRepository(): PurchaseDataRepository = PurchaseDataRepository(coreStore)

    @JvmStatic
    fun provideRecommendRepository(): RecommendDataRepository = RecommendDataRepository(coreStore)

    @JvmStatic
    fun provideSystemRepository(): SystemDataRepository = SystemDataRepository(coreStore)

    @JvmStatic
    fun provideUserRepository(): UserDataRepository = UserDataRepository(coreStore)

    /**
     * Wraps the StyledAttributes instance that init fills with the chapter-end comment cache and
     * remote holders.
     */
    @JvmStatic
    fun provideCommentStore(): CommentDataRepository = CommentDataRepository(commentStore)

    /**
     * Despite the name, this returns an AccountDataRepository over coreStore.
     */
    @JvmStatic
    fun provideCoreDataStore(): AccountDataRepository = AccountDataRepository(coreStore)

    /**
     * Read from coreStore's key-value store on every call, so it reflects the latest saved
     * section.
     */
    @JvmStatic
    fun getSectionId(): Int = coreStore.keyValueStore.getSection()

    /**
     * Null when no user is held by coreStore.
     */
    @JvmStatic
    fun getUser(): UserInfo? = coreStore.user

    /** The signed-in user's id (zero or less when nobody is signed in). */
    @JvmStatic
    fun getUserId(): Int = coreStore.userId

    /**
     * Only positive ids count as signed in; for example, 0 and -1 both give false.
     */
    @JvmStatic
    fun isLogin(): Boolean = coreStore.userId > 0

    // The same repositories and user values under the names the screens use.

    @JvmStatic
    fun provideSystemStore(): SystemDataRepository = provideSystemRepository()

    /**
     * Gives the same kind of repository as provideCoreDataStore: a new AccountDataRepository.
     */
    @JvmStatic
    fun providePremiumRepository(): AccountDataRepository = provideCoreDataStore()

    @JvmStatic
    fun provideGiftPackageRepository(): GiftPackageDataRepository = GiftPackageDataRepository(coreStore)

    /**
     * userId and currentUserId both return the same value as getUserId.
     */
    @JvmStatic
    fun userId(): Int = coreStore.userId

    @JvmStatic
    fun currentUserId(): Int = coreStore.userId

    @JvmStatic
    fun currentUser(): UserInfo? = coreStore.user

    @JvmStatic
    fun init(ctx: EvbetorApp, appConfig: AppConfig) {
        if (initialized) return
        initialized = true
        // The five values are taken by position through AppConfig's component functions, so
        // reordering its properties changes what lands in each variable.
        val (ua, deviceId, lang, timezone, operator) = appConfig
        // A missing package leaves AppConfig.APP_VERSION unchanged and startup continues.
        try {
            val packageInfo =
                ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_META_DATA)
            // A null versionName is stored as an empty string.
            AppConfig.APP_VERSION = packageInfo.versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // These overwrite AppConfig's static fields with the values from the argument.
        AppConfig.UA = ua
        AppConfig.DEVICE_ID = deviceId
        AppConfig.LANG = lang
        AppConfig.TIMEZONE = timezone
        AppConfig.OPERATOR_INFO = operator

        // This single client serves every remote service created below.
        val apiClient = ApiClient()
        val coreStore = CoreStore(ctx, apiClient)
        // Must be assigned before the ads store is built, because the ads lambda reads the user id
        // through coreStore.
        this.coreStore = coreStore
        // Fixed value, independent of appConfig.
        AppConfig.BUILD_CHANNEL = "1"

        // The comment store combines a local chapter-end cache with a remote service holder and a
        // context-backed holder.
        val commentStore = StyledAttributes(0)
        commentStore.taskHolder = TaggedDelegate(ChapterEndCommentCache(ctx))
        commentStore.objectHolder = ServiceHolder(apiClient, 0)
        commentStore.serviceHolder = MultiCallback(ObjectHolder(ctx))
        this.commentStore = commentStore
        // The search store pairs a Moshi-based cache, a remote holder and a local search source.
        val searchStore = SearchStore(0)
        searchStore.storeHolder = ObjectHolder(CacheMoshiProvider(ctx))
        searchStore.temp = ApiHolder(apiClient, 5)
        searchStore.taskHolder = SearchLocalSource(ctx)
        this.searchStore = searchStore
        // User actions get a remote service and a local database wrapped in an ApiHolder.
        val userActionStore = UserActionWrapper(0)
        userActionStore.serviceHolder = ServiceHolder(apiClient, 1)
        val userActionDb = UserActionDatabaseHolder(ctx)
        val userActionLocal = ApiHolder()
        userActionLocal.db = userActionDb
        userActionStore.nativeDriverHolder = userActionLocal
        this.userActionStore = userActionStore
        val audioStore = AudioStore(0)
        // The audio cache and remote service are created here but not kept by the store.
        AudioCacheManager(ctx)
        apiClient.createService(AudioService::class.java)
        this.audioStore = audioStore
        // The preference store is kept only in this field and is not registered in
        // ServiceRegistry.
        val preferenceStore = Network(4, false)
        preferenceStore.serviceHolder = ApiHolder(apiClient, 0)
        preferenceStore.payload = TemplateHolder(PreferenceCacheHolder(ctx))
        this.preferenceStore = preferenceStore
        // The ads store reads the user id each time, not once here, so it follows later sign-ins;
        // it depends on coreStore being assigned above.
        val adsStore = AdsStore(
            RemoteProvider(apiClient.createService(ApiService::class.java)),
            AdDatabaseHolder2(ctx),
        ) { getUserId() }
        // The ad manager and the H5 manager each get their own repository, but both sit on the
        // same adsStore.
        AdmobManager.adsRepository = AdsDataRepository(adsStore)
        H5ConfigManager.repository = AdsDataRepository(adsStore)
        this.adsStore = adsStore

        // Registration makes the stores available by class; the preference store is left out.
        ServiceRegistry.register(CoreStore::class.java, coreStore)
        ServiceRegistry.register(StyledAttributes::class.java, commentStore)
        ServiceRegistry.register(SearchStore::class.java, searchStore)
        ServiceRegistry.register(UserActionWrapper::class.java, userActionStore)
        ServiceRegistry.register(AudioStore::class.java, audioStore)
        ServiceRegistry.register(AdsStore::class.java, adsStore)

        // The context is registered before the user stream is subscribed below.
        AdmobManager.registerContext(ctx)
        // distinctUntilChanged compares user ids, so updates to the same user are dropped; for
        // example, ids 5, 5, 7 reach the subject as 5 then 7.
        coreStore.observeShared()
            .distinctUntilChanged { user: UserInfo -> user.id }
            .toObservable()
            .subscribe(AdmobManager.registerSubject)
        // Same pattern as for the ad manager: register first, then feed it changes of user id.
        H5ConfigManager.register()
        coreStore.observeShared()
            .distinctUntilChanged { user: UserInfo -> user.id }
            .toObservable()
            .subscribe(H5ConfigManager.showSubject)
    }
}
