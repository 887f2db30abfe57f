package app.user

import com.elritix.data.network.model.MessageModel
import com.elritix.data.preference.network.model.PreferenceModel
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import retrofit2.http.Body as a_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as x_2

interface PreferenceApi {
    /**
     * Both filters go in the query string, and state is sent under the name select_type.
     */
    @f_2("v1/user.preference_list")
    fun listPreferences(
        @t_2("section") section: Int,
        @t_2("select_type") state: Int
    ): x_2<PreferenceModel>

    @o_2("v1/user.preference_save")
    fun savePreferences(
        @a_2 body: PrefersModel
    ): x_2<MessageModel>

    @o_2("v1/user.read_prefer_list")
    fun listReadingPrefers(
        @a_2 body: SectionsModel
    ): x_2<ReadingPrefersModel>

    @o_2("v1/user.read_prefer_save")
    fun saveReadPrefers(
        @a_2 body: ReadPrefersModel
    ): x_2<MessageModel>

    @f_2("v1/user.get_config_prefer")
    fun getConfigPrefer(): x_2<PreferenceSettingsModel>

    /**
     * All three settings are nullable strings sent as the fields user_gender, is_system_notify and
     * is_update_notify, so a call can leave any of them empty.
     */
    @e_2
    @o_2("v1/user.config_prefer_save")
    fun configPreferSave(
        @c_2("user_gender") gender: String?,
        @c_2("is_system_notify") isSystemNotify: String?,
        @c_2("is_update_notify") isUpdateNotify: String?
    ): x_2<MessageModel>
}
