/*
 * Abstract holder for one native ad's display fields: text, rating, icon, media urls, the ad view,
 * its choices view, the network and the raw ad object. Subclasses implement registerView to attach
 * a view with a map of image views. onReset is an empty hook, and loaded and active are plain
 * flags with no logic here.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AdOptionsView;

import java.util.ArrayList;
import java.util.HashMap;

import ads.Ad;

import network.Network;

public abstract class AdData {
  public Bundle extras = new Bundle();
  public boolean hasCover;
  public String socialContext;
  public Ad icon;
  public String title;
  public String body;
  public Double starRating;
  public String callToAction;
  public String advertiser;
  public String price;
  public View adView;
  public ArrayList mediaUrls;
  public AdOptionsView adChoicesView;
  public Network network;
  public Object nativeAd;

  public boolean loaded;
  public boolean active;

  public abstract void registerView(View adView, HashMap imageViews);

  public void onReset() {
  }
}
