/*
 * Declares the user-preference HTTP endpoints for Retrofit. Each method returns an RxJava `Single`
 * that emits one parsed model or an error. The reads pair with the saves: preference list and
 * save, reading-preference list and save, and config get and save.
 */
package app.user

import com.elritix.data.network.model.MessageModel
import com.elritix.data.preference.network.model.PreferenceModel
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Single

interface PreferenceApi {
    /**
     * `section` and `select_type` are sent as URL query parameters.
     */
    @GET("v1/user.preference_list")
    fun listPreferences(
        @Query("section") section: Int,
        @Query("select_type") state: Int
    ): Single<PreferenceModel>

    /**
     * The body object is serialized by the converter configured on the Retrofit instance.
     */
    @POST("v1/user.preference_save")
    fun savePreferences(
        @Body body: PrefersModel
    ): Single<MessageModel>

    @POST("v1/user.read_prefer_list")
    fun listReadingPrefers(
        @Body body: SectionsModel
    ): Single<ReadingPrefersModel>

    @POST("v1/user.read_prefer_save")
    fun saveReadPrefers(
        @Body body: ReadPrefersModel
    ): Single<MessageModel>

    @GET("v1/user.get_config_prefer")
    fun getConfigPrefer(): Single<PreferenceSettingsModel>

    /**
     * Fields are sent form-encoded, and Retrofit omits any field whose value is null, so a partial
     * update can pass only the values that changed.
     */
    @FormUrlEncoded
    @POST("v1/user.config_prefer_save")
    fun configPreferSave(
        @Field("user_gender") gender: String?,
        @Field("is_system_notify") isSystemNotify: String?,
        @Field("is_update_notify") isUpdateNotify: String?
    ): Single<MessageModel>
}
