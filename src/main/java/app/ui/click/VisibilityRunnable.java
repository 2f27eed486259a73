/*
 * Runs either the owner's show animation or applies the owner's controlsVisible flag to the top
 * bar, the bottom bar's margin and time-bar state, and the owner's hiddenViews list.
 */
package app.ui.click;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.sdk.mediation.R;

import androidx.media3.ui.b_2;

import java.util.ArrayList;

public final class VisibilityRunnable implements Runnable
{
	public final int mode;
	public final PlayerControls owner;

	@Override public final void run()
	{
		int mode = this.mode;
		PlayerControls owner = this.owner;
		switch (mode)
		{
			case 0: owner.showAnimator.start();
				break;
			default: View topBar = owner.topBar;
				if (topBar != null) topBar.setVisibility(owner.controlsVisible ? 0 : 4); // visible : invisible
				View bottomBar = owner.bottomBar;
				if (bottomBar != null)
				{
					int def = owner.root.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
					if (layoutParams != null)
					{
						// The bottom margin is 0 when the flag is true, and otherwise the
						// exo_styled_progress_margin_bottom dimension. setLayoutParams is needed
						// to apply the change.
						layoutParams.bottomMargin = owner.controlsVisible ? 0 : def;
						bottomBar.setLayoutParams(layoutParams);
					}
					if (bottomBar instanceof b_2)
					{
						b_2 timeBar = (b_2) bottomBar;
						boolean visible = owner.controlsVisible;
						Rect bounds = timeBar.a;
						// The time bar's animator is cancelled before G and F are set directly. A
						// true flag sets G true and F 0, layoutMode 1 sets G false and F 0, and
						// every other mode except 3 sets G false and F 1.
						if (visible)
						{
							ValueAnimator animator = timeBar.E;
							if (animator.isStarted()) animator.cancel();
							timeBar.G = true;
							timeBar.F = 0.0F;
							timeBar.invalidate(bounds);
						}
						else
						{
							if (owner.layoutMode == 1)
							{
								ValueAnimator animator = timeBar.E;
								if (animator.isStarted()) animator.cancel();
								timeBar.G = false;
								timeBar.F = 0.0F;
								timeBar.invalidate(bounds);
							}
							else if (owner.layoutMode != 3)
							{
								ValueAnimator animator = timeBar.E;
								if (animator.isStarted()) animator.cancel();
								timeBar.G = false;
								timeBar.F = 1.0F;
								timeBar.invalidate(bounds);
							}
						}
					}
				}
				ArrayList arr = owner.hiddenViews;
				for (Object obj : arr)
				{
					((View) obj).setVisibility(owner.controlsVisible && PlayerControls.isExcluded((View) obj) ? 4 : 0);
				}
		}
	}

	public VisibilityRunnable(PlayerControls owner, int mode)
	{
		this.mode = mode;
		this.owner = owner;
	}
}
