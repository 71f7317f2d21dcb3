/*
 * Builds the banner ad layout and offers helpers for sizing and hiding it. createAdView inflates
 * the Mobclix layout when mobclixEnabled is set, otherwise an AdMob layout. It then finds the
 * layout's adView child and attaches a matching click handler built on the whole layout. The AdMob
 * branch also makes the view visible and hands it a filled com.google.ads.c object. hideAfterDelay
 * prepares a slide-out animation now and posts an AnimationRunnable to start it later.
 */
package com.mivorio.dev6997.app141207;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;

import java.util.Random;

public final class AdManager
{
  private static boolean admobEnabled = true;
  public static View createAdView(LayoutInflater inflater)
  {
    View adLayout = null;
    
    if (mobclixEnabled)
    {
        adLayout = inflater.inflate(R.layout.mobclix_user, null);
        if (adLayout != null)
        {
            MobclixAdView mobclixAdView = (MobclixAdView)adLayout.findViewById(R.id.adView);
            if (mobclixAdView != null)
                mobclixAdView.a(new MobclixAdClickHandler(adLayout));
        }
    } else {
      int layout = R.layout.ad_mob_mivorio;
      if (admobEnabled) {
        int value = new Random().nextInt(100);
        if (value < 100) {
          layout = R.layout.ad_mob_user;
        }
      }
      
      // Inflated with a null root, so the returned view is not attached and the caller must place
      // it.
      adLayout = inflater.inflate(layout, null);
      if (adLayout != null)
      {
        AdView adView = (AdView)adLayout.findViewById(R.id.adView);
        if (adView != null)
        {
          adView.a(new AdClickHandler(adLayout));
          adView.setVisibility(View.VISIBLE);
          com.google.ads.c adRequest = new com.google.ads.c();
          adRequest.b(com.google.ads.c.a);

          adRequest.b("C39203941AC786B976B85F06ACEB89BE");
          adRequest.b("5444FE11789FF7333B9F56DB9EC0C446");
          adRequest.b("390628E1FDFD79E35567637E2603A8EB");
          adView.a(adRequest);
        }
      }
    }
    
    return adLayout;
  }

  private static boolean mobclixEnabled = false;

  // Return true if the screen height is at most 500 pixels.
  static final boolean isSmallScreen(Activity activity)
  {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    
    // heightPixels follows the current orientation, so a 480x800 screen gives false in portrait
    // and true in landscape.
    return metrics.heightPixels <= 500;
  }

  static final int getRefreshDelay()
  {
    return 20000;
  }

  // Slide the ad view out after the given delay
  static final void hideAfterDelay(View view, int delayMillis)
  {

    // A Handler built with no arguments uses the calling thread's Looper, so this must run on a
    // thread that has one, such as the main thread.
    Handler handler = new Handler();

    // Y moves from 0 to 1.0 of the view's height, so the view slides down by its full height while
    // X stays put.
    TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);

    slideOut.setDuration(500L);
    slideOut.setInterpolator(new AccelerateInterpolator(1.0F));
    slideOut.setAnimationListener(new HideOnAnimationEnd(view));
    // delayMillis counts from this call. When it fires, the runnable starts the 500 ms slide
    // unless the view has been collected or set GONE by then.
    handler.postDelayed(new AnimationRunnable(view, slideOut), delayMillis);
  }
}
