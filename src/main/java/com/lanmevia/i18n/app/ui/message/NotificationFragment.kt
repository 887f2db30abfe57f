/*
 * Shows the notifications of one type in an Epoxy list and keeps its status layout in step with
 * the view model. Everything is wired in onViewCreated: toolbar, header, retry, the controller's
 * click and read-all callbacks, and two subscriptions. messageListSubject drives loading, error,
 * empty or content. singleReadSubject refreshes rows that were marked read. The subscriptions are
 * cleared in onDestroyView, so a recreated view subscribes again against the same lazily built
 * view model and controller.
 */
package com.lanmevia.i18n.app.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.MessageListBinding
import app.navigation.UriRouter
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import resource.ResultState

/** The notifications of one [type] (argument "type"), opened by NotificationActivity. */
class NotificationFragment : Fragment() {

    /**
     * Falls back to 2 when the argument is absent or the fragment has no arguments.
     */
    val type by lazy { arguments?.getInt("type", 2) ?: 2 }

    /** Set once a page of the list has arrived; NotificationActivity reads it when going back. */
    var loaded = false

    /**
     * The factory passes type to the view model, so each fragment type gets its own list and
     * subjects.
     */
    val viewModel by lazy {
        ViewModelProvider(this, NotificationViewModel.Factory(type)).get(NotificationViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated; the list subscription uses it, so it must not be read before the
     * view exists.
     */
    lateinit var mStateHelper: StatusLayoutHelper

    /** Opens the system notifications (NotificationClickListener action 1) and reloads on return. */
    val registerForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Reloads whatever result the launched screen returns.
            viewModel.requestMessageList(false)
        }

    private val controller by lazy { NotificationController(type) }
    /**
     * Holds only the view's subscriptions; clear (not dispose) leaves it usable when the view is
     * recreated.
     */
    private val subscriptions = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.message_list_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = MessageListBinding.bind(view)

        binding.toolbar.title = getString(R.string.message_toolbar_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(NotificationClickListener(this, 2))
        // The header with the system-notifications entry is hidden only for type 1.
        binding.headerRoot.root.isVisible = type != 1
        // The layout's other list (refresh layout and rows of the message centre, MessageFragment) stays out: this list takes the page.
        binding.messageListRefresh.isVisible = false
        binding.headerRoot.systemItem.setOnClickListener(NotificationClickListener(this, 1))

        mStateHelper = StatusLayoutHelper(binding.messageListState).apply {
            setRetryListener(NotificationClickListener(this@NotificationFragment, 0))
        }

        // A tap sends a read request only for an unread message (readStatus 0). It routes only a
        // non-empty deep link, with source "notification".
        controller.clickMessageListener = { message ->
            if (message.readStatus == 0) viewModel.batchReadMessage(intArrayOf(message.messageId))
            if (message.deepLink.isNotEmpty()) UriRouter.routeString(requireContext(), message.deepLink, "notification")
        }
        // Collects the ids of every unread row the controller holds; with none, no request is
        // made.
        controller.readAllListener = {
            val ids = unread().map { it.messageId }.toIntArray()
            if (ids.isNotEmpty()) viewModel.batchReadMessage(ids)
        }
        binding.messageList.setController(controller)

        subscriptions.add(viewModel.messageListSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                when (val state = resource.state) {
                    ResultState.Loading -> mStateHelper.showLoading()
                    is ResultState.Error -> mStateHelper.showErrorWithRetry(
                        state.desc, NotificationClickListener(this, 0)
                    )
                    else -> {
                        // Set for any state other than loading and error, so an empty page also
                        // counts as loaded.
                        loaded = true
                        val items = resource.data?.pageItems.orEmpty()
                        // An empty page still reaches the controller, which clears any old rows.
                        if (items.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                        controller.setData(items)
                        // The read-all action is shown only while at least one shown row is
                        // unread.
                        controller.setShowReadAll(unread().isNotEmpty())
                    }
                }
            })
        subscriptions.add(viewModel.singleReadSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // After a read result the rows are redrawn and the read-all action is checked
                // again.
                controller.refresh(it)
                controller.setShowReadAll(unread().isNotEmpty())
            })
    }

    /** The unread notifications the list shows. */
    private fun unread() = (0 until controller.getTotalItemCount()).mapNotNull { controller.getItemDate(it) }
        .filter { it.readStatus == 0 }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
    }
}
