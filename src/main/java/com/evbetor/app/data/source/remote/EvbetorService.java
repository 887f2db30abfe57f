/*
 * Declares the app's remote API as one interface. Each method names a relative endpoint string in
 * its annotation and returns q typed with the model for the reply. Most writes take a single bean
 * or Map argument, while most reads take scalar arguments, each tagged with its key string. List
 * calls page with an int limit plus either an int offset or a start_id value. Keys such as book_id
 * and start_id recur across calls with differing Java types, so check each signature.
 */
package com.evbetor.app.data.source.remote;

import com.evbetor.app.data.pojo.ActivityEvent;
import com.evbetor.app.data.pojo.Advertising;
import com.evbetor.app.data.pojo.Authorization;
import com.evbetor.app.data.pojo.Avatar;
import com.evbetor.app.data.pojo.Banner;
import com.evbetor.app.data.pojo.BenefitDetail;
import com.evbetor.app.data.pojo.BenefitStatistics;
import com.evbetor.app.data.pojo.Benefits;
import com.evbetor.app.data.pojo.BillingInfo;
import com.evbetor.app.data.pojo.Book;
import com.evbetor.app.data.pojo.BookPackage;
import com.evbetor.app.data.pojo.BookPush;
import com.evbetor.app.data.pojo.Chapter;
import com.evbetor.app.data.pojo.Comment;
import com.evbetor.app.data.pojo.CommentCount;
import com.evbetor.app.data.pojo.Configure;
import com.evbetor.app.data.pojo.Coupon;
import com.evbetor.app.data.pojo.DailyTips;
import com.evbetor.app.data.pojo.LimitedFree;
import com.evbetor.app.data.pojo.Lottery;
import com.evbetor.app.data.pojo.MainRecommends;
import com.evbetor.app.data.pojo.Navigation;
import com.evbetor.app.data.pojo.Order;
import com.evbetor.app.data.pojo.PayPalBilling;
import com.evbetor.app.data.pojo.PaymentCost;
import com.evbetor.app.data.pojo.PaymentCostDetail;
import com.evbetor.app.data.pojo.PaymentOrder;
import com.evbetor.app.data.pojo.ProductConfig;
import com.evbetor.app.data.pojo.RankingType;
import com.evbetor.app.data.pojo.ReadHistory;
import com.evbetor.app.data.pojo.Recommend;
import com.evbetor.app.data.pojo.Reward;
import com.evbetor.app.data.pojo.SubscribeInfo;
import com.evbetor.app.data.pojo.SubscribeRecord;
import com.evbetor.app.data.pojo.SubscribeResult;
import com.evbetor.app.data.pojo.Surplus;
import com.evbetor.app.data.pojo.Update;
import com.evbetor.app.data.pojo.User;
import com.evbetor.app.data.pojo.UserWelfare;
import com.evbetor.app.data.pojo.WechatPay;
import com.evbetor.app.data.source.remote.bean.BindPhone;
import com.evbetor.app.data.source.remote.bean.CommentBean;
import com.evbetor.app.data.source.remote.bean.DownloadBean;
import com.evbetor.app.data.source.remote.bean.FacebookBean;
import com.evbetor.app.data.source.remote.bean.FavoriteBean;
import com.evbetor.app.data.source.remote.bean.GoogleBean;
import com.evbetor.app.data.source.remote.bean.LineBean;
import com.evbetor.app.data.source.remote.bean.LoginBean;
import com.evbetor.app.data.source.remote.bean.OrderBean;
import com.evbetor.app.data.source.remote.bean.ProxyBean;
import com.evbetor.app.data.source.remote.bean.QqBean;
import com.evbetor.app.data.source.remote.bean.RewardBean;
import com.evbetor.app.data.source.remote.bean.SignInBean;
import com.evbetor.app.data.source.remote.bean.SignUpBean;
import com.evbetor.app.data.source.remote.bean.StatisticsReport;
import com.evbetor.app.data.source.remote.bean.SubscribeBean;
import com.evbetor.app.data.source.remote.bean.SyncBean;
import com.evbetor.app.data.source.remote.bean.TwitterBean;
import com.evbetor.app.data.source.remote.bean.UpdateNick;
import com.evbetor.app.data.source.remote.bean.VoteBean;
import com.evbetor.app.data.source.remote.bean.WechatBean;
import com.evbetor.app.data.source.remote.bean.WeiboBean;

import io.reactivex.q;

