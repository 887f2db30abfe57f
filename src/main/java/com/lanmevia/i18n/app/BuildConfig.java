package com.lanmevia.i18n.app;

/**
 * Constants of this build. VERSION_NAME matches android:versionName in the manifest; PLATFORMS are
 * the payment platforms built in, the first being the default (see ChannelConfig).
 */
public final class BuildConfig {
  public static final String VERSION_NAME = "1.0.0";
  public static final String CHANNEL = ChannelConfig.channels[0];
  public static final String[] PLATFORMS = {"googleplay"};

  private BuildConfig() {}
}
