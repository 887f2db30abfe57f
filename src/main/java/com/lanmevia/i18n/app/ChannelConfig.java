package com.lanmevia.i18n.app;

public abstract class ChannelConfig {
    /**
     * Distribution channel names. This build lists only the Google Play channel.
     */
    public static final String[] channels = {"googleplay"};
}