import java.util.List;
import java.util.Map;

import okhttp3.v;

import retrofit2.b.f;
import retrofit2.b.k;
import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.s;
import retrofit2.b.t;

public interface EvbetorService {

    /**
     * Sign-in with a SignInBean. register and every third-party login below also return LoginBean,
     * so one handler can take any sign-in result.
     */
    @retrofit2.b.o(a = "login")
    q<LoginBean> login(@retrofit2.b.a SignInBean bean);

    @retrofit2.b.o(a = "login_qq")
    q<LoginBean> login_qq(@retrofit2.b.a QqBean bean);

    /**
     * The one login that takes scalars rather than a bean: a login_code plus the device_id.
     */
    @retrofit2.b.f(a = "login_qq_web")
    q<LoginBean> loginQQWeb(@t(a = "login_code") String loginCode,
                            @t(a = "device_id") String deviceId);

    @o(a = "login_wechat")
    q<LoginBean> loginWechat(@retrofit2.b.a WechatBean bean);

    @o(a = "login_weibo")
    q<LoginBean> loginWeibo(@retrofit2.b.a WeiboBean bean);

    /**
     * The Google, Line, Facebook and Twitter logins use paths ending in /index, unlike the
     * login_qq, login_wechat and login_weibo paths.
     */
    @retrofit2.b.o(a = "login_google/index")
    q<LoginBean> loginGoogle(@retrofit2.b.a GoogleBean bean);

    @retrofit2.b.o(a = "login_line/index")
    q<LoginBean> loginLine(@retrofit2.b.a LineBean bean);

    @retrofit2.b.o(a = "login_facebook/index")
    q<LoginBean> loginFacebook(@retrofit2.b.a FacebookBean bean);

    @retrofit2.b.o(a = "login_twitter/index")
    q<LoginBean> loginTwitter(@retrofit2.b.a TwitterBean bean);

    /**
     * phone and type are both passed as strings, and the reply type is Object, so no field of it
     * is read through a model.
     */
    @retrofit2.b.f(a = "phone_verify_code")
    q<Object> getPhoneVertifyCode(@t(a = "phone") String phone, @t(a = "type") String type);

    /**
     * Unlike the bean-based account calls, this takes phone, password and code as three separate
     * arguments, each tagged c with its key, and the method carries e as well.
     */
    @retrofit2.b.e
    @retrofit2.b.o(a = "reset_pass")
    q<Object> resetPass(@retrofit2.b.c(a = "phone") String phone,
                        @retrofit2.b.c(a = "password") String password,
                        @retrofit2.b.c(a = "code") String code);

    /**
     * Sends a SignUpBean and gets back the same LoginBean that login returns.
     */
    @retrofit2.b.o(a = "register")
    q<LoginBean> register(@retrofit2.b.a SignUpBean bean);

    @retrofit2.b.o(a = "bind_phone")
    q<User> bindPhone(@retrofit2.b.a BindPhone bean);

    @f(a = "user_check")
    q<Object> checkUserExists(@t(a = "phone") String phone);

    /**
     * Sends refresh_token together with device_id and parses the reply as Authorization; device_id
     * is also sent by loginQQWeb and fetchNewUserWelfare.
     */
    @retrofit2.b.f(a = "authorization")
    q<Authorization> refreshToken(@t(a = "refresh_token") String refreshToken,
                                  @t(a = "device_id") String deviceId);

    @retrofit2.b.f(a = "user")
    q<User> getUser();

    /**
     * Sends an UpdateNick bean, and the reply is parsed as a User, the type getUser and bindPhone
     * also return.
     */
    @retrofit2.b.o(a = "edit_user")
    q<User> updateUser(@retrofit2.b.a UpdateNick bean);

    /**
     * The only call here whose argument is a v.b value, with l and q annotations instead of a
     * bean.
     */
    @l
    @o(a = "update_avatar")
    q<Avatar> uploadAvatar(@retrofit2.b.q v.b file);

    /**
     * Takes book_id as an int and returns one Book, the type that the list calls below return as
     * elements.
     */
    @retrofit2.b.f(a = "book")
    q<Book> getBook(@t(a = "book_id") int bookId);

    /**
     * Paged by offset and limit; hotSearch below returns plain strings instead of Book entries.
     */
    @retrofit2.b.f(a = "search_book")
    q<List<Book>> search(@t(a = "keyword") String keyword,
                         @t(a = "offset") int offset,
                         @t(a = "limit") int limit);

