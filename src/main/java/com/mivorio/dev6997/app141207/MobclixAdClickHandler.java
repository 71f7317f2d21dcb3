/*
 * Handles callbacks from a Mobclix ad view and clicks on a fallback house ad in the same inflated
 * layout, which it holds weakly. When b runs and the layout still exists, it hides the adView
 * child and reveals the mivorio_ad child with this object as its click listener. onClick then
 * opens a fixed site through IntentHelper and shows a short toast if no activity can take it. The
 * other callbacks do nothing, except that c returns false and f and g return null.
 */
package com.mivorio.dev6997.app141207;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mobclix.android.sdk.MobclixAdViewListener;

import java.lang.ref.WeakReference;

public final class MobclixAdClickHandler
  implements View.OnClickListener, MobclixAdViewListener
{
  final WeakReference<View> viewRef;
  final int houseAdId;
  final int adViewId;

  public MobclixAdClickHandler(View view)
  {
	this.viewRef = new WeakReference<>(view);
    
    this.houseAdId = R.id.mivorio_ad;
    this.adViewId = R.id.adView;
  }

  @Override
  public final void a()  {
  }

  @Override
  public final void b() {
    if (this.viewRef != null)
    {
    	final View view = this.viewRef.get();
    	
    	if (view != null) {
    		final View adView = view.findViewById(adViewId);
			if (adView != null) {
				// GONE frees the ad's layout space for the house ad.
				adView.setVisibility(View.GONE);
			}
    		
    		// The house ad becomes visible, and clicks on it reach onClick
    		// below, which opens the site.
    		final View houseAdView = view.findViewById(houseAdId);
    		if (houseAdView != null) {
    			houseAdView.setVisibility(View.VISIBLE);
    			houseAdView.setOnClickListener(this);
    		}
    	}
    }
  }

  @Override
  public final boolean c() {
	  return false;
  }

  @Override
  public final void d()  {
  }

  @Override
  public final void e()  {
  }

  @Override
  public final String f() {
	  return null;
  }

  @Override
  public final String g() {
	  return null;
  }

  @Override
  public final void onClick(View view)
  {
    Context context = view.getContext();

    if (context != null)
      try
      {
        
        IntentHelper.openUrl(context, "http://www.appmaker.example");
      }
      catch (ActivityNotFoundException e)
      {
        Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
      }
  }
}
