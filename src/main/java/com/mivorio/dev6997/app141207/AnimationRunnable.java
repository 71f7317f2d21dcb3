package com.mivorio.dev6997.app141207;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Starts an animation on a view after a delay, unless the view has been collected or is gone.
 */
final class AnimationRunnable
  implements Runnable
{
  private final WeakReference viewRef;
  private final Animation animation;

  public AnimationRunnable(View paramView, Animation paramAnimation)
  {
    viewRef = new WeakReference(paramView);
    animation = paramAnimation;
  }

  @Override
  public final void run()
  {
	final View localView = (View) this.viewRef.get() ;
    final Animation localAnimation = this.animation;

    // A view already hidden is not animated again.
    if ((localView != null) && (localAnimation != null) && 
      (localView.getVisibility() != View.GONE))
    {
      localView.startAnimation(localAnimation);
    }
  }
}
