/*
 * Empty final class with no fields or methods.
 */
package com.evbetor.app.widget;

public final class BannerPlaceholder {
}
