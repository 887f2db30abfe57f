/*
 * Collects views from a layout rooted in a NestedScrollView into public final fields, so callers
 * use typed references instead of repeated lookups. The static bind method walks a fixed list of
 * ids under the root and casts each match to its expected widget type. It passes two included
 * sub-layouts to their own binding classes and hands all results to the constructor by position.
 * The first id it cannot find ends the walk with a NullPointerException naming that resource.
 * After bind returns, views are reached through the fields and the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.ActOperationBannerView;
import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import elritix.io.component.widget.IconTextView;

/**
 * Instances hold references only and keep no other state. The fields point at whichever view tree
 * was passed to bind, so a newly inflated tree needs a new bind call.
 */
public final class AccountCenterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed NestedScrollView because bind casts the root to that class; getRoot hands it out as a
   * plain View.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * A custom view class, so the cast in bind succeeds only if the layout uses exactly this class
   * or a subclass for the id.
   */
  @NonNull
  public final ActOperationBannerView accountActOperationBanner;

  @NonNull
  public final RelativeLayout accountCenterAccountManager;

  @NonNull
  public final ConstraintLayout accountCenterActCenter;

  @NonNull
  public final RelativeLayout accountCenterBenefits;

  @NonNull
  public final TextView accountCenterBenefitsHint;

  @NonNull
  public final IconTextView accountCenterBookHistory;

  @NonNull
  public final TextView accountCenterCoin;

  @NonNull
  public final TextView accountCenterCoinExplain;

  @NonNull
  public final LinearLayout accountCenterCoinGroup;

  @NonNull
  public final ConstraintLayout accountCenterFeedback;

  @NonNull
  public final TextView accountCenterFeedbackHint;

  @NonNull
  public final CircleImageView accountCenterFeedbackHintDot;

  /**
   * A nested binding rather than a view. bind finds the included header by id and passes it to
   * AccountCenterHeaderBinding.bind, so the header's inner views are reached through this object.
   */
  @NonNull
  public final AccountCenterHeaderBinding accountCenterHeader;

  @NonNull
  public final ImageView accountCenterHeaderBackground;

  /**
   * Also a nested binding, built by passing the view with id account_center_header_login to
   * AccountLoginBinding.bind.
   */
  @NonNull
  public final AccountLoginBinding accountCenterHeaderLogin;

  @NonNull
  public final ConstraintLayout accountCenterLottery;

  @NonNull
  public final TextView accountCenterManagerHint;

  @NonNull
  public final ConstraintLayout accountCenterMessage;

  /**
   * Typed TextView while the feedback and act center dots are CircleImageView, so only this marker
   * can be given text through setText.
   */
  @NonNull
  public final TextView accountCenterMessageHintDot;

  @NonNull
  public final RelativeLayout accountCenterPay;

  @NonNull
  public final TextView accountCenterPayHint;

  @NonNull
  public final TextView accountCenterPremium;

  @NonNull
  public final TextView accountCenterPremiumExplain;

  @NonNull
  public final LinearLayout accountCenterPremiumGroup;

  @NonNull
  public final IconTextView accountCenterRewardCode;

  @NonNull
  public final IconTextView accountCenterServiceOnline;

  @NonNull
  public final IconTextView accountCenterShare;

  @NonNull
  public final TextView accountCenterSign;

  @NonNull
  public final FrameLayout accountCenterSignParent;

  @NonNull
  public final Toolbar accountCenterToolbar;

  @NonNull
  public final TextView accountCenterVipCardDesc;

  @NonNull
  public final TextView accountCenterVipCardDetail;

  @NonNull
  public final AppCompatImageView accountCenterVipIcon;

  @NonNull
  public final AppCompatImageView accountCenterVipImg;

  @NonNull
  public final AppCompatImageView accountCenterVipImgWord;

  @NonNull
  public final ConstraintLayout accountCenterVipStatus;

  @NonNull
  public final CircleImageView actCenterPageHintDot;

  /**
   * Both motion menus are RecyclerViews; nothing in this class gives them an adapter, so they show
   * no items until other code supplies one.
   */
  @NonNull
  public final RecyclerView motionMenuDown;

  @NonNull
  public final RecyclerView motionMenuUp;

  @NonNull
  public final LinearLayout motionMenuUpParent;

  /**
   * Takes every view by position. Many neighbours share a type; for example, accountCenterCoin and
   * accountCenterCoinExplain are both TextView. A swapped argument therefore compiles and silently
   * points a field at the wrong view, so the call at the end of bind must keep this exact order.
   */
  public AccountCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull ActOperationBannerView accountActOperationBanner,
      @NonNull RelativeLayout accountCenterAccountManager,
      @NonNull ConstraintLayout accountCenterActCenter, @NonNull RelativeLayout accountCenterBenefits,
      @NonNull TextView accountCenterBenefitsHint, @NonNull IconTextView accountCenterBookHistory,
      @NonNull TextView accountCenterCoin, @NonNull TextView accountCenterCoinExplain,
      @NonNull LinearLayout accountCenterCoinGroup,
      @NonNull ConstraintLayout accountCenterFeedback, @NonNull TextView accountCenterFeedbackHint,
      @NonNull CircleImageView accountCenterFeedbackHintDot,
      @NonNull AccountCenterHeaderBinding accountCenterHeader,
      @NonNull ImageView accountCenterHeaderBackground,
      @NonNull AccountLoginBinding accountCenterHeaderLogin,
      @NonNull ConstraintLayout accountCenterLottery, @NonNull TextView accountCenterManagerHint,
      @NonNull ConstraintLayout accountCenterMessage,
      @NonNull TextView accountCenterMessageHintDot, @NonNull RelativeLayout accountCenterPay,
      @NonNull TextView accountCenterPayHint, @NonNull TextView accountCenterPremium,
      @NonNull TextView accountCenterPremiumExplain,
      @NonNull LinearLayout accountCenterPremiumGroup,
      @NonNull IconTextView accountCenterRewardCode,
      @NonNull IconTextView accountCenterServiceOnline, @NonNull IconTextView accountCenterShare,
      @NonNull TextView accountCenterSign, @NonNull FrameLayout accountCenterSignParent,
      @NonNull Toolbar accountCenterToolbar, @NonNull TextView accountCenterVipCardDesc,
      @NonNull TextView accountCenterVipCardDetail, @NonNull AppCompatImageView accountCenterVipIcon,
      @NonNull AppCompatImageView accountCenterVipImg,
      @NonNull AppCompatImageView accountCenterVipImgWord,
      @NonNull ConstraintLayout accountCenterVipStatus,
      @NonNull CircleImageView actCenterPageHintDot, @NonNull RecyclerView motionMenuDown,
      @NonNull RecyclerView motionMenuUp, @NonNull LinearLayout motionMenuUpParent) {
    // Plain assignments with no null checks; androidx @NonNull is a hint to tools and rejects
    // nothing at run time.
    this.rootView = rootView;
    this.accountActOperationBanner = accountActOperationBanner;
    this.accountCenterAccountManager = accountCenterAccountManager;
    this.accountCenterActCenter = accountCenterActCenter;
    this.accountCenterBenefits = accountCenterBenefits;
    this.accountCenterBenefitsHint = accountCenterBenefitsHint;
    this.accountCenterBookHistory = accountCenterBookHistory;
    this.accountCenterCoin = accountCenterCoin;
    this.accountCenterCoinExplain = accountCenterCoinExplain;
    this.accountCenterCoinGroup = accountCenterCoinGroup;
    this.accountCenterFeedback = accountCenterFeedback;
    this.accountCenterFeedbackHint = accountCenterFeedbackHint;
    this.accountCenterFeedbackHintDot = accountCenterFeedbackHintDot;
    this.accountCenterHeader = accountCenterHeader;
    this.accountCenterHeaderBackground = accountCenterHeaderBackground;
    this.accountCenterHeaderLogin = accountCenterHeaderLogin;
    this.accountCenterLottery = accountCenterLottery;
    this.accountCenterManagerHint = accountCenterManagerHint;
    this.accountCenterMessage = accountCenterMessage;
    this.accountCenterMessageHintDot = accountCenterMessageHintDot;
    this.accountCenterPay = accountCenterPay;
    this.accountCenterPayHint = accountCenterPayHint;
    this.accountCenterPremium = accountCenterPremium;
    this.accountCenterPremiumExplain = accountCenterPremiumExplain;
    this.accountCenterPremiumGroup = accountCenterPremiumGroup;
    this.accountCenterRewardCode = accountCenterRewardCode;
    this.accountCenterServiceOnline = accountCenterServiceOnline;
    this.accountCenterShare = accountCenterShare;
    this.accountCenterSign = accountCenterSign;
    this.accountCenterSignParent = accountCenterSignParent;
    this.accountCenterToolbar = accountCenterToolbar;
    this.accountCenterVipCardDesc = accountCenterVipCardDesc;
    this.accountCenterVipCardDetail = accountCenterVipCardDetail;
    this.accountCenterVipIcon = accountCenterVipIcon;
    this.accountCenterVipImg = accountCenterVipImg;
    this.accountCenterVipImgWord = accountCenterVipImgWord;
    this.accountCenterVipStatus = accountCenterVipStatus;
    this.actCenterPageHintDot = actCenterPageHintDot;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuUp = motionMenuUp;
    this.motionMenuUpParent = motionMenuUpParent;
  }

  /**
   * Returns the stored root without any lookup, satisfying the ViewBinding contract so callers can
   * treat this like any other binding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the root of the matching layout. Lookups run in the order below, so
   * when several ids are absent the error names the earliest. For example, with both
   * account_center_coin and motion_menu_up absent, the message names account_center_coin. Some
   * ids, such as the two guidelines and account_center_balance, must be present for bind to
   * succeed even though no field keeps them.
   */
  @NonNull
  public static AccountCenterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id just
    // tried, and the code after the block turns that id into the error. Only the return inside the
    // block avoids the throw. The label shares its name with the String declared after the block,
    // which Java allows because labels live in their own namespace.
    missingId: {
      id = R.id.account_act_operation_banner;
      // findChildViewById returns null when nothing under rootView has the id. A view with this id
      // but a different class passes the null check and fails at the cast with a
      // ClassCastException instead.
      ActOperationBannerView accountActOperationBanner = (ActOperationBannerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountActOperationBanner == null) {
        break missingId;
      }

      id = R.id.account_center_account_manager;
      RelativeLayout accountCenterAccountManager = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterAccountManager == null) {
        break missingId;
      }

      id = R.id.account_center_act_center;
      ConstraintLayout accountCenterActCenter = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterActCenter == null) {
        break missingId;
      }

      id = R.id.account_center_balance;
      IconTextView accountCenterBalance = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterBalance == null) {
        break missingId;
      }

      id = R.id.account_center_benefits;
      RelativeLayout accountCenterBenefits = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterBenefits == null) {
        break missingId;
      }

      id = R.id.account_center_benefits_hint;
      TextView accountCenterBenefitsHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterBenefitsHint == null) {
        break missingId;
      }

      id = R.id.account_center_book_history;
      IconTextView accountCenterBookHistory = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterBookHistory == null) {
        break missingId;
      }

      id = R.id.account_center_coin;
      TextView accountCenterCoin = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterCoin == null) {
        break missingId;
      }

      id = R.id.account_center_coin_explain;
      TextView accountCenterCoinExplain = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterCoinExplain == null) {
        break missingId;
      }

      id = R.id.account_center_coin_group;
      LinearLayout accountCenterCoinGroup = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterCoinGroup == null) {
        break missingId;
      }

      id = R.id.account_center_cost_view;
      ConstraintLayout accountCenterCostView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterCostView == null) {
        break missingId;
      }

      id = R.id.account_center_facebook;
      IconTextView accountCenterFacebook = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterFacebook == null) {
        break missingId;
      }

      id = R.id.account_center_feedback;
      ConstraintLayout accountCenterFeedback = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterFeedback == null) {
        break missingId;
      }

      id = R.id.account_center_feedback_hint;
      TextView accountCenterFeedbackHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterFeedbackHint == null) {
        break missingId;
      }

      id = R.id.account_center_feedback_hint_dot;
      CircleImageView accountCenterFeedbackHintDot = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterFeedbackHintDot == null) {
        break missingId;
      }

      id = R.id.account_center_feedback_icon;
      IconTextView accountCenterFeedbackIcon = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.account_center_guideline_30;
      Guideline accountCenterGuideline30 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterGuideline30 == null) {
        break missingId;
      }

      id = R.id.account_center_guideline_60;
      Guideline accountCenterGuideline60 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterGuideline60 == null) {
        break missingId;
      }

      id = R.id.account_center_header;
      // Fetched as a plain View because the header's inner structure is known only to its own
      // binding class.
      View accountCenterHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeader == null) {
        break missingId;
      }
      // Binding the header here, before the remaining lookups, means any failure inside the
      // header's bind surfaces before later ids in this method are checked.
      AccountCenterHeaderBinding binding_accountCenterHeader = AccountCenterHeaderBinding.bind(accountCenterHeader);

      id = R.id.account_center_header_area;
      CoordinatorLayout accountCenterHeaderArea = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderArea == null) {
        break missingId;
      }

      id = R.id.account_center_header_background;
      ImageView accountCenterHeaderBackground = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderBackground == null) {
        break missingId;
      }

      id = R.id.account_center_header_login;
      View accountCenterHeaderLogin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderLogin == null) {
        break missingId;
      }
      // Same pattern as the header: the nested binding, not the found view, is what reaches the
      // constructor.
      AccountLoginBinding binding_accountCenterHeaderLogin = AccountLoginBinding.bind(accountCenterHeaderLogin);

      id = R.id.account_center_lottery;
      ConstraintLayout accountCenterLottery = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterLottery == null) {
        break missingId;
      }

      id = R.id.account_center_manager_hint;
      TextView accountCenterManagerHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterManagerHint == null) {
        break missingId;
      }

      id = R.id.account_center_message;
      ConstraintLayout accountCenterMessage = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterMessage == null) {
        break missingId;
      }

      id = R.id.account_center_message_hint_dot;
      TextView accountCenterMessageHintDot = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterMessageHintDot == null) {
        break missingId;
      }

      id = R.id.account_center_pay;
      RelativeLayout accountCenterPay = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterPay == null) {
        break missingId;
      }

      id = R.id.account_center_pay_hint;
      TextView accountCenterPayHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterPayHint == null) {
        break missingId;
      }

      id = R.id.account_center_premium;
      TextView accountCenterPremium = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterPremium == null) {
        break missingId;
      }

      id = R.id.account_center_premium_explain;
      TextView accountCenterPremiumExplain = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterPremiumExplain == null) {
        break missingId;
      }

      id = R.id.account_center_premium_group;
      LinearLayout accountCenterPremiumGroup = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterPremiumGroup == null) {
        break missingId;
      }

      id = R.id.account_center_reward_code;
      IconTextView accountCenterRewardCode = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterRewardCode == null) {
        break missingId;
      }

      id = R.id.account_center_service_online;
      IconTextView accountCenterServiceOnline = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterServiceOnline == null) {
        break missingId;
      }

      id = R.id.account_center_share;
      IconTextView accountCenterShare = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterShare == null) {
        break missingId;
      }

      id = R.id.account_center_sign;
      TextView accountCenterSign = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterSign == null) {
        break missingId;
      }

      id = R.id.account_center_sign_parent;
      FrameLayout accountCenterSignParent = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterSignParent == null) {
        break missingId;
      }

      id = R.id.account_center_toolbar;
      Toolbar accountCenterToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterToolbar == null) {
        break missingId;
      }

      id = R.id.account_center_vip_card_desc;
      TextView accountCenterVipCardDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterVipCardDesc == null) {
        break missingId;
      }

      id = R.id.account_center_vip_card_detail;
      TextView accountCenterVipCardDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterVipCardDetail == null) {
        break missingId;
      }

      id = R.id.account_center_vip_icon;
      AppCompatImageView accountCenterVipIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterVipIcon == null) {
        break missingId;
      }

      id = R.id.account_center_vip_img;
      AppCompatImageView accountCenterVipImg = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterVipImg == null) {
        break missingId;
      }

      id = R.id.account_center_vip_img_word;
      AppCompatImageView accountCenterVipImgWord = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterVipImgWord == null) {
        break missingId;
      }

      id = R.id.account_center_vip_status;
      ConstraintLayout accountCenterVipStatus = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterVipStatus == null) {
        break missingId;
      }

      id = R.id.account_center_vip_status_guide_line;
      Guideline accountCenterVipStatusGuideLine = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterVipStatusGuideLine == null) {
        break missingId;
      }

      id = R.id.act_center_page_hint;
      TextView actCenterPageHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actCenterPageHint == null) {
        break missingId;
      }

      id = R.id.act_center_page_hint_dot;
      CircleImageView actCenterPageHintDot = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actCenterPageHintDot == null) {
        break missingId;
      }

      id = R.id.act_center_page_icon;
      IconTextView actCenterPageIcon = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actCenterPageIcon == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (motionMenuUp == null) {
        break missingId;
      }

      // Last check; reaching the return below means every id in the list was found.
      id = R.id.motion_menu_up_parent;
      LinearLayout motionMenuUpParent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (motionMenuUpParent == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root of the wrong class fails
      // with ClassCastException rather than with the missing-view message. The two nested bindings
      // fill the header and login argument slots.
      return new AccountCenterBinding((NestedScrollView) rootView, accountActOperationBanner,
          accountCenterAccountManager, accountCenterActCenter, accountCenterBenefits,
          accountCenterBenefitsHint, accountCenterBookHistory, accountCenterCoin,
          accountCenterCoinExplain, accountCenterCoinGroup, accountCenterFeedback,
          accountCenterFeedbackHint, accountCenterFeedbackHintDot, binding_accountCenterHeader,
          accountCenterHeaderBackground, binding_accountCenterHeaderLogin, accountCenterLottery,
          accountCenterManagerHint, accountCenterMessage, accountCenterMessageHintDot, accountCenterPay,
          accountCenterPayHint, accountCenterPremium, accountCenterPremiumExplain,
          accountCenterPremiumGroup, accountCenterRewardCode, accountCenterServiceOnline, accountCenterShare,
          accountCenterSign, accountCenterSignParent, accountCenterToolbar, accountCenterVipCardDesc,
          accountCenterVipCardDetail, accountCenterVipIcon, accountCenterVipImg, accountCenterVipImgWord,
          accountCenterVipStatus, actCenterPageHintDot, motionMenuDown, motionMenuUp,
          motionMenuUpParent);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form. If id is not a valid resource, it throws Resources.NotFoundException, and that
    // exception is thrown instead of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is signalled with NullPointerException; the message
    // carries the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