    @retrofit2.b.f(a = "hot_search")
    q<List<String>> hotSearch();

    /**
     * Asks for a run of chapters from start_chapter_id with a limit, while getChaptersById asks
     * for the chapters listed in a DownloadBean.
     */
    @retrofit2.b.f(a = "book_chapters")
    q<List<Chapter>> getBookChapters(@t(a = "book_id") int bookId,
                                     @t(a = "start_chapter_id") int chapterId,
                                     @t(a = "limit") int limit);

    @retrofit2.b.o(a = "book_chapters_by_ids")
    q<List<Chapter>> getChaptersById(@retrofit2.b.a DownloadBean bean);

    /**
     * The only call that sends a long timestamp, paired with book_id.
     */
    @retrofit2.b.f(a = "book_index")
    q<List<Chapter>> getBookIndex(@t(a = "book_id") int bookId,
                                  @t(a = "timestamp") long timestamp);

    /**
     * subscribe is a boolean but whole_subscribe is an int, so the two flags are passed in
     * different forms.
     */
    @retrofit2.b.f(a = "chapter")
    q<Chapter> getChapter(@t(a = "book_id") int bookId,
                          @t(a = "chapter_id") int chapterId,
                          @t(a = "subscribe") boolean subscribe,
                          @t(a = "whole_subscribe") int wholeSubscribed);

    /**
     * Sync sends a SyncBean and returns a Book list; add returns one Book and delete returns
     * Object, both taking a FavoriteBean.
     */
    @o(a = "bookshelf_sync")
    q<List<Book>> syncBookshelf(@retrofit2.b.a SyncBean bean);

    @retrofit2.b.o(a = "bookshelf_add")
    q<Book> addToBookshelf(@retrofit2.b.a FavoriteBean bean);

    @retrofit2.b.f(a = "query_freelimit")
    q<LimitedFree> queryLimitedFree(@retrofit2.b.t(a = "book_id") int bookId);

    @retrofit2.b.o(a = "bookshelf_delete")
    q<Object> deleteFromBookshelf(@retrofit2.b.a FavoriteBean bean);

    @f(a = "rank_types")
    q<List<RankingType>> listRankingType();

    @f(a = "rank_list")
    q<List<Book>> rankingListByType(@t(a = "type") String type,
                                    @t(a = "offset") int offset,
                                    @t(a = "limit") int limit);

    /**
     * Returns the same ReadHistory type that postReadProgress sends as its body.
     */
    @retrofit2.b.f(a = "get_read_log")
    q<ReadHistory> fetchReadProgress(@t(a = "book_id") int bookId);

    @retrofit2.b.o(a = "save_read_log")
    q<Object> postReadProgress(@retrofit2.b.a ReadHistory bean);

    /**
     * Keyed by device_id rather than by any user argument.
     */
    @Deprecated
    @retrofit2.b.f(a = "get_new_user_welfare")
    q<UserWelfare> fetchNewUserWelfare(@t(a = "device_id") String deviceId);

    /**
     * Parameters go as a raw String map rather than a bean, and the reply is parsed as
     * BenefitDetail.
     */
    @retrofit2.b.o(a = "task/user_receive_welfare")
    q<BenefitDetail> receiveBenefit(@retrofit2.b.a Map<String, String> params);

    @retrofit2.b.f(a = "task/daily_welfare")
    q<Benefits> getBenefits();

    @retrofit2.b.f(a = "task/user_task_count")
    q<BenefitStatistics> getBenefitState();

    @retrofit2.b.f(a = "signin")
    q<Lottery> signin(@t(a = "position") int position);

    @retrofit2.b.f(a = "book_recommends")
    q<List<Book>> getRecommends();

    /**
     * tj_type is a String key, also sent by getBookshelfPush.
     */
    @retrofit2.b.f(a = "get_tjs")
    q<List<Book>> getRecommendByType(@t(a = "tj_type") String typeId);

    /**
     * Paged by offset and limit; getChoiceBooksByBookId returns the same MainRecommends list type
     * for a single book.
     */
    @retrofit2.b.f(a = "get_choiceness_list")
    q<List<MainRecommends>> getMainRecommends(@t(a = "offset") int offset,
                                              @t(a = "limit") int limit);

    @retrofit2.b.f(a = "get_choiceness_by_book")
    q<List<MainRecommends>> getChoiceBooksByBookId(@t(a = "book_id") int bookId);

