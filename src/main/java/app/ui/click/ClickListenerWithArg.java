package app.ui.click;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.mediation.debugger.ui.testmode.a_2;
import com.inmobi.media.u7_2;
import com.syvalix.timepass.R;
import com.truecaller.android.sdk.c_2;

import app.dialogs.StreaksIntroDialog;
import app.io.PipContainer;
import app.io.PipPlayer;
import app.mediation.tasks.CallbackTask;
import app.platform.GameReelFragment;
import app.webview.GameFragment;

import java.lang.ref.WeakReference;

/**
 * Shared listener. mode decides how target is cast, so mode and target type must match.
 */
public final class ClickListenerWithArg implements View.OnClickListener
{

	public final int mode;
	public final Object target;

	public ClickListenerWithArg(Object target, int mode)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		int mode = this.mode;
		Object object = this.target;

		switch (mode)
		{
			case 0:
				PlayerControls.onControlsClick((PlayerControls)object, view);
				break;
			case 1:
				a_2.b((a_2)object, view);
				break;
			case 2:
				u7_2.a((u7_2)object, view);
				break;
			case 3:
				StreaksIntroDialog dialog = (StreaksIntroDialog)object;

				int defaultStyle = StreaksIntroDialog.defaultStyle;

				// The dialog is dismissed before onCloseClick runs.
				dialog.dismiss();

				dialog.onCloseClick.invoke(view);

				break;
			case 4:
				GameReelFragment fragment = (GameReelFragment)object;

				View preview = fragment.getBinding().preview;
				preview.setVisibility(8);

				break;
			case 5:
				GameFragment webView = (GameFragment)object;

				int index = GameFragment.DEFAULT_INDEX;
				GameFragment.ReturnToMenuAction returnToMenuAction = new GameFragment.ReturnToMenuAction(webView);
				webView.eventDispatcher.dispatch(returnToMenuAction);

				break;
			case 6:
				Activity activity = (Activity)object;
				WeakReference<ViewGroup> viewGroup = c_2.a;
				// startActivity throws ActivityNotFoundException if no app handles the VIEW
				// intent.
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.sdk_disclaimer_url))));
				break;
			case 7:
				PipPlayer pipPlayer = (PipPlayer) object;
				PipPlayer.Visibility state = pipPlayer.state;
				PipPlayer.Visibility pip = PipPlayer.Visibility.PARTIALLY_VISIBLE;
				PipPlayer.Visibility fullScreen = PipPlayer.Visibility.FULLY_VISIBLE;
				// Toggles between partially and fully visible. Any other state is left unchanged.
				if (state == pip)
				{
					pipPlayer.state = fullScreen;
					pipPlayer.updateVisibility();
				}
				else if (state == fullScreen)
				{
					pipPlayer.state = pip;
					pipPlayer.updateVisibility();
				}
				break;
			default:
				PipContainer container = (PipContainer) object;
				View thumbView = container.thumbView;
				// Acts only when both views exist and neither is currently VISIBLE.
				if (thumbView == null || container.iconView == null || thumbView.getVisibility() == 0 || container.iconView.getVisibility() == 0)
				{
					break;
				}

				MediaPlayer mediaPlayer = container.videoView.mediaPlayer;
				// mode is reused here as a playing flag: 1 if playing, 0 otherwise.
				mode = mediaPlayer != null && mediaPlayer.isPlaying() ? 1 : 0;
				// Not playing: show the thumbnail; playing: show the icon and schedule a follow-up
				if (mode == 0)
				{
					thumbView.setVisibility(0);
					container.iconView.setVisibility(8);
					container.thumbView.bringToFront();
				} else {
					View iconView = container.iconView;
					iconView.setVisibility(0);
					View hiddenView = container.thumbView;
					hiddenView.setVisibility(8);
					container.iconView.bringToFront();
					// The follow-up task is posted on the container to run 2000 ms later.
					container.postDelayed(new CallbackTask(container, 5), 2000L);
				}
		}

	}

}
