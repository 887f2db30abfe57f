/*
 * Shows the benefits screen: a header with gained and remaining totals and a task title, a list of
 * benefit items, pull-to-refresh, and a status layout. onAttach creates the presenter and the
 * disposables and starts the first refresh. onCreateView subscribes on the main thread to the
 * presenter's benefits stream and its receive-result stream. handleBenefits turns each Resource
 * status into changes to the status layout, header, list and refresh indicator. Item taps show a
 * toast, refresh, or ask the presenter to receive a reward, whose result is shown as a toast
 * followed by a refresh. onDestroyView clears the subscriptions and detaches the cached root view,
 * and onDestroy unsubscribes the presenter.
 */
package com.evbetor.app.ui.benefits;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;
import com.evbetor.app.injection.RepositoryProvider;
import app.model.BenefitItem;
import com.evbetor.app.data.pojo.Benefits;
import com.evbetor.app.domain.Resource;
import com.lanmevia.i18n.app.ui.MainActivity;
import com.evbetor.app.util.ToastUtils;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import toolkit.android.ui.util.DensityUtils;

public class BenefitsFragment extends Fragment implements MainActivity.ScrollToTopListener {

    /**
     * Created in onAttach and reused across view recreations, because onDestroyView only clears
     * it.
     */
    private CompositeDisposable disposables;
    /**
     * Created in onAttach with the repository from RepositoryProvider and kept across view
     * recreation; its two streams feed handleBenefits and handleBenefitDetail.
     */
    private BenefitsPresenter presenter;
    private BenefitsAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar mViewToolbar;
    @BindView(R.id.benefits_list_refresh)
    ScrollChildSwipeRefreshLayout mViewRefresh;
    @BindView(R.id.benefits_list_view)
    RecyclerView mViewList;
    @BindView(R.id.benefits_list_status)
    NewStatusLayout mViewStatus;

    /**
     * Kept after the view is destroyed, so the same inflated hierarchy and bindings are returned
     * by later onCreateView calls.
     */
    private View rootView;

    /**
     * Fills the three header text views: gained goes through String.valueOf, and remainder is
     * formatted with a trailing space.
     */
    private void bindHeaderView(View headerView, Benefits data) {
        TextView gained = headerView.findViewById(R.id.item_header_gained);
        TextView remainder = headerView.findViewById(R.id.item_header_remainder);
        TextView title = headerView.findViewById(R.id.item_benefits_header_title);

        gained.setText(String.valueOf(data.gained));
        remainder.setText(String.format("%s ", data.remainder));
        title.setText(data.taskTitle);
    }