    @f(a = "main_banners")
    q<List<Banner>> getStoreBanner();

    @f(a = "main_navigation")
    q<List<Navigation>> getStoreNavigation();

    @f(a = "main_recommends")
    q<List<Recommend>> getStoreRecommends();

    @retrofit2.b.f(a = "bookshelf_push")
    q<BookPush> getBookshelfPush(@t(a = "tj_type") String typeId);

    @retrofit2.b.f(a = "splash")
    q<Advertising> getAdvertising();

    @retrofit2.b.f(a = "configure")
    q<Configure> getConfigure();

    @Deprecated
    @retrofit2.b.f(a = "get_daily_tips")
    q<DailyTips> getDailyTips();

    @retrofit2.b.f(a = "get_apk_version")
    q<Update> getLatestUpdate();

    /**
     * getValidCoupons lists ActivityEvent entries, and takeCoupons sends an event_id string with
     * an Object reply.
     */
    @retrofit2.b.f(a = "valid_coupons")
    q<List<ActivityEvent>> getValidCoupons();

    @retrofit2.b.f(a = "take_coupon")
    q<Object> takeCoupons(@retrofit2.b.t(a = "event_id") String eventId);

    @retrofit2.b.f(a = "free_chapters")
    q<List<Chapter>> getFreeChapters(@t(a = "book_id") int bookId);

    /**
     * Both ids are Strings here, unlike the int book_id used by most book calls.
     */
    @retrofit2.b.f(a = "author_book")
    q<List<Book>> getAuthorOtherBooks(@t(a = "user_id") String userId,
                                      @t(a = "book_id") String bookId);

    @retrofit2.b.f(a = "book_tjs")
    q<List<Book>> bookDetailRecommend(@t(a = "book_id") int bookId);

    @retrofit2.b.f(a = "comment_count")
    q<CommentCount> getCommentCount(@t(a = "book_id") int bookId);

    /**
     * Pages by an int start_id and a limit, and also sends an int comment_type.
     */
    @retrofit2.b.f(a = "comment_list")
    q<List<Comment>> getBookComments(@t(a = "book_id") int bookId,
                                     @t(a = "start_id") int startId,
                                     @t(a = "limit") int limit,
                                     @t(a = "comment_type") int commentType);

    @retrofit2.b.o(a = "comment")
    q<Object> sendComment(@retrofit2.b.a CommentBean body);

    /**
     * vote parses a Boolean reply, whereas commentVote below returns Object.
     */
    @retrofit2.b.o(a = "vote")
    q<Boolean> vote(@retrofit2.b.a VoteBean bean);

    @retrofit2.b.f(a = "comment_vote")
    q<Object> commentVote(@t(a = "comment_id") String commentId);

    /**
     * status is sent as a String alongside offset and limit.
     */
    @retrofit2.b.f(a = "my_coupons")
    q<List<Coupon>> getUserCoupons(@retrofit2.b.t(a = "status") String status,
                                   @t(a = "offset") int offset,
                                   @t(a = "limit") int limit);

    @retrofit2.b.f(a = "surplus")
    q<Surplus> getSurplus();

    /**
     * The body is a map from String keys to lists of StatisticsReport.
     */
    @retrofit2.b.o(a = "task/reading")
    q<Object> reportReadingStatistics(@retrofit2.b.a Map<String, List<StatisticsReport>> map);

    /**
     * The body is a bare String, and the reply is a String-to-Boolean map.
     */
    @retrofit2.b.o(a = "task/activation")
    q<Map<String, Boolean>> reportActivationStatistics(@retrofit2.b.a String params);

    /**
     * book_id and chapter_id are Strings here; getSubscribeType sends only book_id and returns the
     * same SubscribeInfo type.
     */
    @retrofit2.b.f(a = "subscribe_info")
    q<SubscribeInfo> getSubscribeInfo(@retrofit2.b.t(a = "book_id") String bookId,
                                      @retrofit2.b.t(a = "chapter_id") String chapterId);

    @retrofit2.b.f(a = "check_subscribe_type")
    q<SubscribeInfo> getSubscribeType(@retrofit2.b.t(a = "book_id") String bookId);

    /**
     * Returns a list of Integer values for book_id, starting from start_chapter_id.
     */
    @retrofit2.b.f(a = "get_cost_chapters")
    q<List<Integer>> getSubscribedChapterIds(@retrofit2.b.t(a = "book_id") int bookId,
                                             @retrofit2.b.t(a = "start_chapter_id") int chapterId);

