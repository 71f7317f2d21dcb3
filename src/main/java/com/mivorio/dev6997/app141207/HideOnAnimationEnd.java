/*
 * Animation listener that sets a view to GONE when the animation ends and does nothing at start or
 * repeat.
 */
package com.mivorio.dev6997.app141207;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener 
{
    /**
     * Held weakly so the listener does not keep the view alive. If the view is collected first,
     * the end callback does nothing.
     */
    final WeakReference<View> viewRef;
    final int endVisibility;
    
    public HideOnAnimationEnd(View view)
    {
        this.viewRef = new WeakReference<>(view);
        this.endVisibility = View.GONE;
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) 
    {
        final View view = this.viewRef.get();
        if (view != null)
        {
            view.setVisibility(this.endVisibility);
        }
    }
}
