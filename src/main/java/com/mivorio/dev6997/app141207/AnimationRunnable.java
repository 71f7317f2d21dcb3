/*
 * Starts a given animation on a view when run, holding the view through a WeakReference so a
 * delayed post does not keep it alive. A collected view or a null animation makes run do nothing.
 */
package com.mivorio.dev6997.app141207;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationRunnable
  implements Runnable
{
  private final WeakReference<View> viewRef;
  private final Animation animation;

  public AnimationRunnable(View view, Animation animation)
  {
    viewRef = new WeakReference<>(view);
    this.animation = animation;
  }

  @Override
  public final void run()
  {
	final View view = this.viewRef.get();

    // A view already hidden is not animated again.
    if ((view != null) && (animation != null) && 
      (view.getVisibility() != View.GONE))
    {
      view.startAnimation(animation);
    }
  }
}
