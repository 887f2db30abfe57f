package widget;

/**
 * Hears the BannerView indicator move to another item index.
 */
public interface OnIndicatorPositionChangedListener {
    void onIndicatorPositionChanged(int position);
}
