/*
 * Shows a centered dialog listing stored users, each with name, ID, avatar and a login-type icon.
 * When the view is created, the user table is read once from the local database, mapped to domain
 * users and handed to a UsersFetcher built with the view model. The dialog then observes the view
 * model's mUsers on the main thread and replaces the adapter's data on each emission. Both
 * disposable sets are cleared in onDestroyView.
 */
package com.evbetor.app.ui.authorization

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.ui.image.glide.api.GlideApp
import com.core.domain.model.User
import com.evbetor.app.injection.ServiceLocator
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class LoginHistoryDialog : DialogFragment() {
    companion object {
        fun newInstance() = LoginHistoryDialog()
    }

    /**
     * Lazy, so the view model and its ServiceLocator lookup are first created when onCreateView
     * starts the query.
     */
    val mViewModel by lazy { LoginHistoryViewModel(ServiceLocator.get()) }

    val disposables = CompositeDisposable()

    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: LoginHistoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The query below casts the repository to UserDataRepository, so any other repository type
        // throws ClassCastException. firstOrError keeps only the first emitted list and errors if
        // the stream completes without one.
        val view = inflater.inflate(R.layout.dialog_login_history, container, false)

        // Load the stored login history and push it into the view model
        val disposable = (mViewModel.repository as UserDataRepository).store.local.database.userDao.listUsers()
            .firstOrError()
            .map { it.map { user -> user.toDomain() } }
            .doOnSuccess(UsersFetcher(mViewModel))
            .subscribe()
        // Registered with the view model, not the dialog, and released when onDestroyView clears
        // mViewModel.disposables.
        mViewModel.addDisposable(disposable)

        mRecyclerView = view.findViewById(R.id.login_history_list)
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        mAdapter = LoginHistoryAdapter(requireContext())
        mRecyclerView.adapter = mAdapter

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() leaves both containers usable if the view is created
        // again.
        mViewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed here, after onCreateView has assigned the lateinit mAdapter. observeOn
        // switches to the main thread because setNewData updates views.
        disposables.add(mViewModel.mUsers.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mAdapter.setNewData(it)
            }
            .subscribe())
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val displayMetrics = resources.displayMetrics
            // Width is 80% of the screen, e.g. 1080 px gives 864 px; height wraps the list.
            it.window?.setLayout((displayMetrics.widthPixels * 0.8f).toInt(), LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.CENTER)
        }
    }

    class LoginHistoryAdapter(val context: Context) :
        BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_login_history, mutableListOf()) {

        // Login type icons, indexed by User.type
        val icons = arrayOf(
            android.R.drawable.screen_background_light_transparent,
            R.drawable.ic_logo_twitter,
            R.drawable.ic_logo_line,
            R.drawable.ic_logo_google,
            R.drawable.ic_logo_facebook,
            R.drawable.ic_logo_wechat,
            R.drawable.ic_email
        )

        override fun convert(helper: BaseViewHolder, item: User) {
            helper.setText(R.id.login_history_name, item.name)
                .setText(R.id.login_history_id, "ID:" + item.id)
            val avatar = helper.getView<ImageView>(R.id.login_history_avatar)
            val image = helper.getView<AppCompatImageView>(R.id.login_history_image)
            GlideApp.with(context).load(item.avatar)
                .placeholder(R.drawable.img_sign_user)
                .error(R.drawable.img_sign_user)
                .into(avatar)
            // User.type indexes icons directly: 0 shows a transparent background, 1 to 6 show a
            // logo, and any other value throws ArrayIndexOutOfBoundsException.
            image.setImageResource(icons[item.type])
        }
    }
}
