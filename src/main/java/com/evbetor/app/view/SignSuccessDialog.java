/*
 * Shows the result of a daily sign-in: the reward just earned, the day reached in the sign-in run,
 * the next reward, an optional recommendation (either a banner or a three-column book grid), and
 * either a close button or an ad-reward button. The constructor inflates the layout and binds the
 * views at once, so a caller can fill them through bindSignResult before the dialog is shown.
 * onCreate then installs that same view as content and wires the two buttons, and onStart sizes
 * the window. Banner and book taps navigate away; a book tap also logs an analytics event and
 * closes the dialog.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.RecommendBanner;
import app.widget.GridSpacing;
import app.widget.GridSpacingDecoration;
import com.bumptech.glide.Glide;
import com.elritix.domain.model.Image;
import com.evbetor.app.injection.RepositoryProvider;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.domain.model.entity.AdRewardInfo;
import com.domain.model.entity.RecommendBookList;
import com.domain.model.entity.SignData;
import com.domain.model.entity.SignDay;
import com.domain.model.entity.SignRecommend;
import app.navigation.UriRouter;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper;
import com.reader.analytics.event.Analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import search.BookItem;

public class SignSuccessDialog extends Dialog {

  /**
   * Inflated and bound in the constructor rather than in onCreate, so the bind methods work before
   * show(); onCreate reuses this same instance as the content view.
   */
  public final View layoutView;
  @BindView(R.id.dialog_common_button_positive) public View mPositive;
  @BindView(R.id.dialog_common_button_positive_with_ad) public TextView mPositiveAD;
  @BindView(R.id.dialog_recommend_title_group) public View mRecommendGroup;
  @BindView(R.id.dialog_common_title) public TextView mDialogCommonTitle;
  @BindView(R.id.dialog_sign_day) public TextView mDialogSignDay;
  @BindView(R.id.dialog_sign_premium_next) public TextView mPremiumNext;
  @BindView(R.id.dialog_recommend_title) public TextView mRecommendTitle;
  @BindView(R.id.dialog_banner_cover) public ImageView mBannerImageView;
  @BindView(R.id.dialog_recommend_list) public RecyclerView mBookListView;

  /**
   * Consulted only by the ad button; while it is null, tapping that button neither notifies anyone
   * nor closes the dialog.
   */
  public OnPositiveClickListener listener;

  public SignSuccessDialog(Context context) {
    super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    setCancelable(true);
    // Inflated with no parent, so the root's own layout size is not applied; the window width is
    // set in onStart instead.
    layoutView = getLayoutInflater().inflate(R.layout.dialog_sign_success, null);
    ButterKnife.bind(this, layoutView);
  }

  public void setListener(OnPositiveClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(layoutView);
    bindClickListeners();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Fixes the window to 80% of the screen width with content-driven height, e.g. a 1080 px wide
    // display gives an 864 px wide dialog.
    int w = getContext().getResources().getDisplayMetrics().widthPixels;
    if (getWindow() != null) {
      getWindow().setLayout((int)(w * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * Hands the banner's URL to the router with an empty third argument; the dialog stays open.
   */
  private void onBannerClick(RecommendBanner banner, View view) {
    String url = banner.url;
    new UriRouter().routeString(getContext(), url, "");
  }

  /**
   * The plain button only closes the dialog; it never calls the listener.
   */
  private void onPositiveClick(View view) {
    dismiss();
  }

  private void onPositiveADClick(View view) {
    // The listener is told first, then the dialog closes; both steps are skipped without a
    // listener.
    if (listener != null) {
      listener.onAdClick();
      dismiss();
    }
  }

  /**
   * Returns the 1-based position of the first day not "signed", e.g. [signed, signed, pending]
   * gives 3. When every day is signed it gives the list size, so an empty list gives 0.
   */
  public final int computeSignDay(List<SignDay> signList) {
    // A status that is null or anything other than exactly "signed" counts as the current day.
    for (SignDay signItem : signList) {
      if ("signed".equals(signItem.getStatus())) {
        continue;
      }
      return signList.indexOf(signItem) + 1;
    }
    // all days signed
    return signList.size();
  }

  /**
   * Fills the recommendation area with one image whose tap routes to banner.url; the book list's
   * visibility is left as it was.
   */
  public final void bindRecommendBanner(RecommendBanner banner) {
    mRecommendTitle.setText(banner.title);
    Glide.with(getContext())
        .load(banner.image)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(mBannerImageView);
    mBannerImageView.setOnClickListener(v -> onBannerClick(banner, v));
    mBannerImageView.setVisibility(View.VISIBLE);
    mRecommendGroup.setVisibility(View.VISIBLE);
  }

  /**
   * Called from onCreate; bindSignResult decides which of the two buttons is visible.
   */
  public final void bindClickListeners() {
    mPositive.setOnClickListener(this::onPositiveClick);
    mPositiveAD.setOnClickListener(this::onPositiveADClick);
  }

  /**
   * Lays the recommended books out in a three-column grid. Tapping a book logs
   * "dialog_recommend_book" with the recommendation's position and the book id, opens the book
   * detail page with source "popup", and closes the dialog.
   */
  public final void bindRecommendBooks(RecommendBookList data) {
    mRecommendTitle.setText(data.getTitle());
    mBookListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    RecommendBookAdapter recommendBookAdapter = new RecommendBookAdapter();
    GridSpacing spacing = new GridSpacing();
    spacing.setColumnGap(16);
    spacing.setRowTop(8);
    spacing.setSidePadding(16);
    mBookListView.addItemDecoration(new GridSpacingDecoration(spacing));
    recommendBookAdapter.setNewData(data.getBooks());
    mBookListView.setAdapter(recommendBookAdapter);
    mBookListView.addOnItemTouchListener(new OnItemClickListener() {
     @Override
     public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view,
         int position) {
       Map<String, String> params = new HashMap<>();
       params.put("position", "" + data.getPosition());
       // The id comes from RecommendBookAdapter.getItemId, which returns the tapped BookItem's id
       // rather than its position.
       params.put("book_id", "" + adapter.getItemId(position));
       Analytics.logEvent(
           "dialog_recommend_book", RepositoryProvider.getUserId(), params);
       BookDetailHelper
           .startBookDetail(getContext(), "popup", (int) recommendBookAdapter.getItemId(position));
       dismiss();
     }
   });
    mBookListView.setVisibility(View.VISIBLE);
    mRecommendGroup.setVisibility(View.VISIBLE);
  }

  /**
   * Writes to the views bound in the constructor. Each line is built from a format string and then
   * partly recoloured at fixed character offsets, so those offsets depend on the wording of the
   * string resources.
   */
  public void bindSignResult(SignRecommend signResult, SignData signData, AdRewardInfo premium) {
    String signed = String.format(getContext().getString(R.string.lottery_success_hint), signData.getRewardValue());
    SpannableStringBuilder colorSpan = new SpannableStringBuilder(signed);
    // Colours the first four characters of the formatted reward line with the accent colour.
    colorSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 0, 4,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mDialogCommonTitle.setText(colorSpan);

    int computeSignDay = computeSignDay(signData.getSignDays());
    String signedDay = String.format(getContext().getString(R.string.lottery_success_day_hint), computeSignDay);
    colorSpan = new SpannableStringBuilder(signedDay);
    // highlight the day number
    int start = 3;
    // The span covers as many characters as the day number has digits, e.g. day 12 gives
    // characters 3 up to 5, end exclusive.
    int end = start + ("" + computeSignDay).length();
    colorSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.dialog_sign_day)), start, end,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mDialogSignDay.setText(colorSpan);

    String nextHint = String.format(getContext().getString(R.string.lottery_next_hint), signData.getNextRewardValue());
    colorSpan = new SpannableStringBuilder(nextHint);
    // Colours everything from index 7 to the end of the next-reward line.
    start = 7;
    end = nextHint.length();
    colorSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.dialog_sign_day_tomorrow)), start, end,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mPremiumNext.setText(colorSpan);

    // A banner takes precedence over a book list; with neither, the whole recommendation group is
    // hidden.
    if (signResult.getBanner() != null) {
      bindRecommendBanner(signResult.getBanner());
    } else if (signResult.getBookList() != null) {
      bindRecommendBooks(signResult.getBookList());
    } else {
      mRecommendGroup.setVisibility(View.GONE);
    }

    // Without premium reward info only the plain close button shows; otherwise only the ad button
    // shows, labelled with the reward's title.
    if (premium == null) {
      mPositive.setVisibility(View.VISIBLE);
      mPositiveAD.setVisibility(View.GONE);
    } else {
      mPositiveAD.setText(premium.getTitle());
      mPositiveAD.setVisibility(View.VISIBLE);
      mPositive.setVisibility(View.GONE);
    }
  }

  /**
   * Binds each BookItem to a cover image and a name; its item ids drive the click handling in
   * bindRecommendBooks.
   */
  public class RecommendBookAdapter extends BaseQuickAdapter<BookItem, BaseViewHolder> {

    public RecommendBookAdapter() {
      super(R.layout.dialog_recommend_item_book);
    }

    @Override public void convert(BaseViewHolder helper, BookItem item) {
      Image book = item.getCover();
      // A missing cover falls back to an empty URL; the placeholder shows while loading and the
      // default cover on failure.
      String coverUrl = book == null ? "" : book.getVert();
      Glide.with(SignSuccessDialog.this.getContext()).load(coverUrl).apply(
          new RequestOptions()
              .placeholder(R.drawable.place_holder_cover)
              .error(R.drawable.default_cover)
      ).transition(DrawableTransitionOptions.withCrossFade())
          .into((AppCompatImageView) helper.getView(R.id.item_book_cover));
      helper.setText(R.id.item_book_name, item.getName());
    }

    /**
     * Objects.requireNonNull throws NullPointerException when getItem yields no item for the
     * position.
     */
    @Override public long getItemId(int position) {
      BookItem item = getItem(position);
      Objects.requireNonNull(item);
      return item.getId();
    }
  }

  /**
   * Implemented by the caller to react to the ad button just before the dialog closes.
   */
  public interface OnPositiveClickListener {

    void onAdClick();
  }
}
