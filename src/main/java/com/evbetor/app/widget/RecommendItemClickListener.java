package com.evbetor.app.widget;

/**
 * This interface declares no methods, so any class can implement it.
 */
public interface RecommendItemClickListener {
}
