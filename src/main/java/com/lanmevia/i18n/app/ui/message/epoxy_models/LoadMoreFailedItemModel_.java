package com.lanmevia.i18n.app.ui.message.epoxy_models;

/** The model under the generated name NotificationController builds (Epoxy's processor does not run in this build). */
public final class LoadMoreFailedItemModel_ extends LoadMoreFailedItemModel {
}
