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

/**
 * Inflates the ad layout and slides ad views out after a delay.
 */
public final class AdManager
{
  private static boolean admobEnabled = true;
  public static View createAdView(LayoutInflater paramLayoutInflater)
  {
    View localObject = null;
    
    // Nothing in this class sets mobclixEnabled to true, so the AdMob branch below is the one
    // taken.
    if (mobclixEnabled)
    {
        localObject = paramLayoutInflater.inflate(R.layout.mobclix_user, null);
        if (localObject != null)
        {
            MobclixAdView localMobclixAdView = (MobclixAdView)((View)localObject).findViewById(R.id.adView);
            if (localMobclixAdView != null)
                localMobclixAdView.a(new MobclixAdClickHandler((View)localObject));
        }
    } else {
      int layout = R.layout.ad_mob_mivorio;
      if (admobEnabled) {
        int value = new Random().nextInt(100);
        if (value < 100) {
          layout = R.layout.ad_mob_user;
        }
      }
      
      localObject = paramLayoutInflater.inflate(layout, null);
      if (localObject != null)
      {
        AdView localAdView = (AdView)((View)localObject).findViewById(R.id.adView);
        if (localAdView != null)
        {
          localAdView.a(new AdClickHandler((View)localObject));
          localAdView.setVisibility(View.VISIBLE);
          com.google.ads.c localAdRequest = new com.google.ads.c();
          localAdRequest.b(com.google.ads.c.a);

          localAdRequest.b("C39203941AC786B976B85F06ACEB89BE");
          localAdRequest.b("5444FE11789FF7333B9F56DB9EC0C446");
          localAdRequest.b("390628E1FDFD79E35567637E2603A8EB");
          localAdView.a(localAdRequest);
        }
      }
    }
    
    return localObject;
  }

  private static boolean mobclixEnabled = false;

  // Return true if the screen height is at most 500 pixels.
  static final boolean isSmallScreen(Activity paramActivity)
  {
    boolean bool = false;
    
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    paramActivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    
    // Height is in physical pixels and depends on orientation. For example, an 800x480 screen in
    // landscape reports 480 and counts as small.
    if (localDisplayMetrics.heightPixels <= 500)
    {
      bool = true;
    }

    return bool;
  }

  static final int getRefreshDelay()
  {
    // In milliseconds: 20000 is 20 seconds.
    return 20000;
  }

  // Slide the ad view out after the given delay
  static final void hideAfterDelay(View paramView, int paramInt)
  {

    // A Handler binds to the calling thread's Looper, so this must be called on a thread that has
    // one, such as the UI thread.
    Handler localHandler = new Handler();

    // Y moves from 0 to 1.0 of the view's height, so the view slides down by its full height while
    // X stays put.
    TranslateAnimation localTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);

    localTranslateAnimation.setDuration(500L);
    localTranslateAnimation.setInterpolator(new AccelerateInterpolator(1.0F));
    localTranslateAnimation.setAnimationListener(new HideOnAnimationEnd(paramView));
    // paramInt is the delay in milliseconds before the slide starts.
    localHandler.postDelayed(new AnimationRunnable(paramView, localTranslateAnimation), paramInt);
  }
}
