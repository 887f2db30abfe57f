/*
 * Declares, for Retrofit, every HTTP call the app makes to its backend: each annotated method
 * becomes one request whose path, query string, form fields, multipart parts or JSON body come
 * from its parameters, and whose reply is converted into the model named in its return type.
 * Nearly every call returns an RxJava Single or Completable, which sends nothing until subscribed
 * and sends a fresh request on each subscription; getOrderInfoSecond is a coroutine suspend
 * function instead. Methods with bodies carry no HTTP annotation: they forward to the annotated
 * calls under the names the repositories use, sometimes reordering arguments or reshaping the
 * reply with map. No state is held here, and several endpoints are declared more than once with
 * different reply types or parameter sets.
 */
package com.elritix.data.network

import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AdsRewardModel
import com.elritix.data.network.model.AliPayModel
import com.elritix.data.network.model.AppConfigModel
import com.elritix.data.network.model.AppVersionModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.AuthorFollowStatusModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.NovelReadLogModel
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BindMessageModel
import com.elritix.data.network.model.BookClubListModel
import com.elritix.data.network.model.BookDetailTodayBookModel
import com.elritix.data.network.model.BookEndRelationModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookListDetailModel
import com.elritix.data.network.model.BookListIdModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRecommendModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookShelfPullDataModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.BookUrgeUpdateInfoModel
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterCommentDataModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CheckInModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.CheckerModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.CouponPopupModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DeeplinkEventModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountDetailInfoModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountProductModel
import com.elritix.data.network.model.DiscountReductionInfoModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EmailCheckModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.FollowedAuthorsModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.FuelPackageCardModel
import com.elritix.data.network.model.FuelPackageModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.GiftPackListModel
import com.elritix.data.network.model.GiftPackageModel
import com.elritix.data.network.model.GiftRewardsModel
import com.elritix.data.network.model.InviteEventModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.LibraryBookListModel
import com.elritix.data.network.model.LimitedFreeBookModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MessageListModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MonthCardProductModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PassCodeVerifyModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PersonalTagAndClassListModel
import com.elritix.data.network.model.PersonalizedAllTagModel
import com.elritix.data.network.model.PersonalizedBookModel
import com.elritix.data.network.model.PersonalizedExpandBookModel
import com.elritix.data.network.model.PersonalizedFilterModel
import com.elritix.data.network.model.PlaceholderListModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.PreferenceBookListModel
import com.elritix.data.network.model.PreferenceModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.ProofreadInfoModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.PurchaseWithVipModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankNameModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendListModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ReminderBookListModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.network.model.RewardDetailModel
import com.elritix.data.network.model.RewardItemModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.SameAuthorBooksModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.SearchHotBookModel
import com.elritix.data.network.model.SearchHotModel
import com.elritix.data.network.model.SelectBookListModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.ShareContentModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShareTokenInfoModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.ThemeConfigModel
import com.elritix.data.network.model.TipsChapterDownloadModel
import com.elritix.data.network.model.TopRankingModel
import com.elritix.data.network.model.TopicRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserProofreadModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPrivilegeInfoModel
import com.elritix.data.network.model.VoteMonTicketModel
import com.elritix.data.network.model.WalletDetailsModel
import com.elritix.data.network.model.WebViewAdConfigModel
import com.elritix.data.network.model.WechatPayModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.AudioCollectionSyncModel
import com.elritix.data.network.request.AuthEmailModel
import com.elritix.data.network.request.AuthMobileModel
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.DeleteBookListModel
import com.elritix.data.network.request.EmailPasswordModel
import com.elritix.data.network.request.FreeExchangeModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.LikeOrCollectBookListModel
import com.elritix.data.network.request.MobileModel
import com.elritix.data.network.request.OrderModel
import com.elritix.data.network.request.PasswordModel
import com.elritix.data.network.request.PersonalizedBlockBookModel
import com.elritix.data.network.request.PersonalizedBookExposeModel
import com.elritix.data.network.request.PrefersModel
import com.elritix.data.network.request.ProofreadPostModel
import com.elritix.data.network.request.RegisterModel
import com.elritix.data.network.request.ReportBookListModel
import com.elritix.data.network.request.RequestBookListModel
import com.elritix.data.network.request.RequestMyBookListModel
import com.elritix.data.network.request.SaveBookListModel
import com.elritix.data.network.request.SavePersonalizedSubClassModel
import com.elritix.data.network.request.SavePersonalizedTagModel
import com.elritix.data.network.request.SavePreferModel
import com.elritix.data.network.request.SearchByBookNameModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.TagsSearchModel
import com.elritix.data.network.request.WelfareReceiveModel

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit definitions of the app's HTTP API.
 */
interface ApiService {

    /**
     * Posts the whole AuthMobileModel as the request body, serialised by whichever converter the
     * Retrofit instance is built with, and parses the reply as AuthModel. register, autoRegister,
     * loginByEmail and registerByEmail follow the same body-in, AuthModel-out shape, so each
     * sign-in path hands its caller the same model.
     */
    @POST("v1/user.login")
    fun loginByMobile(@Body authMobileModel: AuthMobileModel): Single<AuthModel>

    @POST("v1/user.register")
    fun register(@Body registerModel: RegisterModel): Single<AuthModel>

    /**
     * Same reply model as a manual login, so code that stores the AuthModel needs no separate
     * branch for an automatically registered account.
     */
    @POST("v1/user.auto_register")
    fun autoRegister(@Body authUuidModel: AuthUuidModel): Single<AuthModel>

    @FormUrlEncoded
    @POST("v1/sms.send")
    fun sendSms(@Field("mobile") mobile: String): Single<Any>

    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    @POST("v1/user.email_login")
    fun loginByEmail(@Body authEmailModel: AuthEmailModel): Single<AuthModel>

    @POST("v1/user.email_register")
    fun registerByEmail(@Body emailPasswordModel: EmailPasswordModel): Single<AuthModel>

    /**
     * send_type is passed through as an opaque string; the same name is sent by checkEmailCode,
     * setEmailPassword and sendEmailLoginCode, so callers must pass the same string when they
     * check a code that this call requested.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmail(@Field("email") email: String, @Field("send_type") sendType: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.check_email")
    fun checkEmail(@Field("email") email: String): Single<EmailCheckModel>

    /**
     * setEmail and setEmailWithCode post to the same v1/user.set_email endpoint; this variant also
     * sends send_type, while setEmailWithCode leaves that field out of the form. setEmailCode near
     * the end of the interface reaches this variant.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmail(
        @Field("user_email") user_email: String,
        @Field("email_code") email_code: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmailWithCode(
        @Field("user_email") user_email: String,
        @Field("email_code") email_code: String
    ): Single<MessageModel>

    /**
     * Returns only a MessageModel, not an AuthModel, so checking a code does not sign the user in;
     * setEmailPassword and loginWithEmailCode are the calls here that return an AuthModel after a
     * code.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * Sends four form fields and gets back an AuthModel, so setting a password through an email
     * code yields the same model as a login.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): Single<AuthModel>

    @FormUrlEncoded
    @POST("v1/user.check_emailcode_login")
    fun checkEmailCodeLogin(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.send_email_login")
    fun sendEmailLoginCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("code") code: String?
    ): Single<MessageModel>

    /**
     * The path uses camelCase (emailCodeLogin), unlike its dotted snake_case neighbours, and must
     * be kept exactly as written because Retrofit sends it verbatim.
     */
    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun loginWithEmailCode(
        @Field("email") email: String,
        @Field("email_code") emailCode: String
    ): Single<AuthModel>

    @FormUrlEncoded
    @POST("v1/user.password_check")
    fun checkPassword(@Field("password") password: String): Single<MessageModel>

    /**
     * resetPassword and setPassword post the same PasswordModel type to different endpoints, and
     * only setPassword parses an AuthModel from the reply.
     */
    @POST("v1/user.resetpass")
    fun resetPassword(@Body passwordModel: PasswordModel): Single<Any>

    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateNickname(@Field("nickname") nickName: String): Single<Any>

    /**
     * Returns Completable, so the reply body is discarded and only success or an error reaches the
     * subscriber. The Int is written in decimal, e.g. user_length=42.
     */
    @FormUrlEncoded
    @POST("v1/user.upExtend")
    fun updateUserLength(@Field("user_length") length: Int): Completable

    @POST("v1/user.bindmobile")
    fun bindMobile(@Body mobileModel: MobileModel): Single<Any>

    /**
     * Reports whether the number is usable via CheckerModel; the request is a single form field,
     * mobile.
     */
    @FormUrlEncoded
    @POST("v1/user.checkmobile")
    fun checkMobile(@Field("mobile") mobile: String): Single<CheckerModel>

    @POST("v1/user.setpass")
    fun setPassword(@Body passwordModel: PasswordModel): Single<AuthModel>