    /**
     * Inflates and adds a header only while the adapter has none; later calls rebind the existing
     * one, so repeated refreshes do not stack headers. Because findViewById searches descendants,
     * bindHeaderView also works on the layout returned by getHeaderLayout, as long as it contains
     * the header.
     */
    private void showHeader(Benefits data) {
        if (adapter.getHeaderLayoutCount() == 0) {
            // Passing the list's parent with attachToRoot false gives the header layout params
            // from that parent without adding the header to it.
            View headerView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_benefits_header, (ViewGroup) mViewList.getParent(), false);
            bindHeaderView(headerView, data);
            adapter.addHeaderView(headerView);
        } else {
            bindHeaderView(adapter.getHeaderLayout(), data);
        }
    }

    /**
     * A null list only ends load-more and leaves the status and adapter data untouched. A non-null
     * list replaces the data and shows the content.
     */
    private void showBenefits(List<BenefitItem> data) {
        if (data == null) {
            adapter.loadMoreEnd();
        } else {
            mViewStatus.switchState(NewStatusLayout.State.CONTENT, false);
            adapter.setNewData(data);
            adapter.loadMoreComplete();
        }
        // The refresh indicator stops in both branches.
        mViewRefresh.setRefreshing(false);
    }

    /**
     * Each swipe gesture calls presenter.refresh. The subscription goes into disposables, which
     * onDestroyView clears, so this runs on every onCreateView and not only when the view is first
     * built.
     */
    private void setupRefresh() {
        disposables.add(
                RxSwipeRefreshLayout.refreshes(mViewRefresh)
                        .subscribe(event -> {
                            presenter.refresh();
                        })
        );
        // Passes the list as the child the refresh layout uses for its scroll-up check.
        mViewRefresh.setScollUpChild(mViewList);
    }

    /**
     * Runs only when rootView is first inflated. It sets up the toolbar, whose back arrow finishes
     * the activity with its exit transition, and builds the adapter, layout manager, side insets
     * and item click handling.
     */
    private void initViews() {
        mViewToolbar.setTitle("福利中心");
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        mViewToolbar.setNavigationOnClickListener(view -> ActivityCompat.finishAfterTransition(requireActivity()));

        adapter = new BenefitsAdapter();
        adapter.setHasStableIds(true);
        adapter.setNewData(new ArrayList<>());
        mViewList.setAdapter(adapter);
        mViewList.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewList.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect
                                          outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every child, the header included, gets 15 dp left and right insets; the
                        // superclass call leaves top and bottom at zero.
                        outRect.left = DensityUtils.dpToPx(15);
                        outRect.right = DensityUtils.dpToPx(15);
                    }
                });
        mViewList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The field is read through BenefitsFragment.this because the callback's own
                // adapter parameter shadows it.
                BenefitItem item = BenefitsFragment.this.adapter.getData().get(position);
                String statusCode = item.getStatusCode();

                // The status code chooses the action. cancel toasts and refreshes,
                // already_received and hang_in_the_air only toast, and receive asks the presenter
                // to claim the item by its id. Any other code does nothing.
                switch (statusCode) {
                    case "cancel":
                    ToastUtils.showToast(requireContext(), BenefitsFragment.this.getString(R.string.benefit_cancel));
                    presenter.refresh();
                    break;
                    case "already_received":
                    ToastUtils.showToast(requireContext(), BenefitsFragment.this.getString(R.string.benefit_received));
                    break;
                    case "receive":
                        presenter.receive(item.getId());
                    break;
                    case "hang_in_the_air":
                        ToastUtils.showToast(requireContext(), BenefitsFragment.this.getString(R.string.benefit_proceed));
                        break;
                }
            }
        });
    }

    /**
     * States used in this class: LOADING while loading, EMPTY for a completed empty list, ERROR for
     * an error while the adapter has no items, and CONTENT once data is shown.
     */
    private void showLoading() {
        mViewStatus.switchState(NewStatusLayout.State.LOADING, false);
    }

    /**
     * Takes no arguments; all setup happens in onAttach and onCreateView.
     */
    public static Fragment newInstance() {
        return new BenefitsFragment();
    }

    /**
     * The error toast always shows. The error status replaces the list only when the adapter has no items,
     * so earlier content stays visible.
     */
    private void showError(String error) {
        ToastUtils.showToast(requireContext(), error);
        if (adapter.getItemCount() == 0) {
            mViewStatus.switchState(NewStatusLayout.State.ERROR, false);
        }
        // Load-more is marked failed and refreshing stops whether or not the error status was
        // shown.
        adapter.loadMoreFail();
        mViewRefresh.setRefreshing(false);
    }

    /**
     * Both streams are observed on the main thread because the handlers touch views. Each
     * disposable is added to disposables, so onDestroyView stops delivery to the old view.
     */
    private void observeData() {
        Disposable subscribe = presenter.benefits()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(benefitsRxResult -> {
                    handleBenefits(benefitsRxResult);

                });
        disposables.add(subscribe);
        Disposable subscribe1 = presenter.receiveResult()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleBenefitDetail);
        disposables.add(subscribe1);
    }

    /**
     * SUCCESS with data updates the header and the list; SUCCESS without data does nothing.
     * COMPLETE always stops refreshing and ends load-more, and it shows EMPTY only when data is
     * present with an empty benefits list. For example, a COMPLETE whose Benefits holds zero items
     * shows EMPTY, while one with three items leaves the current state.
     */
    private void handleBenefits(Resource<Benefits> benefitsRxResult) {
        switch (benefitsRxResult.status()) {
            case SUCCESS:
                if (benefitsRxResult.data() != null) {
                    showHeader(benefitsRxResult.data());
                    showBenefits(benefitsRxResult.data().benefits);
                }
                break;
            case ERROR:
                showError(benefitsRxResult.message());
                break;
            case LOADING:
                showLoading();
                break;
            case COMPLETE:
                if (benefitsRxResult.data() != null) {
                    if (benefitsRxResult.data().benefits.isEmpty()) {
                        mViewStatus.switchState(NewStatusLayout.State.EMPTY, false);
                    }
                }
                mViewRefresh.setRefreshing(false);
                adapter.loadMoreEnd();
                break;
        }
    }

    /**
     * A successful receive formats its reward value and unit into benefit_accomplish, toasts the
     * text, and refreshes the list. ERROR only toasts its message, and other statuses are ignored.
     */
    private void handleBenefitDetail(Resource<BenefitItem> benefitDetailRxResult) {
        switch (benefitDetailRxResult.status()) {
            case SUCCESS:
                if (benefitDetailRxResult.data() != null) {
                    ToastUtils.showToast(requireContext(), String.format(
                            getString(R.string.benefit_accomplish),
                            benefitDetailRxResult.data().getRewardValue(),
                            benefitDetailRxResult.data().getUnit()

                    ));
                    presenter.refresh();
                }
                break;
            case ERROR:
                ToastUtils.showToast(requireContext(), benefitDetailRxResult.message());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to Umeng analytics as benefits; onPause ends the same page name,
        // so the two strings must match.
        MobclickAgent.onPageStart("benefits");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("benefits");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so binding and view setup run only on the first call.
        // Subscriptions are made on every call. Later calls return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.benefits_frag, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        setupRefresh();
        observeData();
        return rootView;
    }

    @Override
    public void scrollToTop() {
      // Position 0 is the header once one has been added.
      mViewList.scrollToPosition(0);
    }

    /**
     * The presenter and disposables exist before any view does, and the first refresh is requested
     * here, before observeData subscribes to the presenter's streams.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.disposables = new CompositeDisposable();
        this.presenter = new BenefitsPresenter(RepositoryProvider.provideBenefitsRepository());
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only here, because it is kept across view recreations, while
        // onDestroyView handles view subscriptions.
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached root is removed from its old container
        // before the next onCreateView returns it for a new one.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(rootView);
        }
        mViewRefresh.setRefreshing(false);
        // clear disposes the current subscriptions but leaves the container usable for the next
        // onCreateView.
        disposables.clear();
    }
}
