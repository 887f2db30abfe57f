package api

import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.PlaceholderListModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.search.network.model.AuthorOtherBookModel
import com.elritix.data.search.network.model.request.SearchModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The search service of the search store (see app.user.ApiHolder, type 5). */
interface SearchApi {

    /** One page of books matching the name and filters of [model]. */
    @POST("v1/search.multi")
    fun searchBook(@Body model: SearchModel): Single<PaginationModel<SearchBookModel>>

    /** The keywords searched most, of the reading section [section]. */
    @GET("v1/search.hot_keyword")
    fun hotWords(@Query("section") section: Int): Single<List<String>>

    /** The keywords searched most, of the reader's own section. */
    @GET("v1/search.hot_keyword")
    fun getHotWords(): Single<List<String>>

    /** The book names the search box suggests in turn. */
    @GET("v1/search.placeholder_list")
    fun placeholderList(@Query("section") section: Int, @Query("num") num: Int): Single<PlaceholderListModel>

    /** Books of other authors' pages (no path of ApiService fits; this one is the search service's own). */
    @GET("v1/search.author_other_books")
    fun searchAuthorOtherBooks(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<List<AuthorOtherBookModel>>
}
