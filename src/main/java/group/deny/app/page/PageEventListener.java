package group.deny.app.page;

/**
 * Told by the page view about taps on the end-of-chapter buttons.
 */
public interface PageEventListener {

    void onRewardClick();

    void onCommentClick(int chapterId);
}
