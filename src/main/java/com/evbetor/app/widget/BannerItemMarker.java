/*
 * Empty interface that declares no methods or constants.
 */
package com.evbetor.app.widget;

public interface BannerItemMarker {
}
