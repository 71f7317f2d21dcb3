/*
 * Header view for a pull-to-refresh list, inflated into this FrameLayout, showing a label, a
 * direction arrow and a progress bar. The caller drives it through its states. reset shows the
 * pull label and the arrow. flipToRelease and flipToPull swap the label text and turn the arrow
 * half a turn each way. showRefreshing swaps the arrow for the progress bar.
 */
package com.mivorio.dev6997.app141207;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader 
  extends FrameLayout
{
  private final TextView labelText;
  private final ImageView arrowImage;
  private final ProgressBar progressBar;
  private final Animation flipUpAnimation;
  private final Animation flipDownAnimation;
  private String pullLabel;
  private String releaseLabel;
  private String refreshingLabel;

  public PullToRefreshHeader(Context context, int direction, String pullLabel, String releaseLabel, String refreshingLabel)
  {
    super(context);

    View header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);

    this.labelText = ((TextView)header.findViewById(R.id.pull_to_refresh_text));
    this.arrowImage = ((ImageView)header.findViewById(R.id.pull_to_refresh_image));
    this.progressBar = ((ProgressBar)header.findViewById(R.id.pull_to_refresh_progress));

    LinearInterpolator interpolator = new LinearInterpolator();

    // Relative to itself, so the arrow turns half a turn around its own centre.
    // FillAfter keeps the final angle after the 150 ms flip ends.
    this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.flipUpAnimation.setInterpolator(interpolator);
    this.flipUpAnimation.setDuration(150L);
    this.flipUpAnimation.setFillAfter(true);
    this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.flipDownAnimation.setInterpolator(interpolator);
    this.flipDownAnimation.setDuration(150L);
    this.flipDownAnimation.setFillAfter(true);
    this.pullLabel = pullLabel;
    this.releaseLabel = releaseLabel;
    this.refreshingLabel = refreshingLabel;

    // Direction 2 selects the up arrow, and any other value, including 0 or 1, falls through to
    // the down arrow.
    switch (direction)
    {
    case 2:
        this.arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
      break;
    default:
      this.arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
    }
  }

  public final void reset()
  {
    this.labelText.setText(this.pullLabel);
    this.arrowImage.setVisibility(View.VISIBLE);
    this.progressBar.setVisibility(View.GONE);
  }

  public final void flipToPull()
  {
    this.labelText.setText(this.pullLabel);
    // clearAnimation cancels any flip still running, so the new flip starts from -180 degrees
    // rather than a midway angle. After 150 ms, fillAfter leaves the arrow upright at 0.
    this.arrowImage.clearAnimation();
    this.arrowImage.startAnimation(this.flipDownAnimation);
  }

  public final void showRefreshing()
  {
    this.labelText.setText(this.refreshingLabel);
    this.arrowImage.clearAnimation();
    // INVISIBLE keeps the arrow's layout space while the progress bar is shown.
    this.arrowImage.setVisibility(View.INVISIBLE);
    this.progressBar.setVisibility(View.VISIBLE);
  }

  public final void flipToRelease()
  {
    this.labelText.setText(this.releaseLabel);
    this.arrowImage.clearAnimation();
    // Mirror of flipToPull: turns the arrow from 0 to -180 degrees, and fillAfter holds it there
    // until the next clearAnimation.
    this.arrowImage.startAnimation(this.flipUpAnimation);
  }

  public final void setTextColor(int color)
  {
    this.labelText.setTextColor(color);
  }

}