    @retrofit2.b.o(a = "subscribe")
    q<SubscribeResult> subscribeChapters(@retrofit2.b.a SubscribeBean bean);

    /**
     * The Alipay and Ipaynow configs come back as String maps, while the WeChat order is parsed
     * into WechatPay; all three send only an order_id string.
     */
    @retrofit2.b.f(a = "get_alipay_config")
    q<Map<String, String>> getAlipayConfig(@retrofit2.b.t(a = "order_id") String orderId);

    @retrofit2.b.f(a = "wechat_order")
    q<WechatPay> getWechatOrder(@retrofit2.b.t(a = "order_id") String orderId);

    @retrofit2.b.f(a = "get_ipaynow_config")
    q<Map<String, String>> getIpaynowConfig(@retrofit2.b.t(a = "order_id") String orderId);

    /**
     * Sends an OrderBean and parses the reply as an Order.
     */
    @retrofit2.b.o(a = "order")
    q<Order> order(@retrofit2.b.a OrderBean bean);

    /**
     * The reply is the gson k type, the same type BridgeImpl.interactProxy turns into text with
     * toString.
     */
    @o(a = "communal_action")
    q<com.google.gson.k> interactorProxy(@retrofit2.b.a ProxyBean bean);

    /**
     * Pages by a String start_id and an int limit; each PaymentOrder keeps every field as a
     * String.
     */
    @f(a = "order_list")
    q<List<PaymentOrder>> getPaymentOrderList(@retrofit2.b.t(a = "start_id") String startId,
                                              @retrofit2.b.t(a = "limit") int limit);

    /**
     * The annotation key is "offset" although the parameter is named startId, and the key string
     * is what goes with the request; getSubscribeRecord follows the same pattern.
     */
    @f(a = "cost_gather")
    q<List<PaymentCost>> getPaymentCost(@retrofit2.b.t(a = "offset") String startId,
                                        @retrofit2.b.t(a = "limit") int limit);

    /**
     * book_id is a String here and is combined with start_id and limit paging.
     */
    @f(a = "cost_list")
    q<List<PaymentCostDetail>> getPaymentCostDetail(@retrofit2.b.t(a = "book_id") String bookId,
                                                    @retrofit2.b.t(a = "start_id") String startId,
                                                    @retrofit2.b.t(a = "limit") int limit);

    @f(a = "cost_book_list")
    q<List<SubscribeRecord>> getSubscribeRecord(@retrofit2.b.t(a = "offset") String startId,
                                                @retrofit2.b.t(a = "limit") int limit);

    /**
     * Paged by a String start_id and an int limit; reward below posts a RewardBean and returns
     * Object.
     */
    @f(a = "reward_list")
    q<List<Reward>> getRewardList(@retrofit2.b.t(a = "start_id") String startId,
                                  @retrofit2.b.t(a = "limit") int limit);

    @retrofit2.b.o(a = "reward")
    q<Object> reward(@retrofit2.b.a RewardBean body);

    /**
     * Both completion calls post a billing object and read the reply as a String map.
     */
    @retrofit2.b.o(a = "abroad/googleplay_complete")
    q<Map<String, String>> completeGooglePlayPay(@retrofit2.b.a BillingInfo info);

    @o(a = "abroad/paypal_notify")
    q<Map<String, String>> completePayPalPay(@retrofit2.b.a PayPalBilling info);

    /**
     * The endpoint is the bare {path} placeholder, matched by the parameter tagged s with "path",
     * so the caller supplies the whole route. The k string "X-Api-Origin: H5" has header form, and
     * the reply is a raw String.
     */
    @retrofit2.b.f(a = "{path}")
    @k(a = "X-Api-Origin: H5")
    q<String> getH5Url(@s(a = "path") String path);

    /**
     * ProductConfig is requested per channel_code string.
     */
    @retrofit2.b.f(a = "abroad/get_product_config")
    q<ProductConfig> getProductConfig(@retrofit2.b.t(a = "channel_code") String channelCode);

    /**
     * Paged by a String start_id and an int limit, like getRewardList and getPaymentOrderList.
     */
    @retrofit2.b.f(a = "package_list")
    q<List<BookPackage>> getBookPackageList(@t(a = "start_id") String startId,
                                            @t(a = "limit") int limit);


}
