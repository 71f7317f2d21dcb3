/*
 * Listens for ad callbacks and clicks for an inflated ad layout, which it holds only weakly so it
 * does not keep the layout alive. b hides the adView child if the layout and that child still
 * exist, and a, c, d and e do nothing. onClick opens a fixed site through IntentHelper and shows a
 * short toast when no activity can handle it.
 */
package com.mivorio.dev6997.app141207;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class AdClickHandler
  implements View.OnClickListener, com.google.ads.b
{
  final WeakReference<View> viewRef;
  final int houseAdId;
  final int adViewId;

  public AdClickHandler(View view)
  {
	this.viewRef = new WeakReference<>(view);
	  
    this.houseAdId = R.id.mivorio_ad;
    this.adViewId = R.id.adView;
  }

  @Override
  public final void a()  {}

  @Override
  public final void b()
  {
    if (this.viewRef != null)
    {
    	// Returns null once the layout has been collected, which ends the call.
    	final View view = this.viewRef.get();
    	
    	if (view != null) {
    		final View adView = view.findViewById(adViewId);
			if (adView != null) {
				// GONE, so the hidden ad takes no layout space.
				adView.setVisibility(View.GONE);
			}
    	}
    }
  }

  @Override
  public final void c()
  {
  }

  @Override
  public final void d()
  {
  }

  @Override
  public final void e()
  {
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
