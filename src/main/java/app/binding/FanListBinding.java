/*
 * Binds a layout rooted at a CoordinatorLayout that holds image and text views, a refresh layout
 * with a RecyclerView and a status layout, a FrameLayout with an ImageView, a toolbar and a
 * CardView. bind looks up fourteen ids in a fixed order. It returns an instance with twelve of
 * those views plus the cast root, and throws a NullPointerException naming the first id not found.
 * fan_user_level and topPanel are checked for presence only.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FanListBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Field order follows the constructor parameters, and bind passes its found views in the same
     * order it searched for them.
     */
    public final CoordinatorLayout rootView;
    public final AppCompatImageView fanUserAvatar;
    public final CircleImageView fanUserHead;
    public final AppCompatTextView fanUserName;
    public final AppCompatImageView fanUserRank;
    public final AppCompatTextView fanUserRankNum;
    public final ScrollChildSwipeRefreshLayout giftListRefresh;
    public final RecyclerView giftListRv;
    public final NewStatusLayout giftListState;
    public final FrameLayout giftSuccessFrame;
    public final ImageView giftSuccessImage;
    public final Toolbar toolbar;
    public final CardView userListStatus;

    /**
     * Assigns each parameter to the matching field with no null or type checks; only bind verifies
     * that the views exist.
     */
    public FanListBinding(
            CoordinatorLayout rootView,
            AppCompatImageView fanUserAvatar,
            CircleImageView fanUserHead,
            AppCompatTextView fanUserName,
            AppCompatImageView fanUserRank,
            AppCompatTextView fanUserRankNum,
            ScrollChildSwipeRefreshLayout giftListRefresh,
            RecyclerView giftListRv,
            NewStatusLayout giftListState,
            FrameLayout giftSuccessFrame,
            ImageView giftSuccessImage,
            Toolbar toolbar,
            CardView userListStatus) {
        this.rootView = rootView;
        this.fanUserAvatar = fanUserAvatar;
        this.fanUserHead = fanUserHead;
        this.fanUserName = fanUserName;
        this.fanUserRank = fanUserRank;
        this.fanUserRankNum = fanUserRankNum;
        this.giftListRefresh = giftListRefresh;
        this.giftListRv = giftListRv;
        this.giftListState = giftListState;
        this.giftSuccessFrame = giftSuccessFrame;
        this.giftSuccessImage = giftSuccessImage;
        this.toolbar = toolbar;
        this.userListStatus = userListStatus;
    }

    /**
     * Returns the CoordinatorLayout given to the constructor, which for bind is the view it was
     * called with.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FanListBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, when a break leaves the block, it still holds the
        // id that came back null.
        int id;
        // Each break jumps past the return to the throw; the block never finishes normally because
        // it ends in a return.
        missingId: {
            id = R.id.fan_user_avatar;
            // findChildViewById searches below rootView, and the cast then assumes the found view
            // has the declared class, so a view of another class fails with a ClassCastException
            // instead of the missing-view message.
            AppCompatImageView fanUserAvatar = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fanUserAvatar == null) {
                break missingId;
            }

            id = R.id.fan_user_head;
            CircleImageView fanUserHead = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fanUserHead == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding
            id = R.id.fan_user_level;
            AppCompatImageView fanUserLevel = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fanUserLevel == null) {
                break missingId;
            }

            id = R.id.fan_user_name;
            AppCompatTextView fanUserName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fanUserName == null) {
                break missingId;
            }

            id = R.id.fan_user_rank;
            AppCompatImageView fanUserRank = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fanUserRank == null) {
                break missingId;
            }

            id = R.id.fan_user_rank_num;
            AppCompatTextView fanUserRankNum = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fanUserRankNum == null) {
                break missingId;
            }

            // The refresh layout is cast to ScrollChildSwipeRefreshLayout; a plain view with this
            // id would raise a ClassCastException, not the missing-view error.
            id = R.id.gift_list_refresh;
            ScrollChildSwipeRefreshLayout giftListRefresh = (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (giftListRefresh == null) {
                break missingId;
            }

            id = R.id.gift_list_rv;
            RecyclerView giftListRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (giftListRv == null) {
                break missingId;
            }

            id = R.id.gift_list_state;
            NewStatusLayout giftListState = (NewStatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (giftListState == null) {
                break missingId;
            }

            id = R.id.gift_success_frame;
            FrameLayout giftSuccessFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (giftSuccessFrame == null) {
                break missingId;
            }

            id = R.id.gift_success_image;
            ImageView giftSuccessImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (giftSuccessImage == null) {
                break missingId;
            }

            // The toolbar must resolve before topPanel is tried, so a layout missing both reports
            // the toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding
            id = R.id.topPanel;
            // It is checked after
            // the toolbar and before user_list_status.
            AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Last lookup: getting past it means all fourteen ids resolved.
            id = R.id.user_list_status;
            CardView userListStatus = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userListStatus == null) {
                break missingId;
            }

            // The root is cast only here, after every child exists, so a wrong root type shows up
            // as a ClassCastException only when nothing is missing.
            return new FanListBinding((CoordinatorLayout) rootView, fanUserAvatar, fanUserHead,
                    fanUserName, fanUserRank, fanUserRankNum, giftListRefresh, giftListRv, giftListState,
                    giftSuccessFrame, giftSuccessImage, toolbar, userListStatus);
        }
        // Example: with the avatar and head present but fan_user_level absent, id equals the level
        // constant and the message names it, while name through user_list_status are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