    /**
     * The blocked user's id is a String here, while most other ids in this interface are Int.
     */
    @FormUrlEncoded
    @POST("v1/user.block")
    fun blockUser(@Field("block_user_id") userId: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLanguage(@Field("lang") lang: String): Single<MessageModel>

    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(@Part file: MultipartBody.Part): Single<UploadAvatarModel>

    /**
     * The path starts with '/', which Retrofit resolves against the host root of the base URL and
     * drops any path the base URL has. Paths without a leading '/' are appended to the base URL's
     * path. With a base URL whose path is /api/, this call resolves to /v1/user.bind_device_number
     * on that host, while v1/user.snsinfo resolves to /api/v1/user.snsinfo. The same holds for
     * every leading-slash path below. The field name contains hyphens and is sent as written.
     */
    @FormUrlEncoded
    @POST("/v1/user.bind_device_number")
    fun bindDeviceNumber(@Field("new-device-uuid") deviceId: String): Single<BindDeviceModel>

    @GET("v1/user.userCenterMotionMenu")
    fun getMotionMenu(): Single<List<MotionMenuModel>>

    @GET("v1/user.snsinfo")
    fun getSnsInfo(): Single<BindMessageModel>

    @GET("/v1/user.snsdetail")
    fun getSnsDetail(): Single<BindAccountModel>

    @GET("v1/user.bindsns")
    fun bindSns(@QueryMap options: Map<String, String>): Single<Any>

    @POST("/v1/user.snscancel")
    fun cancelSns(@Body snsModel: SnsModel): Single<Any>

    @GET("v1/user.sns")
    fun loginBySns(@QueryMap options: Map<String, String>): Single<AuthModel>

    @GET("v1/recommend.index")
    fun getRecommendIndex(@Query("section") section: Int): Single<List<StoreRecommendModel>>

    /**
     * getNewTypeStoreRecommend forwards its type argument here as new_user, with section passed
     * unchanged.
     */
    @GET("v1/recommend.index2")
    fun getRecommendIndex2(@Query("section") section: Int, @Query("new_user") newUser: Int): Single<List<StoreRecommendModel>>

    /**
     * Same reply type as getRecommendIndex, so one renderer can show the regular store list and
     * the new-user one; only the flag's query name differs from recommend.index2 (is_new_user
     * instead of new_user).
     */
    @GET("v1/recommend.newUserIndex")
    fun getNewUserRecommendIndex(@Query("section") section: Int, @Query("is_new_user") isNewUser: Int): Single<List<StoreRecommendModel>>

    @GET("v1/new_book.index")
    fun getNewBookIndex(@Query("section") section: Int): Single<List<StoreRecommendModel>>

    @GET("v1/recommend.get_vip_list")
    fun getVipRecommendList(): Single<List<StoreRecommendModel>>

    /**
     * getRecommendationList and getRecommend send the same three query parameters to
     * v1/recommend.get and differ only in the model the reply is parsed into. num is nullable, and
     * Retrofit omits a null query value, so ("end", 1, null) yields ?app_page=end&section=1.
     */
    @GET("v1/recommend.get")
    fun getRecommendationList(@Query("app_page") pageType: String, @Query("section") section: Int, @Query("num") num: Int?): Single<RecommendModel>

    @GET("v1/index.navigation")
    fun getNavigation(@Query("section_id") section: Int): Single<List<StoreNavigationModel>>

    /**
     * offset and limit page through the list, and the call keeps no cursor of its own. The caller
     * advances offset, e.g. offset 20 with limit 20 for the second page.
     * getFeaturedSpecialRecommend below pages the same way.
     */
    @GET("v1/recommend.featured")
    fun getFeaturedRecommend(@Query("section") section: Int, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<SelectedRecommendModel>>

    @GET("v1/recommend.featured_special")
    fun getFeaturedSpecialRecommend(@Query("section") section: Int, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<SelectedRecommendModel>>

    /**
     * Wraps the books in PaginationModel, the same generic page type used by search, fuel logs and
     * proofreads, so shared paging code can read them alike.
     */
    @GET("v1/recommend.freelist")
    fun getFreeBookList(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<PaginationModel<LimitedFreeBookModel>>

    /**
     * limit and chapterLimit are nullable and are dropped from the query when null, so the
     * server's own defaults apply to whichever is left out.
     */
    @GET("v1/recommend.get_with_content")
    fun getRecommendWithContent(
        @Query("app_page") appPage: String,
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit") chapterLimit: Int?
    ): Single<EndPageBookModel>

    @GET("v1/recommend.get")
    fun getRecommend(
        @Query("app_page") appPage: String,
        @Query("section") section: Int,
        @Query("num") num: Int?
    ): Single<Recommend2Model>

    /**
     * Shares its name with the four-argument getMoreRecommend further down, which has a body and
     * calls v1/index.guessyoulike. Kotlin picks between them by argument count and types: (String,
     * Int, Int) reaches this endpoint, and (Int, Int, Int, String) reaches the other.
     */
    @GET("v1/recommend.get_more")
    fun getMoreRecommend(
        @Query("tj_id") tjId: String,
        @Query("section") section: Int,
        @Query("is_only_current") isOnlyCurrent: Int
    ): Single<StoreRecommendModel>

    /**
     * Five required query values; channel_id is a String here, while getChannelIndex and
     * updateBookList also send it as a String and getBanner sends an Int under the same name.
     */
    @GET("/v1/recommend.posRefresh")
    fun refreshRecommendPosition(
        @Query("pos_name") posName: String,
        @Query("section") section: Int,
        @Query("show_type") showType: String,
        @Query("show_num") showNum: Int,
        @Query("channel_id") channelId: String
    ): Single<StoreRecommendModel>

    @GET("/v1/recommend.discoun_book")
    fun getDiscountBookRecommend(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): Single<StoreRecommendModel>

    /**
     * Returns a SubRecommendModel, the same type getSubRecommend parses from item_recommend.index,
     * so both replies can feed the same screen code.
     */
    @GET("v1/channel.index")
    fun getChannelIndex(@Query("channel_id") channelId: String, @Query("section") section: Int): Single<SubRecommendModel>

    /**
     * The body is the whole ProofreadPostModel, and the path has a leading '/', so it resolves
     * from the host root.
     */
    @POST("/v1/chapter.addChapterProofread")
    fun addChapterProofread(@Body proofreadPostModel: ProofreadPostModel): Single<MessageModel>

    @GET("v1/book.show")
    fun getBook(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * limit is nullable and is omitted when null; getBookHotList further down is a pass-through
     * alias.
     */
    @GET("v1/book.hot_list")
    fun getHotBooks(@Query("book_id") bookId: Int, @Query("limit") limit: Int?): Single<RecommendModel>

    @GET("v1/book.end_relation")
    fun getBookRelationInfo(@Query("book_id") bookId: Int): Single<BookEndRelationModel>

    /**
     * The reply is parsed as BaseDataModel wrapping LastPageBookInfoModel, so callers take the
     * info out of the wrapper, unlike getBook, which parses its model directly.
     */
    @GET("v1/book.getBookInfoByBookLastPage")
    fun getLastPageBookInfo(@Query("book_id") bookId: Int): Single<BaseDataModel<LastPageBookInfoModel>>

    @GET("v1/reward.List")
    fun getRewardList(): Single<List<RewardItemModel>>

    /**
     * getRewardTopThree near the end is an alias; both resolve from the host root because of the
     * leading '/'.
     */
    @GET("/v1/reward.reward_rank")
    fun getRewardRank(@Query("book_id") bookId: Int): Single<RewardTopThreeModel>

    /**
     * getFanRanks near the end forwards here with the same two values.
     */
    @GET("/v1/reward.ranking")
    fun getRewardRanking(@Query("book_id") bookId: Int, @Query("limit") limit: Int): Single<FanRanksListModel>

    /**
     * is_html is an Int flag sent as given, and limit comes before offset in the signature, so
     * callers must pass them in that order.
     */
    @GET("/v1/reward.history")
    fun rewardLog(@Query("book_id") bookId: Int, @Query("is_html") isHtml: Int, @Query("limit") limit: Int, @Query("offset") offset: Int): Single<List<BookRewardModel>>

    /**
     * rewardBookWithPrize and sendBookReward send the same book_id and prize_id form to
     * v1/book.reward2; they differ only in reply type, Any here and MessageModel in
     * sendBookReward.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBookWithPrize(@Field("book_id") bookId: Int, @Field("prize_id") prizeId: Int): Single<Any>

    /**
     * coinAmount goes out as the form field coin. reward(bookId, coins) at the end of the
     * interface is a thin alias for this call.
     */
    @FormUrlEncoded
    @POST("v1/book.reward")
    fun rewardBookWithCoins(@Field("book_id") bookId: Int, @Field("coin") coinAmount: Int): Single<Any>

    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun sendBookReward(@Field("book_id") bookId: Int, @Field("prize_id") prizeId: Int): Single<MessageModel>

    /**
     * voteBook and voteBook2 send identical fields to book.vote and book.vote2; only the second
     * parses a MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/book.vote")
    fun voteBook(@Field("book_id") bookId: Int, @Field("vote_num") voteNum: Int): Single<Any>

    @FormUrlEncoded
    @POST("v1/book.vote2")
    fun voteBook2(@Field("book_id") bookId: Int, @Field("vote_num") voteNum: Int): Single<MessageModel>

    /**
     * getBookScore further down is an alias with the same book id.
     */
    @GET("v1/book.user_score")
    fun getUserScore(@Query("book_id") bookId: Int): Single<ScoreModel>

    /**
     * score_target is a plain Int. postBookScore below fills it with a book id and wraps the
     * MessageModel reply.
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    fun postScore(
        @Field("score_target") scoreTarget: Int,
        @Field("translation_quality") translationQuality: Int,
        @Field("story_development") storyDevelopment: Int
    ): Single<MessageModel>

    /**
     * Both values are Strings, so the caller formats them itself; a vote of 3 for book 12 is
     * passed as ("12", "3").
     */
    @FormUrlEncoded
    @POST("v1/month_ticket.vote")
    fun voteMonthTicket(@Field("book_id") bookId: String, @Field("vote_number") voteNumber: String): Single<VoteMonTicketModel>

    @GET("/v1/book.userProofread")
    fun getUserProofread(@Query("book_id") bookId: Int): Single<UserProofreadModel>

    @GET("v1/author.home")
    fun getAuthorHome(@Query("author_user_id") authorId: Int): Single<AuthorFollowStatusModel>

    /**
     * A GET that carries the state change itself: status chooses the new follow state and goes
     * into the query string, not a form body.
     */
    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") authorId: Int,
        @Query("status") status: Int
    ): Single<MessageModel>

    @GET("v1/user.follow_author_list")
    fun getFollowedAuthors(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<FollowedAuthorsModel>

    /**
     * The body is a plain string map serialised by the converter. The type does not fix which keys
     * the server needs, so a missing key fails only at the server. saveShelf below has the same
     * shape.
     */
    @POST("v1/shelf.delete")
    fun deleteShelf(@Body params: Map<String, String>): Single<Any>

    @POST("v1/shelf.save")
    fun saveShelf(@Body params: Map<String, String>): Single<Any>

    /**
     * syncShelf and syncShelfRaw post the same ShelfSyncModel to v1/shelf.sync; this one parses a
     * list of CloudShelfModel, and the raw one leaves the reply as Any. pullCloudShelf and
     * pushCloudShelf both route here.
     */
    @POST("v1/shelf.sync")
    fun syncShelf(@Body shelfSyncModel: ShelfSyncModel): Single<List<CloudShelfModel>>

    @POST("v1/shelf.sync")
    fun syncShelfRaw(@Body shelfSyncModel: ShelfSyncModel): Single<Any>

    @GET("v1/notification.usercenter")
    fun getUserCenterBadge(): Single<UserBadgeModel>

    /**
     * getUserBadgeV3 further down is an alias; getTaskRedDot parses its reply into the same
     * UserBadgeModel type.
     */
    @GET("v1/notification.usercenterV3")
    fun getUserCenterBadgeV3(): Single<UserBadgeModel>

    @GET("v1/notification.taskRedDot")
    fun getTaskRedDot(): Single<UserBadgeModel>

    /**
     * section is marked encoded = true, so Retrofit inserts it without percent-encoding, and the
     * caller must pass a URL-safe or already encoded value. offset is a nullable String, so a
     * first page can pass null and have offset left out of the query.
     */
    @GET("v1/bookshelf.lists")
    fun getBookshelfLists(
        @Query("offset") offset: String?,
        @Query("limit") limit: Int,
        @Query("mode") mode: Int,
        @Query(value = "section", encoded = true) section: String?
    ): Single<BookShelfPullDataModel>

    /**
     * The reply is returned as a raw OkHttp ResponseBody with no converter, so the caller must
     * read it once and close it. section is inserted unencoded, as in getBookshelfLists.
     */
    @GET("v1/bookshelf.pull")
    fun pullBookshelf(
        @Query("mode") mode: Int,
        @Query(value = "section", encoded = true) section: String?
    ): Single<ResponseBody>

    /**
     * The caller builds the RequestBody, including its content type, so no converter touches the
     * request. syncBookshelfRaw sends to the same path but lets the converter parse the reply as
     * Any.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookshelf(@Body body: RequestBody): Single<ResponseBody>

    @POST("v1/bookshelf.sync")
    fun syncBookshelfRaw(@Body body: RequestBody): Single<Any>

    /**
     * Posts an AudioCollectionSyncModel as JSON to the bookshelf batch-delete path and parses a
     * MessageModel.
     */
    @POST("v1/bookshelf.batchDel")
    fun deleteBookshelfBatch(@Body audioCollectionSyncModel: AudioCollectionSyncModel): Single<MessageModel>

    @GET("v1/bookshelf.bookShelfNewestRecommend")
    fun getShelfNewestRecommend(@Query("section") section: Int): Single<RecentCollectModel>

    /**
     * A GET that writes a shelf entry through query values. order and order_file are Floats
     * written with toString, so 1.5f goes out as order=1.5 and 2f as order=2.0. tid carries the
     * book id, and parent_tid is a String.
     */
    @GET("v1/bookshelf.save")
    fun saveBookshelf(
        @Query("tid") bookId: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") order: Float,
        @Query("order_file") orderFile: Float,
        @Query("parent_tid") parentId: String
    ): Single<MessageModel>

    /**
     * The body map of string arrays is serialised as an object of arrays, and the reply is read
     * back as a map from each key to a list of strings.
     */
    @POST("v1/bookshelf.checkExists")
    fun checkBookshelfExists(@Body params: Map<String, Array<String>>): Single<Map<String, List<String>>>

    @FormUrlEncoded
    @POST("v1/bookshelf.gradeDislike")
    fun dislikeShelfGrade(@Field("book_id") bookId: Int, @Field("section") section: Int): Single<MessageModel>

    /**
     * getShelfGradeBook is an alias; the reply groups ShelfGradeBookModel lists under string keys
     * chosen by the server.
     */
    @GET("v1/bookshelf.gradeBook")
    fun getGradeBooks(@Query("section") section: Int): Single<Map<String, List<ShelfGradeBookModel>>>

    @FormUrlEncoded
    @POST("v1/chaseUpdate.addBook")
    fun addChaseUpdateBook(@Field("book_id") bookId: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/chaseUpdate.delBatchBook")
    fun deleteChaseUpdateBooks(@Field("book_ids[]") bookIds: IntArray): Single<MessageModel>

    @GET("v1/chaseUpdate.userBookAllList")
    fun getAllChaseBooks(): Single<ReminderBookListModel>

    /**
     * The body is a caller-built string map; the path uses slashes rather than the dotted names of
     * most endpoints.
     */
    @POST("v1/kol/codeVerify")
    fun writerVerify(@Body options: Map<String, String>): Single<PassCodeVerifyModel>

    /**
     * getGoldList and getIncomeList page with the same offset and limit and share the
     * WalletDetailsModel reply type.
     */
    @GET("v1/user.goldlist")
    fun getGoldList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<WalletDetailsModel>>

    @GET("v1/user.incomeList")
    fun getIncomeList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<WalletDetailsModel>>

    @GET("v1/user.cost_list")
    fun getCostList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<CostBookModel>>

    @GET("v1/user.cost_detail")
    fun getCostDetail(@Query("book_id") bookId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<CostDetailModel>>

    /**
     * Every query parameter comes from the caller's map. getChargeList further down maps the reply
     * down to its products list.
     */
    @GET("v1/charge.list")
    fun getChargeListInfo(@QueryMap options: Map<String, String>): Single<PurchaseWithBannerModel>

    @GET("v1/charge.chargeVipList")
    fun getChargeVipListInfo(@QueryMap options: Map<String, String>): Single<PurchaseWithVipModel>

    /**
     * The reply is a map from string keys to Ints rather than a model, so the caller looks up
     * values by key.
     */
    @GET("/v1/chapter.chapterProofreadInfo")
    fun getChapterProofreadInfo(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): Single<Map<String, Int>>

    @GET("v1/user.charge")
    fun getChargePageData(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<PurchaseDetailModel>>

    /**
     * bookId, opc_id and to_stay_recharge_id are nullable, and null fields are left out of the
     * form. An order with all three null therefore sends six fields: product_id, channel_code,
     * order_type, section, payment_type and country_code. getOrderInfoSecond posts the same form
     * as a suspend call.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opc_id: Int?,
        @Field("to_stay_recharge_id") to_stay_recharge_id: Int?
    ): Single<PaymentOrderModel>

    /**
     * Cancels by order id through a GET query; the reply is a MessageModel.
     */
    @GET("v1/order.cancel")
    fun cancelCharge(@Query("order_id") orderId: String): Single<MessageModel>

    /**
     * channel is sent as channel_code and currency as currency; the reply is a
     * FuelPackageCardModel.
     */
    @GET("v1/product.vip")
    fun getVipInfoData(@Query("channel_code") channel: String, @Query("currency") currency: String): Single<FuelPackageCardModel>

    @GET("v1/charge.info_by_product_id")
    fun getProductInfo(@QueryMap options: Map<String, String>): Single<PurchaseProductModel>

    @GET("v1/myvip.simple")
    fun getVipSimpleInfo(): Single<VIPInfoModel>

    /**
     * Takes a caller-built query map like getProductInfo and parses the same PurchaseProductModel.
     */
    @GET("v1/charge.chapterItem")
    fun getChapterItem(@QueryMap options: Map<String, String>): Single<PurchaseProductModel>

    @GET("v1/vip.privilege_info")
    fun getVipPrivilegeInfo(): Single<VipPrivilegeInfoModel>

    /**
     * next_id is a String cursor sent as given; the reply is an ActAllListModel.
     */
    @GET("v1/charge.task_list")
    fun getTaskList(@Query("next_id") nextId: String, @Query("limit") limit: Int): Single<ActAllListModel>

    /**
     * fetchThemeConfig further down forwards here.
     */
    @GET("v1/notification.background_icon")
    fun getBackgroundIcon(): Single<List<ThemeConfigModel>>

    /**
     * Query values come entirely from the caller's map; getChannelPayList is an alias, and
     * getChannelPayVipListInfo sends a map to the VIP variant and parses the same reply type.
     */
    @GET("v1/charge.channel_pay_list")
    fun getChannelPayListInfo(@QueryMap options: Map<String, String>): Single<PaymentChannelsPayListModel>

    @GET("v1/charge.channel_pay_vip_list")
    fun getChannelPayVipListInfo(@QueryMap options: Map<String, String>): Single<PaymentChannelsPayListModel>

    /**
     * The second parameter, named pageType, goes out as channel_id; getStoreBanner forwards its
     * channelId into that slot.
     */
    @GET("v1/banner.indexV2")
    fun getBanner(@Query("section") section: Int, @Query("channel_id") pageType: Int): Single<List<BannerModel>>

    @GET("v1/search.placeholder_list")
    fun getSearchTips(@Query("section") sectionId: Int, @Query("num") num: Int): Single<PlaceholderListModel>

    @GET("v1/hotsearch.words")
    fun getHotSearch(): Single<SearchHotModel>

    /**
     * The reply is parsed as a bare array of strings, not a model.
     */
    @GET("v1/search.hot_keyword")
    fun getHotKeyword(@Query("section") sectionId: Int): Single<Array<String>>

    /**
     * sectionId is nullable; a null leaves section out of the query.
     */
    @GET("v1/hotsearch.book")
    fun getHotSearchBooks(@Query("section") sectionId: Int?): Single<SearchHotBookModel>

    /**
     * searchKeyword, searchBookName and searchBookTags each post their own body model and parse
     * the same PaginationModel of SearchBookModel, so one result list can show all three.
     */
    @POST("v1/search.multi")
    fun searchKeyword(@Body searchModel: SearchModel): Single<PaginationModel<SearchBookModel>>

    @POST("v1/search.book_name")
    fun searchBookName(@Body searchByBookNameModel: SearchByBookNameModel): Single<PaginationModel<SearchBookModel>>

    @POST("v1/search.book_tags")
    fun searchBookTags(@Body tagsSearchModel: TagsSearchModel): Single<PaginationModel<SearchBookModel>>

    @GET("v1/search.tag_group")
    fun searchTagGroup(
        @Query("group_id") groupId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section") sectionId: Int
    ): Single<PaginationModel<SearchBookModel>>

    /**
     * Takes the same SearchModel as searchKeyword but parses a SearchFilterModel, so one built
     * model can drive both the results and the filter options.
     */
    @POST("v1/search.filters")
    fun searchFilters(@Body searchModel: SearchModel): Single<SearchFilterModel>

    /**
     * getBooksBatch near the end is an alias.
     */
    @POST("v1/book.batch")
    fun getBooksByIds(@Body bookBatchModel: BookBatchModel): Single<List<BookModel>>

    /**
     * is_get_current_book is an Int flag passed through unchanged.
     */
    @GET("v1/search.same_author")
    fun getSameAuthorLike(@Query("book_id") bookId: Int, @Query("is_get_current_book") isGetCurrentBook: Int): Single<List<SearchBookModel>>

    @GET("v1/search.same_author_new")
    fun getSameAuthorNew(@Query("book_id") bookId: Int): Single<SameAuthorBooksModel>

    /**
     * Sends the book id and parses a list of TortBookInfoModel from v1/report.tortBookUrl.
     */
    @GET("v1/report.tortBookUrl")
    fun getHuiMoDetail(@Query("book_id") bookId: Int): Single<List<TortBookInfoModel>>

    /**
     * order and status are nullable and are omitted when null. The seven-argument getGenreList
     * overload below sends exactly the same query to the same path and returns the same type.
     */
    @GET("v1/book.list")
    fun getBookList(
        @Query("class_type") classType: String,
        @Query("target_class_id") targetClassId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section_id") sectionId: Int,
        @Query("order") order: Int?,
        @Query("status") status: Int?
    ): Single<PaginationModel<SearchBookModel>>

    /**
     * getBookDetailTopics further down calls this with its arguments swapped into (section,
     * bookId) order.
     */
    @GET("v1/topic.relevant_list")
    fun getTopicRelevantList(@Query("section") sectionId: Int, @Query("book_id") bookId: Int): Single<List<BookTopicModel>>

    @GET("v1/book.extention")
    fun checkNewBook(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    @FormUrlEncoded
    @POST("v1/tag.add")
    fun addBookTag(@Field("book_id") bookId: Int, @Field("tag") tag: String): Single<MessageModel>

    /**
     * chaperId goes out as chapter_id.
     */
    @GET("v1/chapter.info")
    fun getChapterInfo(@Query("book_id") bookId: Int, @Query("chapter_id") chaperId: Int): Single<ChapterAuthorWordModel>

    @GET("v1/chapter.user_preference_books")
    fun getUserPreferenceBooks(@Query("book_id") bookId: Int, @Query("recommend_book") recommendBook: Int): Single<BookRecommendModel>

    /**
     * The parameter named bookId is sent as comment_target, and the reply is a map from string
     * keys to Ints.
     */
    @GET("/v1/comment.whatParagraph")
    fun getParagraphIds(@Query("comment_target") bookId: Int, @Query("chapter_id") chapterId: Int): Single<Map<String, Int>>

    @GET("v1/chapter/{book_id}/{chapter_id}")
    fun getChapter(@Path("book_id") bookId: Int, @Path("chapter_id") chapterId: Int, @Query("auto_subscribe") autoSubscribe: Int) : Single<ChapterDetailModel>

    /**
     * getChapterDetailV2 further down calls this with is_preview_content fixed at 0 and its
     * autoBuy argument as auto_subscribe.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterNew(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int,
        @Query("is_preview_content") isPreviewContent: Int,
        @Query("reading_method") readingMethod: String
    ): Single<ChapterDetailNewModel>

    /**
     * spreadShield is a nullable Boolean: null omits spread_shield, and true or false are written
     * as the words true or false. getOrderedChapters and getChapterSubInfo handle it the same way.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(@Path("book_id") bookId: Int, @Query("sort") sort: Int, @Query("spread_shield") spreadShield: Boolean?): Single<SimpleBookCatalogModel>

    @GET("v1/chapter.ordered")
    fun getOrderedChapters(@Query("book_id") bookId: Int, @Query("spread_shield") spreadShield: Boolean?): Single<BookSubscriptionModel>

    @GET("v1/v2/comment.chapterCommentData")
    fun getChapterCommentData(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): Single<ChapterCommentDataModel>

    /**
     * batch and begin_chapter_id are nullable form fields and are dropped when null, so a call
     * with both null sends only book_id and chapter_num.
     */
    @FormUrlEncoded
    @POST("v1/chapter.batch3")
    fun subscribeChapter(@Field("book_id") bookId: Int, @Field("chapter_num") chapterNum: Int, @Field("batch") batch: Int?, @Field("begin_chapter_id") beginChapterId: Int?): Single<Any>

    /**
     * batchSubscribe at the end is an alias. getBatchTips takes the same ChapterBatchModel, so one
     * model can be sent to both.
     */
    @POST("v1/chapter.batch2")
    fun batchBuy(@Body chapterBatchModel: ChapterBatchModel): Single<Any>

    @GET("v1/chapter.subscribe_tips2")
    fun getChapterSubInfo(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int, @Query("spread_shield") spreadShield: Boolean?): Single<ChapterSubscribeInfoModel>

    /**
     * getChapterDownloadList is an alias; a null beginChapterId leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun getDownloadError(@Field("book_id") bookId: Int, @Field("begin_chapter_id") beginChapterId: Int?): Single<ChapterDownloadListModel>

    @POST("v1/chapter.batch_tips")
    fun getBatchTips(@Body chapterBatchModel: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    /**
     * Sends only book_id as a form field and parses a TipsChapterDownloadModel.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_tips")
    fun getDownTips(@Field("book_id") bookId: Int): Single<TipsChapterDownloadModel>

    @GET("v1/user.cost_reduction")
    fun getDiscountReductionData(): Single<DiscountReductionInfoModel>

    /**
     * The path uses slashes inside the book segment; the reply is a page of ReserveChapterModel.
     */
    @GET("v1/book/userFreeChapters")
    fun getReserveBook(@Query("book_id") bookId: Int): Single<PaginationModel<ReserveChapterModel>>

    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Single<BookFreeInfoModel>

    /**
     * The parameter named hidden goes out as hidden_book; offset and limit page the result.
     */
    @GET("v1/recommend.rand_banner")
    fun getRandomRecommend(@Query("hidden_book") hidden: Int, @Query("section") section: Int, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<SelectedModel>>

    @GET("v1/book.similar_hot_unread")
    fun getShelfEmptyRecommend(@Query("book_id") bookId: Int, @Query("limit") limit: Int): Single<RecentCollectModel>

    /**
     * Both values are Ints here, while getThirdPartyShareContent sends its book id and share type
     * as Strings.
     */
    @GET("v1/share.info")
    fun getShareInfo(@Query("share_type") type: Int, @Query("target_id") targetId: Int): Single<ShareInfoModel>

    @GET("v1/share.params")
    fun getThirdPartyShareContent(@Query("book_id") bookId: String, @Query("share_type") type: String): Single<ShareContentModel>

    /**
     * The parameter named url is sent as the query value key; getShareTokenInfo forwards here.
     */
    @GET("v1/tokenizer.url")
    fun getShareUrl(@Query("key") url: String): Single<ShareTokenInfoModel>

    /**
     * feedContent is a RequestBody and goes into its part unchanged. parentId, feedClass and
     * system are not RequestBody, so Retrofit runs each through the configured request-body
     * converter to build its part. Each entry of list is added as its own part, carrying whatever
     * form name the caller gave it; an empty list adds none.
     */
    @POST("v1/feedback.add")
    @Multipart
    fun postFeedback(
        @Part("feed_content") feedContent: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part list: List<MultipartBody.Part>
    ): Single<MessageModel>

    /**
     * pageUrl and file are nullable, and Retrofit skips a null part, so a report without a
     * screenshot carries only content and, if given, page_url.
     */
    @Multipart
    @POST("v1/report.error_submit")
    fun reportFeedback(
        @Part("content") content: RequestBody,
        @Part("page_url") pageUrl: String?,
        @Part file: MultipartBody.Part?
    ): Single<MessageModel>

    /**
     * A caller-built string map sent as the JSON body.
     */
    @POST("v1/feedback.add_chapter_error")
    fun addChapterErrorFeedback(@Body params: Map<String, String>): Single<MessageModel>

    /**
     * Sends only feed_id as a query value and parses a list of FeedDetailModel.
     */
    @GET("v1/feedback.detail")
    fun getFeedbackDetail(
        @Query("feed_id") feedId: Int
    ): Single<List<FeedDetailModel>>

    @GET("v1/feedback.my_feedback_list")
    fun getMyFeedbackList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<UserFeedModel>>

    /**
     * The Alipay and WeChat calls post the same OrderModel and differ only in path and reply
     * model.
     */
    @POST("v1/charge.alipay")
    fun getALiPayOrderInfo(@Body orderModel: OrderModel): Single<AliPayModel>

    @POST("v1/charge.weixin")
    fun getWeChatPayOrderInfo(@Body orderModel: OrderModel): Single<WechatPayModel>

    /**
     * Sends product_id and payment_id as form fields and leaves the reply untyped.
     */
    @FormUrlEncoded
    @POST("v1/charge.paypal")
    fun chargeWithPaypal(@Field("product_id") productId: String, @Field("payment_id") paymentId: String): Single<Any>

    /**
     * The caller fills the map; confirmGoogleCharge forwards here, and confirmGoogleSubscription
     * forwards to chargeSubscribeByGoogle. All three Google paths parse RechargeSuccessModel.
     */
    @POST("v1/charge.google")
    fun charGoogleConfirm(@Body params: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/charge.google_subscribe")
    fun chargeSubscribeByGoogle(@Body params: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/charge.google_subscribe2")
    fun chargeSubscribeByGoogle2(@Body params: Map<String, String>): Single<RechargeSuccessModel>

    /**
     * verifyHuaweiCharge near the end is an alias; it parses the same RechargeSuccessModel as the
     * Google calls.
     */
    @POST("v1/charge.huawei")
    fun chargeWithHuawei(@Body options: Map<String, String>): Single<RechargeSuccessModel>

    @GET("v1/channel.list")
    fun getChargeChannels(): Single<PaymentChannelsModel>

    /**
     * A suspend function rather than an Rx type. Retrofit runs the request when the coroutine
     * calls it and returns the parsed PaymentOrderModel directly. A non-2xx reply is thrown as
     * retrofit2.HttpException instead of arriving as a Single error. The form matches
     * createOrder's field for field, including the null-omitted ones.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    suspend fun getOrderInfoSecond(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opc_id: Int?,
        @Field("to_stay_recharge_id") to_stay_recharge_id: Int?
    ): PaymentOrderModel

    @GET("v1/charge.toStayPopup")
    fun getRetainPaymentDialog(): Single<RetainPaymentModel>

    /**
     * Sends event_id and prize_id as form fields and parses a MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/charge.receive_prize")
    fun receiveChargePrize(@Field("event_id") eventId: Int, @Field("prize_id") prizeId: Int): Single<MessageModel>

    /**
     * getUserVipProductsAll forwards both Strings unchanged.
     */
    @GET("v1/charge.vip_list")
    fun getVipChargeList(@Query("channel_code") channelCode: String, @Query("privilege_info") privilegeInfo: String): Single<UserVIPInfoDetailModel>

    @GET("v1/myvip.detail")
    fun getMyVipInfo(): Single<UserVipOwnerModel>

    @GET("v1/vip.preempt")
    fun getVipPreempt(@Query("book_id") bookId: Int): Single<VipPreemptInfoModel>

    @GET("v1/vip.pick_daily_premium")
    fun getFreePick(): Single<DailyRewardsModel>

    /**
     * pick_daily_premium and pick_daily_premium2 parse different models, DailyRewardsModel and
     * VipDailyRewardsModel, so callers must use the matching one.
     */
    @GET("v1/vip.pick_daily_premium2")
    fun getVipPickDailyPremium2(): Single<VipDailyRewardsModel>

    /**
     * platformName goes out as channel_code.
     */
    @GET("v1/mydiscount.detail")
    fun getDiscountGoods(@Query("section") sectionId: Int, @Query("channel_code") platformName: String): Single<DiscountDetailInfoModel>

    @GET("v1/mydiscount.simple")
    fun getDiscountInfo(): Single<DiscountInfoModel>

    /**
     * pageSource goes out as channel_code and currencyCode as currency.
     */
    @GET("v1/product.discount2")
    fun getDiscountCoinGoods(@Query("channel_code") pageSource: String, @Query("currency") currencyCode: String): Single<DiscountProductModel>

    @FormUrlEncoded
    @POST("v1/prize.use_prize")
    fun usePrizeCard(@Field("id") prizeId: Int): Single<CouponPopupModel>

    /**
     * offset and limit are nullable and are omitted together or singly when null. The reply is the
     * generic BenefitsCardListModel parameterised with BenefitsCardModel.
     */
    @GET("v1/prize.use_prize_list")
    fun getPrizeCard(@Query("user_status") userState: Int, @Query("offset") offset: Int?, @Query("limit") limit: Int?): Single<BenefitsCardListModel<BenefitsCardModel>>

    @GET("v1/user.surplus")
    fun getSurplus(): Single<BalanceModel>

    /**
     * The redeem code travels in the query string of a GET, URL-encoded by Retrofit.
     */
    @GET("v1/redeem.exchange")
    fun exchangeRedeemCode(@Query("redeem_code") redeemCode: String): Single<Any>

    @POST("v1/user.freelimit_exchange")
    fun freeLimitExchange(@Body freeExchangeModel: FreeExchangeModel): Single<MessageModel>

    @GET("v1/index.channelList")
    fun getChannelList(@Query("section") sectionId: Int): Single<DiscoverChannelListModel>

    /**
     * getPremiumList and getPremiumMore near the end alias this and the premium_more call;
     * premium_dedicated parses the same PremiumModel list.
     */
    @GET("v1/user.premium")
    fun getWelfareBenefits(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<PremiumModel>>

    @GET("v1/user.premium_more")
    fun getWelfareAllBenefitsBenefits(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<PremiumModel>>

    @GET("v1/user.premium_dedicated")
    fun getWelfareSpecialBenefits(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<PremiumModel>>

    @GET("v1/user.reward")
    fun getUserRewardList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<RewardDetailModel>>

    @GET("v1/version.tips")
    fun getVersionTips(): Single<AppVersionModel>

    /**
     * checkUpdateNew is an alias; version.tips above parses the older AppVersionModel.
     */
    @GET("v1/version.update_tips")
    fun getVersionUpdateTips(): Single<AppVersionNewModel>

    @GET("/v1/system.warn")
    fun getSystemWarn(): Single<ActOperationModel>

    @GET("v1/version.system_switch")
    fun getSystemConfigInfo(): Single<ReaderWelfareCenterModel>

    /**
     * rankId goes out as type, with the section as section.
     */
    @GET("v1/rank.list")
    fun getRankingList(@Query("type") rankId: String, @Query("section") sectionId: Int): Single<List<RankBookModel>>

    @GET("v1/bookRank.list")
    fun getRankingTabs(@Query("section") sectionId: Int): Single<RankingTabListModel>

    /**
     * territoryId is nullable and is omitted when null. The argument named offset is sent as page,
     * so callers pass a page number in that slot.
     */
    @GET("v1/bookRank.book_list")
    fun getRankingBookListInfo(
        @Query("rank_type_id") territoryId: Int?,
        @Query("rank_id") rankingId: String,
        @Query("section") sectionId: Int,
        @Query("limit") limit: Int,
        @Query("page") offset: Int
    ): Single<RankingBookListModel>

    @GET("v1/bookRank2.list")
    fun getRankingTabsList(@Query("section") sectionId: Int): Single<RankingTabListModel>

    /**
     * Same reply model as bookRank.book_list but without rank_type_id, and paged by page.
     */
    @GET("v1/bookRank2.book_list")
    fun getRankingBook2List(
        @Query("rank_id") rankId: String,
        @Query("section") sectionId: Int,
        @Query("limit") limit: Int, @Query("page") page: Int
    ): Single<RankingBookListModel>

    /**
     * show_limit is sent alongside offset and limit; all four are required Ints.
     */
    @GET("v1/rank.toplist")
    fun getRankTopList(@Query("section") sectionId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("show_limit") showLimit: Int): Single<List<TopRankingModel>>

    /**
     * getRankingTypes near the end is an alias; the query name here is section_id, not section.
     */
    @GET("v1/rank.name")
    fun getRankName(@Query("section_id") sectionId: Int): Single<List<RankNameModel>>

    @GET("v1/book.classlist")
    fun getGenreList(@Query("section_id") sectionId: Int): Single<List<GenreModel>>

    /**
     * select_type is an Int chosen by the caller; the leading '/' resolves the path from the host
     * root.
     */
    @GET("/v1/user.preference_list")
    fun getPreferences(
        @Query("section") sectionId: Int,
        @Query("select_type") selectType: Int
    ): Single<PreferenceModel>

    /**
     * saveUserPrefers near the end is an alias.
     */
    @POST("v1/user.preference_save")
    fun savePreferences(@Body prefersModel: PrefersModel): Single<MessageModel>

    @GET("v1/user.readingPreferenceBookList")
    fun getReadingPreferenceBookList(
        @Query("section_id") sectionId: Int,
        @Query("page") page: Int,
        @Query("like_book_page") likeBookPage: Int,
        @Query("other_book_page") otherBookPage: Int,
        @Query("current_class[]") currentClass: IntArray
    ): Single<PreferenceBookListModel>

    @GET("v1/recommend.tag_group_list")
    fun getNewGenre(@Query("section") sectionId: Int): Single<NewGenreListModel>

    @GET("v1/pr2/v2/tag/getList")
    fun getRecommendReadingTags(@Query("section") sectionId: Int): Single<PersonalTagAndClassListModel>

    /**
     * is_new is an Int flag passed through; the path nests versions as v1/pr2/v2.
     */
    @GET("v1/pr2/v2/tag/getAllList")
    fun getRecommendReadingAllTags(@Query("section") sectionId: Int, @Query("is_new") isNew: Int): Single<PersonalizedAllTagModel>

    @POST("v1/recommend.saveUserPref")
    fun savePreferData(@Body savePreferModel: SavePreferModel): Single<MessageModel>

    /**
     * getTopicRecommend and getSubRecommend call the same item_recommend.index endpoint, one with
     * a String id and parsing TopicRecommendModel, the other with an Int id, a leading '/', and
     * parsing SubRecommendModel.
     */
    @GET("v1/item_recommend.index")
    fun getTopicRecommend(@Query("id") id: String, @Query("section") sectionId: Int): Single<TopicRecommendModel>

    @GET("/v1/item_recommend.index")
    fun getSubRecommend(@Query("id") path: Int, @Query("section") sectionId: Int): Single<SubRecommendModel>

    @GET("v1/fuel.info")
    fun getFuelInfoData(): Single<FuelPackageModel>

    /**
     * is_get_remain_days is an Int flag passed through; the reply is a MonthCardProductModel.
     */
    @GET("v1/fuel.month_card")
    fun getFuelMonthCardInfoData(@Query("list_type") listType: String, @Query("is_get_remain_days") isGetRemainDays: Int): Single<MonthCardProductModel>

    /**
     * card_type is nullable and is omitted when null; the reply is parsed as a bare Boolean.
     */
    @GET("v1/fuel.receive")
    fun getFuelReward(@Query("card_type") cardType: Int?): Single<Boolean>

    @GET("v1/fuel.logs")
    fun getFuelLogs(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<PaginationModel<FuelLogItemModel>>

    /**
     * sectionId is nullable and is omitted when null. getBookTopicList and getBookTopics near the
     * end both route here.
     */
    @GET("v1/topic.topic_book_list")
    fun getTopicTypeBookList(@Query("topic_type") topicType: Int, @Query("section") sectionId: Int?, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<BookTopicModel>>

    @GET("v1/topic.get_book_list")
    fun getTopic(@Query("id") topicId: Int): Single<BookTopicListModel>

    @GET("v1/index.quickentry")
    fun getActQuickEntry(): Single<ActQuickMapModel>

    /**
     * pop_position is the only parameter, sent as an Int.
     */
    @GET("v1/popup.adsense")
    fun getWebActList(@Query("pop_position") popPosition: Int): Single<ActOperationListModel>

    @GET("v1/sign.continued_list")
    fun getWelfareSign(): Single<WelfareSignModel>

    /**
     * A GET despite the verb in its name; section and ads go out as query values.
     */
    @GET("v1/sign.continued2")
    fun postWelfareSignNewDialog(@Query("section") sectionId: Int, @Query("ads") adsType: Int): Single<DialogRecommendModel>

    /**
     * The map of Int values is serialised as the JSON body. Completable ignores any reply content.
     */
    @POST("v1/dp.user_read_chapter")
    fun doPostExpStamina(@Body options: Map<String, Int>): Completable

    /**
     * The daily_new and daily_new_reuse pair parse the same BenefitsModel, just as receive and
     * receive_reuse below post the same WelfareReceiveModel; callers keep each pair together.
     */
    @GET("v1/welfare.daily_new")
    fun getWelfareBenefitsV2(): Single<BenefitsModel>

    @GET("v1/welfare.daily_new_reuse")
    fun getWelfareBenefitsReuse(): Single<BenefitsModel>

    @POST("v1/welfare.receive_reuse")
    fun postReceiveRewardsReuse(@Body welfareReceiveModel: WelfareReceiveModel): Single<MessageModel>

    /**
     * The parameter named data is sent as the form field id.
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(@Field("id") data: Int): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/task.finish_reuse")
    fun finishReuseTask(@Field("id") id: Int): Single<MessageModel>

    @POST("v1/welfare.receive")
    fun postReceiveRewards(@Body welfareReceiveModel: WelfareReceiveModel): Single<MessageModel>

    /**
     * A POST whose single form field is during; the reply is a ReadingReportModel.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun getNewUserContinueReportInfo(@Field("during") during: Int): Single<ReadingReportModel>

    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>

    /**
     * Logged-in ad lists come from here; getUnLoginAdsConfig parses the same AdsConfigsModel from
     * the unlogin path.
     */
    @GET("v1/ads.list_new")
    fun getAdsList(@Query("book_id") bookId: Int): Single<AdsConfigsModel>

    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getBookLastPageReceiveInfo(@Query("book_id") bookId: Int): Single<DedicatedCouponInfoModel>

    /**
     * A GET that sends event_id and prize_id as query values, unlike receiveChargePrize, which
     * posts the same names as form fields.
     */
    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun getBookLastPageReceivePrize(@Query("event_id") eventId: Int, @Query("prize_id") prize_id: Int): Single<MessageModel>

    @GET("v1/event.invite")
    fun getInviteEvent(@Query("book_id") bookId: Int): Single<InviteEventModel>

    @GET("v1/ads.reward")
    fun getAdsReward(): Single<AdsRewardModel>

    /**
     * The parameter named type goes out as version_id.
     */
    @GET("v1/ads.finish_new")
    fun finishAds(@Query("id") id: Int, @Query("version_id") type: Int): Single<AdRewardModel>

    @GET("v1/ads.unlogin_list_new")
    fun getUnLoginAdsConfig(): Single<AdsConfigsModel>

    @GET("v1/ads.webviewCfg")
    fun getWebViewAdConfig(): Single<WebViewAdConfigModel>

    /**
     * nextOffset is a nullable String and is dropped when null; section is inserted unencoded, as
     * in getBookshelfLists.
     */
    @GET("v1/readlog.pull")
    fun getHistoryBookData(@Query("next_offset") nextOffset: String?, @Query("limit") limit: Int, @Query(value = "section", encoded = true) section: String?): Single<PaginationModel<ReadLogItemModel>>

    @GET("v1/readlog.get")
    fun getHistoryBookInfoData(@Query("book_id") bookId: Int): Single<ReadLogModel>

    /**
     * postReadLog at the end is an alias; the whole ReadLogModel is the body and the reply is
     * untyped.
     */
    @POST("v1/readlog.save")
    fun upHistoryBookInfoData(@Body readLogModel: ReadLogModel): Single<Any>

    /**
     * saveCloudHistory wraps this reply, and deleteCloudHistory wraps the delete reply below it,
     * in a BaseDataModel.
     */
    @POST("v1/readlog.batchsave")
    fun upBatchHistoryBookInfo(@Body historyCloudSave: HistoryCloudSave): Single<MessageModel>

    @POST("v1/readlog.delete")
    fun deleteHistoryBookInfo(@Body historyCloudDelete: HistoryCloudDelete): Single<MessageModel>

    /**
     * getChannelMoreRecommend is an alias with the same argument order.
     */
    @GET("v1/index.updateBookList")
    fun updateBookList(@Query("section") sectionId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("channel_id") channelId: String): Single<UpdateBookListModel>

    /**
     * The four-argument getMoreRecommend near the end forwards here unchanged.
     */
    @GET("v1/index.guessyoulike")
    fun doRefreshGuessYouLike(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    @GET("/v1/user.preference_book")
    fun getCurrentTodayRecommendationData(@Query("book_id") bookId: Int): Single<BookDetailTodayBookModel>

    /**
     * subclass_ids is a single String, so several ids must be joined by the caller. The argument
     * named rethinkId goes out as sort_type.
     */
    @GET("v1/pr2/v2/book/getList")
    fun getPersonalizedFilterBooks(
        @Query("section") sectionId: Int,
        @Query("last_book_id") lastBookId: Int,
        @Query("subclass_ids") filterIds: String,
        @Query("book_status") bookStatusId: Int,
        @Query("sort_type") rethinkId: String,
        @Query("limit") limit: Int
    ): Single<PersonalizedFilterModel>

    /**
     * The section id and last_book_id are Strings here, and timestamp is a Long written in decimal
     * digits. auth_token takes the value named sign.
     */
    @GET("v1/pr1/getList")
    fun getPersonalizedRecommendDetailData(
        @Query("section") sectionId: String,
        @Query("timestamp") timestamp: Long,
        @Query("auth_token") sign: String,
        @Query("last_book_id") lastBookId: String
    ): Single<PersonalizedBookModel>

    @GET("v1/pr2/book/expandContent")
    fun getPersonalizedExpandedChapters(
        @Query("section") sectionId: Int,
        @Query("book_id") bookId: Int
    ): Single<PersonalizedExpandBookModel>

    /**
     * book_ids[] is repeated once per element of bookIds. pushBookExposure posts to the same path
     * through a FieldMap, which holds one value per key and so cannot repeat book_ids[] the way
     * this array does.
     */
    @FormUrlEncoded
    @POST("v1/pr1/show")
    fun doPersonalizeBookIsRead(
        @Field("section") sectionId: String,
        @Field("book_ids[]") bookIds: IntArray,
        @Field("timestamp") timestamp: Long,
        @Field("auth_token") sign: String
    ): Completable

    /**
     * The Long named rethinkId goes out as timestamp, and the String named categoryId as
     * auth_token.
     */
    @FormUrlEncoded
    @POST("v1/pr1/click")
    fun personalizeBookClick(
        @Field("section") sectionId: String,
        @Field("book_id") bookId: String,
        @Field("timestamp") rethinkId: Long,
        @Field("auth_token") categoryId: String
    ): Completable

    /**
     * The pr2 calls post whole models as JSON and return Completable, so their callers see only
     * success or failure.
     */
    @POST("v1/pr2/book/show")
    fun docCustomizedExposure(@Body personalizedBookExposeModel: PersonalizedBookExposeModel): Completable

    @POST("v1/pr2/v2/book/opt")
    fun doRejectBookSave(@Body personalizedBlockBookModel: PersonalizedBlockBookModel): Completable

    @POST("v1/pr2/class/opt")
    fun doPostPreferenceSave(@Body savePersonalizedSubClassModel: SavePersonalizedSubClassModel): Completable

    @POST("v1/pr2/v2/tag/opt")
    fun savePersonalizedTagData(@Body savePersonalizedTagModel: SavePersonalizedTagModel): Completable

    /**
     * Both push-id uploads are GETs with push_id in the query and untyped replies.
     */
    @GET("v1/huawei.upload_id")
    fun getHuaweiUploadId(@Query("push_id") pushId: String): Single<Any>

    @GET("v1/firebase.upload_id")
    fun getFirebaseUploadId(@Query("push_id") pushId: String): Single<Any>

    /**
     * Four required query strings; bindAppId near the end forwards them in the same order.
     */
    @GET("v1/report.app_id")
    fun getDownloadTime(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinctId: String,
        @Query("from_channel") fromChannel: String
    ): Single<MessageModel>

    /**
     * syncUserLoginData near the end is an alias.
     */
    @GET("v1/user.syncCostData")
    fun getSyncCostData(): Single<MessageModel>

    @GET("v1/user.syncFMBookData")
    fun syncFMBookData(): Single<MessageModel>

    /**
     * The body is a String given to the configured converter, so its bytes depend on that
     * converter: a JSON converter would send a quoted JSON string, while a scalars converter would
     * send the raw text.
     */
    @POST("v1/report.reportConfigAdvertised")
    fun doReportThemeShow(@Body options: String): Completable

    /**
     * A string map posted as JSON from the host root; Completable ignores the reply.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(@Body options: Map<String, String>): Completable

    /**
     * position is the only form field, and the reply is a CheckInModel.
     */
    @FormUrlEncoded
    @POST("v1/user.sign")
    fun doCheckIn(@Field("position") position: Int): Single<CheckInModel>

    /**
     * is_html is an Int flag; the reply is a plain list of MessageListModel.
     */
    @GET("v1/messagecenter.list")
    fun getMessageCenterList(@Query("offset") offset: Int, @Query("limit") limit: Int, @Query("is_html") isHtml: Int): Single<List<MessageListModel>>

    /**
     * The messagecenter batch delete takes BatchMessageModel, while the siteMessage batch calls
     * further down take DLBatchMessageModel.
     */
    @POST("v1/messagecenter.batchDelete")
    fun postDeleteMessage(@Body batchMessageModel: BatchMessageModel): Single<MessageModel>

    @GET("v1/complaint.user_shield_list")
    fun getShieldListData(): Single<ShieldListModel>

    @POST("v1/comment.complaint_save")
    @FormUrlEncoded
    fun doShieldPost(
        @Field("comment_id") commentId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>

    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun doChapterReport(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    /**
     * limit comes before offset in the signature; what_paragraph takes the value named paragraph.
     */
    @GET("/v1/chapter.chapterProofreadList")
    fun getChapterProofreadList(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("what_paragraph") paragraph: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PaginationModel<ProofreadInfoModel>>

    /**
     * Sends id and a String type as form fields from the host root.
     */
    @FormUrlEncoded
    @POST("/v1/chapter.chapterProofreadVote")
    fun doCommitErrorJudge(
        @Field("id") id: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    /**
     * Parses the same ComplaintChapterModel as doShieldPost, though it sends book and chapter ids
     * rather than a comment id.
     */
    @POST("v1/complaint.submit_save")
    @FormUrlEncoded
    fun doShieldSubmit(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>

    /**
     * getSplash near the end is an alias.
     */
    @GET("v1/recommend.splash")
    fun getOpenScreenInfo(): Single<SplashModel>

    @GET("v1/chapter.batch_list")
    fun getBatchSubListData(): Single<BatchSubscribeCountModel>

    /**
     * Pages by offset only, with no limit parameter; getBatchSubscribeDetails forwards here.
     */
    @GET("v1/user.batch_detail")
    fun getBatchSubDetailList(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentId: Int,
        @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    /**
     * getBooklistData and getMyBooklistData post different request models and parse the same
     * BookClubListModel.
     */
    @POST("v1/sd/getList")
    fun getBooklistData(@Body requestBookListModel: RequestBookListModel): Single<BookClubListModel>

    @POST("v1/sd/getMyList")
    fun getMyBooklistData(@Body requestMyBookListModel: RequestMyBookListModel): Single<BookClubListModel>

    /**
     * keyword is URL-encoded by Retrofit, so spaces and other characters in it are safe to pass as
     * typed.
     */
    @GET("v1/sd/getAddBookList")
    fun getAddBooklistData(
        @Query("section") sectionId: Int,
        @Query("list_type") listType: Int,
        @Query("keyword") keyword: String
    ): Single<SelectBookListModel>

    /**
     * Returns a BookListIdModel instead of a MessageModel.
     */
    @POST("v1/sd/addData")
    fun addBooklistData(@Body saveBookListModel: SaveBookListModel): Single<BookListIdModel>

    @POST("/v1/sd/delData")
    fun deleteBooklistData(@Body deleteBookListModel: DeleteBookListModel): Single<MessageModel>

    /**
     * The first argument is sent as page and the second as limit, whatever their parameter names.
     */
    @GET("v1/sd/getCollectList")
    fun getCollectedBooklistData(
        @Query("page") bookListId: Int,
        @Query("limit") offset: Int,
        @Query("section") sectionId: Int
    ): Single<LibraryBookListModel>

    /**
     * The book list id goes out as sd_id.
     */
    @GET("v1/sd/getInfo")
    fun getBooklistDetailData(
        @Query("sd_id") bookListId: Int,
        @Query("section") sectionId: Int
    ): Single<BookListDetailModel>

    /**
     * batchDeleteDLMessageList and batchReadDLMessageList near the end alias this and the
     * batchRead call.
     */
    @POST("v1/siteMessage.batchDelete")
    fun doMessageCenterDataEdit(@Body dlBatchMessageModel: DLBatchMessageModel): Single<MessageModel>

    @POST("v1/siteMessage.batchRead")
    fun doMessageCenterDataRead(@Body dlBatchMessageModel: DLBatchMessageModel): Single<MessageModel>

    @POST("v1/siteMessage.allRead")
    fun doMessageListOneClick(@Query("type") type: Int): Single<MessageModel>

    /**
     * is_html is an Int flag passed through; offset and limit page the list.
     */
    @GET("v1/messagecenter.listByType")
    fun getMessageData2(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") isHtml: Int
    ): Single<MessageDataModel>

    @GET("v1/month_ticket.user_balance")
    fun getMonTicketInfo(): Single<MonTicketModel>

    /**
     * gpReferrerInfo goes out as referrer and payParamId as type; reportInstallReferrerV2 is an
     * alias.
     */
    @FormUrlEncoded
    @POST("v1/report.installReferrer")
    fun doDeepLinkReport(
        @Field("referrer") gpReferrerInfo: String,
        @Field("type") payParamId: String
    ): Single<MessageModel>

    /**
     * The reply is read as a flat string map rather than a model.
     */
    @GET("v1/deeplink.info")
    fun getDeeplinkInfo(
        @Query("campaign_id") campaignId: String,
        @Query("advertise_id") advertiseId: String
    ): Single<Map<String, String>>

    /**
     * getDeeplinkEvent and receiveDeeplinkEvent both post caller-built string maps and differ in
     * path and reply type.
     */
    @POST("v1/ousite_deeplink.event")
    fun getDeeplinkEvent(@Body params: Map<String, String>): Single<DeeplinkEventModel>

    @POST("v1/ousite_deeplink.event_receive")
    fun receiveDeeplinkEvent(@Body params: Map<String, String>): Single<MessageModel>

    @GET("v1/user.getUserPrizeListByPack")
    fun getGiftData(): Single<List<GiftPackItemModel>>

    /**
     * next_id is an Int cursor here, while getTaskList sends its next_id as a String.
     */
    @GET("v1/welfare.gift_package_list")
    fun getGiftPackList(@Query("next_id") nextId: Int): Single<GiftPackListModel>

    @GET("v1/welfare.gift_package")
    fun getGiftPackage(@Query("type") type: String): Single<GiftPackageModel>

    /**
     * The reply is a list of GiftRewardsModel rather than a MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/welfare.gift_package_receive")
    fun receiveGiftPackage(@Field("task_id") taskId: Int): Single<List<GiftRewardsModel>>

    /**
     * doBookUrge posts book and chapter ids as form fields, while getUrgeUpdateData below sends
     * the same two names as query values.
     */
    @FormUrlEncoded
    @POST("v1/book.urge_update")
    fun doBookUrge(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int
    ): Single<MessageModel>

    @GET("v1/book.urge_update_info")
    fun getUrgeUpdateData(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<BookUrgeUpdateInfoModel>

    /**
     * The path uses slashes (v1/cfg/appCommon) and section is the only query value.
     */
    @GET("v1/cfg/appCommon")
    fun getWelfareCenterSystemConfig(@Query("section") sectionId: Int): Single<AppConfigModel>

    /**
     * channelId goes out as channel_code, and the reply uses the same PaymentOrderModel that
     * createOrder returns.
     */
    @GET("v1/order.latest_query")
    fun getWelfareCenterPayStatusData(
        @Query("channel_code") channelId: String
    ): Single<PaymentOrderModel>

    /**
     * The home show, click and book-list show reports post caller-built string maps and return
     * Completable.
     */
    @POST("v1/cr/report/bookShow")
    fun doReportHomeAdvShow(@Body options: Map<String, String>): Completable

    @POST("v1/cr/report/bookClick")
    fun doReportHomeAdvClick(@Body options: Map<String, String>): Completable

    @POST("v1/sd/showData")
    fun reportBooklistShow(@Body options: Map<String, String>): Completable

    /**
     * doBooklistBlock parses a MessageModel, while doBooklistCollect returns Completable.
     */
    @POST("v1/sd/blockData")
    fun doBooklistBlock(@Body reportBookListModel: ReportBookListModel): Single<MessageModel>

    @POST("v1/sd/interact")
    fun doBooklistCollect(@Body likeOrCollectBookListModel: LikeOrCollectBookListModel): Completable

    /**
     * dlMessageList near the end forwards here with its arguments reordered.
     */
    @GET("v1/siteMessage.getList")
    fun doGetMyMessages(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<DLMessageDataModel>

    /**
     * rewardId goes out as pack_prize_id, with reward_num as a separate count.
     */
    @FormUrlEncoded
    @POST("v1/book.rewardPrizeToBookByPack")
    fun monRewardStonePkg(
        @Field("book_id") bookId: Int,
        @Field("pack_prize_id") rewardId: Int,
        @Field("reward_num") rewardNum: Int
    ): Single<MessageModel>

    /**
     * Takes no parameters; the path uses slashes.
     */
    @GET("v1/wz/points_tj/list")
    fun getPointWallList(): Single<PointWallListModel>


    // The names the repositories call, on the endpoints declared above.

    fun fetchBalance(): Single<BalanceModel> = getSurplus()

    /**
     * Same request as fetchBalance just above. Both call getSurplus, so each subscription sends
     * its own v1/user.surplus request, and no reply is shared between the two names.
     */
    fun getUserBalance(): Single<BalanceModel> = getSurplus()

    /**
     * Forwards to getVipSimpleInfo, i.e. v1/myvip.simple.
     */
    fun getUserVIPInfo(): Single<VIPInfoModel> = getVipSimpleInfo()

    /**
     * Reaches the POST with type in the query and an empty body.
     */
    fun allReadDLMessageList(type: Int): Single<MessageModel> = doMessageListOneClick(type)

    /**
     * Forwards to the siteMessage batch delete path, not the messagecenter one.
     */
    fun batchDeleteDLMessageList(model: DLBatchMessageModel): Single<MessageModel> =
        doMessageCenterDataEdit(model)

    /**
     * Forwards to the siteMessage batch read path.
     */
    fun batchReadDLMessageList(model: DLBatchMessageModel): Single<MessageModel> =
        doMessageCenterDataRead(model)

    /**
     * Takes (offset, limit, type), but doGetMyMessages wants (type, offset, limit). The reorder
     * keeps each value on its own query name, so (0, 20, 3) sends type=3&offset=0&limit=20.
     */
    fun dlMessageList(offset: Int, limit: Int, type: Int): Single<DLMessageDataModel> =
        doGetMyMessages(type, offset, limit)

    /**
     * Forwards to the V3 badge path, not the plain usercenter one.
     */
    fun getUserBadgeV3(): Single<UserBadgeModel> = getUserCenterBadgeV3()

    fun saveUserPrefers(model: PrefersModel): Single<MessageModel> = savePreferences(model)

    /**
     * Forwards to getSnsDetail, which resolves from the host root because its path starts with
     * '/'.
     */
    fun bindAccount(): Single<BindAccountModel> = getSnsDetail()

    /**
     * Passes the four strings in the same order to v1/report.app_id.
     */
    fun bindAppId(gaid: String, oaid: String, distinctId: String, fromChannel: String): Single<MessageModel> =
        getDownloadTime(gaid, oaid, distinctId, fromChannel)

    /**
     * Forwards to version.update_tips and parses AppVersionNewModel.
     */
    fun checkUpdateNew(): Single<AppVersionNewModel> = getVersionUpdateTips()

    fun fetchThemeConfig(): Single<List<ThemeConfigModel>> = getBackgroundIcon()

    /**
     * Takes no arguments and forwards to v1/chapter.batch_list.
     */
    fun getBatchSubscribeCount(): Single<BatchSubscribeCountModel> = getBatchSubListData()

    /**
     * Forwards to v1/chapter.batch_tips with the unchanged model.
     */
    fun getBatchSubscribeInfo(model: ChapterBatchModel): Single<BatchSubscribeInfoModel> = getBatchTips(model)

    fun getBookScore(bookId: Int): Single<ScoreModel> = getUserScore(bookId)

    /**
     * Forwards to v1/chapter.ordered; a null spreadShield is still omitted there.
     */
    fun getBookSubscription(bookId: Int, spreadShield: Boolean?): Single<BookSubscriptionModel> =
        getOrderedChapters(bookId, spreadShield)

    /**
     * Forwards to v1/index.updateBookList with the same four values.
     */
    fun getChannelMoreRecommend(section: Int, offset: Int, limit: Int, channelId: String): Single<UpdateBookListModel> =
        updateBookList(section, offset, limit, channelId)

    /**
     * The four-argument overload of getMoreRecommend, forwarding to v1/index.guessyoulike; the
     * three-argument declaration above is a different endpoint.
     */
    fun getMoreRecommend(section: Int, offset: Int, limit: Int, channelId: String): Single<List<BookModel>> =
        doRefreshGuessYouLike(section, offset, limit, channelId)

    /**
     * Forwards to getDownloadError; a null beginChapterId is dropped from the form.
     */
    fun getChapterDownloadList(bookId: Int, beginChapterId: Int?): Single<ChapterDownloadListModel> =
        getDownloadError(bookId, beginChapterId)

    /**
     * Forwards to v1/chapter.subscribe_tips2 with spreadShield unchanged.
     */
    fun getChapterSubscribeInfo(bookId: Int, chapterId: Int, spreadShield: Boolean?): Single<ChapterSubscribeInfoModel> =
        getChapterSubInfo(bookId, chapterId, spreadShield)

    /**
     * Forwards to v1/index.navigation, where the section goes out as section_id.
     */
    fun getStoreNavigation(section: Int): Single<List<StoreNavigationModel>> = getNavigation(section)

    /**
     * channelId fills getBanner's pageType slot and is sent as channel_id.
     */
    fun getStoreBanner(section: Int, channelId: Int): Single<List<BannerModel>> = getBanner(section, channelId)

    fun getUserCenterMotionMenu(): Single<List<MotionMenuModel>> = getMotionMenu()

    /**
     * Forwards to v1/myvip.detail, while getUserVIPInfo above reaches myvip.simple.
     */
    fun getUserVipOwner(): Single<UserVipOwnerModel> = getMyVipInfo()

    /**
     * Forwards both strings to v1/charge.vip_list.
     */
    fun getUserVipProductsAll(channelCode: String, privilegeInfo: String): Single<UserVIPInfoDetailModel> =
        getVipChargeList(channelCode, privilegeInfo)

    fun getUserVipRecommends(): Single<List<StoreRecommendModel>> = getVipRecommendList()

    fun getSplash(): Single<SplashModel> = getOpenScreenInfo()

    /**
     * Forwards to v1/bookshelf.gradeBook and keeps the keyed-map reply.
     */
    fun getShelfGradeBook(section: Int): Single<Map<String, List<ShelfGradeBookModel>>> = getGradeBooks(section)

    /**
     * Forwards to the form POST v1/bookshelf.gradeDislike.
     */
    fun markUnlikeRecommendBook(bookId: Int, section: Int): Single<MessageModel> = dislikeShelfGrade(bookId, section)

    /**
     * Forwards referrer and type to v1/report.installReferrer.
     */
    fun reportInstallReferrerV2(referrer: String, type: String): Single<MessageModel> =
        doDeepLinkReport(referrer, type)

    fun getPaymentChannels(): Single<PaymentChannelsModel> = getChargeChannels()

    /**
     * type fills the new_user query value of recommend.index2.
     */
    fun getNewTypeStoreRecommend(section: Int, type: Int): Single<List<StoreRecommendModel>> =
        getRecommendIndex2(section, type)

    /**
     * Forwards to v1/new_book.index.
     */
    fun getNewBooks(section: Int): Single<List<StoreRecommendModel>> = getNewBookIndex(section)

    fun getActQuick(): Single<ActQuickMapModel> = getActQuickEntry()

    /**
     * Forwards to v1/chaseUpdate.userBookAllList.
     */
    fun getReminderBooks(): Single<ReminderBookListModel> = getAllChaseBooks()

    /**
     * map runs only on a successful reply and returns its products list; an HTTP or parsing error
     * skips the map and reaches the subscriber unchanged.
     */
    fun getChargeList(options: Map<String, String>): Single<List<PurchaseProductModel>> =
        getChargeListInfo(options).map { it.products }

    /**
     * Forwards to charGoogleConfirm and v1/charge.google.
     */
    fun confirmGoogleCharge(params: Map<String, String>): Single<RechargeSuccessModel> = charGoogleConfirm(params)

    /**
     * Forwards to v1/charge.google_subscribe, not the google_subscribe2 path.
     */
    fun confirmGoogleSubscription(params: Map<String, String>): Single<RechargeSuccessModel> =
        chargeSubscribeByGoogle(params)

    /**
     * Forwards to v1/charge.huawei.
     */
    fun verifyHuaweiCharge(params: Map<String, String>): Single<RechargeSuccessModel> = chargeWithHuawei(params)

    fun getBooksBatch(model: BookBatchModel): Single<List<BookModel>> = getBooksByIds(model)

    /**
     * Forwards to getChapterNew with autoBuy as auto_subscribe, is_preview_content fixed at 0 and
     * readingMethod unchanged.
     */
    fun getChapterDetailV2(bookId: Int, chapterId: Int, isVip: Int, autoBuy: Int, readingMethod: String): Single<ChapterDetailNewModel> =
        getChapterNew(bookId, chapterId, autoBuy, 0, readingMethod)

    fun getChannelPayList(options: Map<String, String>): Single<PaymentChannelsPayListModel> =
        getChannelPayListInfo(options)

    /**
     * Forwards to v1/ads.unlogin_list_new.
     */
    fun getUnloginAdsList(): Single<AdsConfigsModel> = getUnLoginAdsConfig()

    /**
     * Forwards to v1/rank.name with the section as section_id.
     */
    fun getRankingTypes(section: Int): Single<List<RankNameModel>> = getRankName(section)

    /**
     * Same three values in the same order as getBatchSubDetailList.
     */
    fun getBatchSubscribeDetails(bookId: Int, parentId: Int, offset: Int): Single<List<BatchSubscribeDetailModel>> =
        getBatchSubDetailList(bookId, parentId, offset)

    /**
     * Same three values in the same order as getCostDetail.
     */
    fun getCostDetails(bookId: Int, offset: Int, limit: Int): Single<List<CostDetailModel>> =
        getCostDetail(bookId, offset, limit)

    /**
     * Forwards to v1/user.premium_more.
     */
    fun getPremiumMore(offset: Int, limit: Int): Single<List<PremiumModel>> = getWelfareAllBenefitsBenefits(offset, limit)

    /**
     * Forwards to v1/user.premium.
     */
    fun getPremiumList(offset: Int, limit: Int): Single<List<PremiumModel>> = getWelfareBenefits(offset, limit)

    /**
     * Forwards to v1/user.charge.
     */
    fun getChargeRecords(offset: Int, limit: Int): Single<List<PurchaseDetailModel>> = getChargePageData(offset, limit)

    /**
     * Forwards to v1/user.reward.
     */
    fun getRewardDetails(offset: Int, limit: Int): Single<List<RewardDetailModel>> = getUserRewardList(offset, limit)

    /**
     * Resolves to the three-argument getMoreRecommend, so it requests v1/recommend.get_more with
     * id as tj_id.
     */
    fun getStoreMore(id: String, section: Int, limit: Int): Single<StoreRecommendModel> = getMoreRecommend(id, section, limit)

    /**
     * limit is nullable and is omitted from the query when null.
     */
    fun getBookHotList(bookId: Int, limit: Int?): Single<RecommendModel> = getHotBooks(bookId, limit)

    /**
     * Calls v1/recommend.get through getRecommendationList, with pageSize going out as num
     * (omitted when null). It wraps the single RecommendModel reply in a RecommendListModel
     * holding a one-element list.
     */
    fun getEndPageBooks(appPage: String, duration: Int, section: Int, page: Int?, pageSize: Int?): Single<RecommendListModel> =
        getRecommendationList(appPage, section, pageSize).map { RecommendListModel(listOf(it)) }

    /**
     * Fixes topic_type and offset to 0 and leaves section null, which Retrofit drops, so
     * getBookTopicList(10) sends topic_type=0&offset=0&limit=10.
     */
    fun getBookTopicList(limit: Int): Single<List<BookTopicModel>> = getTopicTypeBookList(0, null, 0, limit)

    /**
     * Passes all four values in order; a null section is omitted.
     */
    fun getBookTopics(topicType: Int, section: Int?, offset: Int, limit: Int): Single<List<BookTopicModel>> =
        getTopicTypeBookList(topicType, section, offset, limit)

    /**
     * Swaps the arguments into getTopicRelevantList's (section, bookId) order, so both values
     * reach their own query names.
     */
    fun getBookDetailTopics(bookId: Int, section: Int): Single<List<BookTopicModel>> = getTopicRelevantList(section, bookId)

    // The genre screen reads the same list as getBookList, as search books.
    @GET("v1/book.list")
    fun getGenreList(
        @Query("class_type") classType: String,
        @Query("target_class_id") targetClassId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section_id") sectionId: Int,
        @Query("order") order: Int?,
        @Query("status") status: Int?
    ): Single<PaginationModel<SearchBookModel>>

    /**
     * Forwards the key to v1/tokenizer.url.
     */
    fun getShareTokenInfo(key: String): Single<ShareTokenInfoModel> = getShareUrl(key)

    // The names the auth repository calls.
    fun emailCodeLogin(email: String, emailCode: String): Single<AuthModel> = loginWithEmailCode(email, emailCode)

    /**
     * Always passes null as code, so the form carries only email and send_type.
     */
    fun sendNoLoginCode(email: String, type: String): Single<MessageModel> = sendEmailLoginCode(email, type, null)

    /**
     * Reaches the set_email variant that also sends send_type.
     */
    fun setEmailCode(email: String, emailCode: String, type: String): Single<MessageModel> = setEmail(email, emailCode, type)

    /**
     * Forwards the caller's map to the GET v1/user.sns.
     */
    fun snsLogin(options: Map<String, String>): Single<AuthModel> = loginBySns(options)

    /**
     * Forwards to v1/user.syncCostData.
     */
    fun syncUserLoginData(): Single<MessageModel> = getSyncCostData()

    // The calls of BookDataRepository. Replies without a "data" field are wrapped so that the
    // repository reads the message from data, as it does for replies that carry one.

    /** The reader of a chapter, as its read log records it (the only call not on another path). */
    @GET("v1/chapter.read_log")
    fun getReadLog(@Query("chapter_id") chapterId: Int): Single<NovelReadLogModel>

    /**
     * Forwards to the leading-slash reward.ranking path.
     */
    fun getFanRanks(bookId: Int, limit: Int): Single<FanRanksListModel> = getRewardRanking(bookId, limit)

    /**
     * Forwards to the leading-slash reward.reward_rank path.
     */
    fun getRewardTopThree(bookId: Int): Single<RewardTopThreeModel> = getRewardRank(bookId)

    /**
     * The MessageModel reply is passed as the wrapper's first constructor argument, with its code
     * and message given alongside, so the repository finds the same code and message in the
     * wrapper and inside its data.
     */
    fun saveCloudHistory(model: HistoryCloudSave): Single<BaseDataModel<MessageModel>> =
        upBatchHistoryBookInfo(model).map { BaseDataModel(it, it.code, it.message) }

    /**
     * Wrapped the same way as saveCloudHistory, around the v1/readlog.delete reply.
     */
    fun deleteCloudHistory(model: HistoryCloudDelete): Single<BaseDataModel<MessageModel>> =
        deleteHistoryBookInfo(model).map { BaseDataModel(it, it.code, it.message) }

    /**
     * pullCloudShelf and pushCloudShelf both post to v1/shelf.sync through syncShelf, so what a
     * call pulls or pushes depends only on the ShelfSyncModel it sends.
     */
    fun pullCloudShelf(model: ShelfSyncModel): Single<List<CloudShelfModel>> = syncShelf(model)

    fun pushCloudShelf(model: ShelfSyncModel): Single<List<CloudShelfModel>> = syncShelf(model)

    /**
     * The book id is sent as score_target, and the MessageModel reply is wrapped as in
     * saveCloudHistory.
     */
    fun postBookScore(bookId: Int, translationQuality: Int, storyDevelopment: Int): Single<BaseDataModel<MessageModel>> =
        postScore(bookId, translationQuality, storyDevelopment).map { BaseDataModel(it, it.code, it.message) }

    /**
     * Posts to v1/tag.add and wraps the reply as in saveCloudHistory.
     */
    fun sendBookTag(bookId: Int, tag: String): Single<BaseDataModel<MessageModel>> =
        addBookTag(bookId, tag).map { BaseDataModel(it, it.code, it.message) }

    /** A problem report of a page: the text, the page (or book) it concerns and a screenshot. */
    fun reportWebError(content: RequestBody, pageUrl: String?, file: MultipartBody.Part?): Single<MessageModel> =
        reportFeedback(content, pageUrl, file)

    /** Reports a click on a recommended book; the worker sends every field (book, section, time, token). */
    @FormUrlEncoded
    @POST("v1/pr1/click")
    fun pushBookClick(@FieldMap params: Map<String, String>): Completable

    /** Reports recommended books shown; the worker sends every field (books, section, time, token). */
    @FormUrlEncoded
    @POST("v1/pr1/show")
    fun pushBookExposure(@FieldMap params: Map<String, String>): Completable

    /** Gives [coins] coins to the book. */
    fun reward(bookId: Int, coins: Int): Single<Any> = rewardBookWithCoins(bookId, coins)

    /** Uploads where the user stopped reading a book. */
    fun postReadLog(model: ReadLogModel): Single<Any> = upHistoryBookInfoData(model)

    /** Buys the chapters of the batch. */
    fun batchSubscribe(model: ChapterBatchModel): Single<Any> = batchBuy(model)
}
