/*
 * Runs the click action chosen by the mode given at construction, after casting the stored target
 * to the type that mode needs.
 */
package app.ui.click;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.inmobi.media.i9_2;
import com.truecaller.android.sdk.c_2;

import app.coins.TransactionDetailsSheet;
import app.flows.DialogManager;
import app.io.PipContainer;
import app.io.PipPlayer;

public final class MultiClickListener implements View.OnClickListener
{

	public final int mode;
	public final Object target;

	public MultiClickListener(Object target, int mode)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(View v)
	{
		int mode = this.mode;
		Object object = this.target;

		switch (mode)
		{
			case 0:
				PlayerControls.onControlsClick((PlayerControls)object, v);
				break;
			case 1:
				i9_2.a((i9_2)object, v);
				break;
			case 2:
				TransactionDetailsSheet target = (TransactionDetailsSheet)object;

				int style = TransactionDetailsSheet.DEFAULT_STYLE;

				Dialog dialog = target.getDialog();
				if (dialog != null)
				{
					dialog.cancel();
				}

				break;
			case 3:

				c_2.a((Activity) object);

				break;
			case 4:
				PipPlayer player = (PipPlayer) object;
				DialogManager.ActionCallback callback = player.callback;
				if (callback != null)
				{
					// Passes the item's id, null for the next four arguments and true for the last
					// two. Nothing is called when no callback is set.
					callback.onAction(player.item.id, null, null, null, null, true, true);
				}
				break;
			// Any mode other than 0 to 4 treats the target as a PipContainer. Playback stops, the
			// pip button is shown (0) and the close button is removed (8).
			default:
				PipContainer container = (PipContainer) object;
				container.videoView.stopPlayback();
				container.pipButton.setVisibility(0);
				container.closeButton.setVisibility(8);
		}

	}

}
