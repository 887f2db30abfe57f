package com.evbetor.app.ui.benefits;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.evbetor.app.R;
import com.evbetor.app.data.DataModule;
import com.evbetor.app.data.pojo.BenefitDetail;
import com.evbetor.app.data.pojo.Benefits;
import com.evbetor.app.domain.Resource;
import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.util.ToastUtil;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.utils.DimenUtils;

public class BenefitsFragment extends Fragment implements MainActivity.ScrollToTopListener {

    private CompositeDisposable disposables;
    private BenefitsPresenter presenter;
    private BenefitsAdapter adapter;

    @BindView(com.lanmevia.i18n.app.R.id.toolbar)
    Toolbar mViewToolbar;
    @BindView(R.id.benefits_list_refresh)
    ScrollChildSwipeRefreshLayout mViewRefresh;
    @BindView(R.id.benefits_list_view)
    RecyclerView mViewList;
    @BindView(R.id.benefits_list_status)
    StatusLayout mViewStatus;

    private View rootView;

    /**
     * Remainder gets a trailing space: a remainder of 120 shows as "120 ".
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
     * The header is inflated and added only once. Later data rebinds the existing header layout,
     * whose descendants hold the same ids.
     */
    private void showHeader(Benefits data) {
        if (adapter.getHeaderLayoutCount() == 0) {
            View headerView = LayoutInflater.from(l())
                    .inflate(R.layout.item_benefits_header, (ViewGroup) mViewList.getParent(), false);
            bindHeaderView(headerView, data);
            adapter.addHeaderView(headerView);
        } else {
            bindHeaderView(adapter.getHeaderLayout(), data);
        }
    }

    /**
     * A null list only ends load-more and leaves the status and adapter data untouched. A non-null
     * list replaces the data and sets status 3.
     */
    private void showBenefits(List<BenefitDetail> data) {
        if (data == null) {
            adapter.loadMoreEnd();
        } else {
            mViewStatus.setStatus(3);
            adapter.setNewData(data);
            adapter.loadMoreComplete();
        }
        mViewRefresh.setRefreshing(false);
    }

    private void setupRefresh() {
        // Each pull-to-refresh gesture calls presenter.refresh; the result comes back through
        // observeData.
        disposables.a(
                RxSwipeRefreshLayout.a(mViewRefresh)
                        .d(event -> {
                            presenter.refresh();
                        })
        );
        mViewRefresh.setScollUpChild(mViewList);
    }

