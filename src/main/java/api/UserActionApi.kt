package api

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The user-action dialogs the server sets up: all of them, or those of one pop position. */
interface UserActionApi {

    @GET("v1/action.pop_list")
    fun dialogData(): Single<UserActionDialogDataModel>

    @GET("v1/action.pop_page")
    fun pageData(@Query("pop_position") popPosition: String): Single<Map<String, UserActionPopActionDetailModel>>
}
