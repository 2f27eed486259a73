/*
 * Runs one of seven click actions, chosen by the integer mode fixed at construction, so one
 * listener class serves many unrelated buttons. On each click, onClick casts the stored target to
 * the type that mode expects and then acts on it.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.mediation.debugger.ui.testmode.a_2;
import com.inmobi.media.u7_2;
import com.syvalix.timepass.R;
import com.truecaller.android.sdk.c_2;

import app.dialogs.StreaksIntroDialog;
import app.platform.GameReelFragment;
import app.webview.GameFragment;

import java.lang.ref.WeakReference;

public final class ClickListenerWithArg implements View.OnClickListener
{

	public final int mode;
	public final Object target;

	/**
	 * The caller must pair each target with the mode that matches its type, because a mismatch
	 * only fails with ClassCastException when the view is clicked.
	 */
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

		// A mode outside 0 to 6 matches no case, so the click is ignored.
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

				dialog.dismiss();

				dialog.onCloseClick.invoke(view);

				break;
			case 4:
				GameReelFragment fragment = (GameReelFragment)object;

				View preview = fragment.getBinding().preview;
				// 8 is View.GONE, so the hidden preview also stops taking layout space.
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
				// If no installed app handles the ACTION_VIEW intent, startActivity throws
				// ActivityNotFoundException.
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.sdk_disclaimer_url))));
				break;
		}

	}

}
