package com.lanmevia.i18n.app;

public abstract class ChannelConfig {
    /**
     * Distribution channel names. This build lists only the Google Play channel.
     */
    public static final String[] channels = {"googleplay"};

    /**
     * Payment platforms the top-up screens offer, in order of preference: the store of this
     * channel.
     */
    public static final String[] PLATFORMS = {"googleplay"};
}