    private void initViews() {
        mViewToolbar.setTitle("福利中心");
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        mViewToolbar.setNavigationOnClickListener(view -> android.support.v4.app.a.b(n()));

        adapter = new BenefitsAdapter();
        // Keep this before setAdapter: RecyclerView.Adapter throws if stable ids are changed once
        // observers are registered.
        adapter.setHasStableIds(true);
        // Starts the adapter with an empty, non-null list.
        adapter.setNewData(new ArrayList<>());
        mViewList.setAdapter(adapter);
        mViewList.setLayoutManager(new LinearLayoutManager(k()));
        mViewList.a(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect
                                          outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Adds 15dp of side margin to every item. At density 2.0 that is 30px on
                        // each side.
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.left = DimenUtils.dpToPx(15);
                        outRect.right = DimenUtils.dpToPx(15);
                    }
                });
        mViewList.a(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BenefitDetail item = (BenefitDetail) BenefitsFragment.this.adapter.getData().get(position);
                String statusCode = item.statusCode;

                // statusCode must not be null, because switching on a null String throws
                // NullPointerException. Unknown codes do nothing.
                switch (statusCode) {
                    case "cancel":
                    ToastUtil.show(l(), BenefitsFragment.this.a(R.string.benefit_cancel));
                    presenter.refresh();
                    break;
                    case "already_received":
                    ToastUtil.show(l(), BenefitsFragment.this.a(R.string.benefit_received));
                    break;
                    case "receive":
                        // Only items in the "receive" state trigger a claim. The outcome arrives
                        // in handleBenefitDetail.
                        presenter.receive(item.id);
                    break;
                    case "hang_in_the_air":
                        ToastUtil.show(l(), BenefitsFragment.this.a(R.string.benefit_proceed));
                        break;
                }
            }
        });
    }

    /**
     * Status codes used in this class: 0 while loading, 1 for a completed empty list, 2 for an
     * error while adapter.a() is 0, and 3 once data is shown.
     */
    private void showLoading() {
        mViewStatus.setStatus(0);
    }

    public static Fragment newInstance() {
        return new BenefitsFragment();
    }

    /**
     * The error toast always shows. The error status replaces the list only when adapter.a() is 0,
     * so earlier content stays visible.
     */
    private void showError(String error) {
        ToastUtil.show(k(), error);
        if (adapter.a() == 0) {
            mViewStatus.setStatus(2);
        }
        adapter.loadMoreFail();
        mViewRefresh.setRefreshing(false);
    }

    private void observeData() {
        // Both streams are observed on the main thread because their handlers change views.
        Disposable subscribe = presenter.benefits()
                .a(AndroidSchedulers.mainThread())
                .d(benefitsRxResult -> {
                    handleBenefits(benefitsRxResult);

                });
        disposables.a(subscribe);
        Disposable subscribe1 = presenter.receiveResult()
                .a(AndroidSchedulers.mainThread())
                .d(this::handleBenefitDetail);
        disposables.a(subscribe1);
    }

    private void handleBenefits(Resource<Benefits> benefitsRxResult) {
        switch (benefitsRxResult.status()) {
            case SUCCESS:
                // SUCCESS with null data is ignored.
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
                // The empty status needs both non-null data and an empty list. Refresh and
                // load-more end in every COMPLETE case.
                if (benefitsRxResult.data() != null) {
                    if (benefitsRxResult.data().benefits.isEmpty()) {
                        mViewStatus.setStatus(1);
                    }
                }
                mViewRefresh.setRefreshing(false);
                adapter.loadMoreEnd();
                break;
        }
    }

    private void handleBenefitDetail(Resource<BenefitDetail> benefitDetailRxResult) {
        switch (benefitDetailRxResult.status()) {
            case SUCCESS:
                if (benefitDetailRxResult.data() != null) {
                    // Fills the string resource with the reward value and its unit, then refreshes
                    // so the list and header show the new state.
                    ToastUtil.show(l(), String.format(
                            a(R.string.benefit_accomplish),
                            benefitDetailRxResult.data().rewardValue,
                            benefitDetailRxResult.data().unit

                    ));
                    presenter.refresh();
                }
                break;
            case ERROR:
                ToastUtil.show(k(), benefitDetailRxResult.message());
                break;
        }
    }

    @Override
    public void A() {
        super.A();
        // The same page name, "benefits", is used here and in the matching onPageEnd call, so the
        // two calls pair up.
        MobclickAgent.onPageStart("benefits");
    }

    @Override
    public void B() {
        super.B();
        MobclickAgent.onPageEnd("benefits");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so binding, view setup and subscriptions run only on the
        // first call. Later calls return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.benefits_frag, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            setupRefresh();
            observeData();
        }
        return rootView;
    }

    @Override
    public void scrollToTop() {
      mViewList.c(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new CompositeDisposable and presenter are created on every attach. The first refresh
        // starts before any view exists.
        this.disposables = new CompositeDisposable();
        this.presenter = new BenefitsPresenter(DataModule.getRepository(context));
        presenter.refresh();
    }

    @Override
    public void d() {
        super.d();
        presenter.unsubscribe();
    }

    @Override
    public void g() {
        super.g();
        // Detaches the cached rootView from its old parent, so a later onCreateView can hand it to
        // a new container.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(rootView);
        }
        mViewRefresh.setRefreshing(false);
        disposables.a();
    }
}
