package com.evbetor.app.widget;

/**
 * Told which banner item was tapped; the position is the item's index in the banner data.
 */
public interface RecommendItemClickListener {
    void onItemClick(int position);
}
