/*
 * Holds an int kind and an untyped payload so that run() can perform one of nine deferred actions,
 * with the payload cast to whatever that kind needs. Most kinds forward to a single call or
 * refresh a screen. Kind 7 attaches a badge overlay to its anchor view. The default branch
 * promotes a user flag into app-wide state.
 */
package app.callbacks3;

import app.insights.ResponseSyncTask;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import app.platform.GameReelFragment;

import com.inmobi.media.m1_2;
import com.inmobi.media.o8_2;
import com.inmobi.media.w7_2;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import games.GamesFragment;

import app.flows.AppSingleton;
import app.flows.DialogManager;

import badge.BadgeConfig;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.analytics.AppLifecycleHandler;

import runtime.Intrinsics;

import overlay.OverlayDrawable;

public final class MultiTask implements Runnable {
    public  final int kind;
    public  final Object payload;

    public MultiTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FrameLayout customParent = null;
        Object obj = this.payload;
        // Any kind outside 0 to 7 falls to the default branch (kind 8, tracking the activity that
        // started the SDK, is a lambda in AppSingleton.initialize now), which expects a ResponseSyncTask
        // payload.
        switch (this.kind) {
            case 0:
                m1_2.f((m1_2) obj);
                return;
            case 1:
                o8_2.b((WeakReference) obj);
                return;
            case 2:
                w7_2.b((w7_2) obj);
                return;
            case 3:
                // Throws if the handler is null, then lets it recompute its own state through
                // update().
                AppLifecycleHandler appLifecycleHandler = (AppLifecycleHandler) obj;
                Intrinsics.checkNotNullParameter(appLifecycleHandler, "this$0");
                appLifecycleHandler.update();
                return;
            case 4:
                GameReelFragment gameReelFragment = (GameReelFragment) obj;
                Intrinsics.checkNotNullParameter(gameReelFragment, "this$0");
                // Refreshes the reel fragment's content list through its view binding, after a
                // null check on the fragment.
                gameReelFragment.getBinding().contentList.refresh();
                return;
            case 5:
                ((GamesFragment) obj).reload(true);
                return;
            case 6:
                ShowOperationState.a((ShowOperationState) obj);
                return;
            case 7:
                BadgeConfig badgeConfig = (BadgeConfig) obj;
                OverlayDrawable overlayDrawable = badgeConfig.drawable;
                View view = badgeConfig.anchor;
                // The drawable's bounds are copied from the anchor's drawing rectangle, so the
                // badge covers the visible area of the view. Its coordinates are then updated
                // against that view.
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                overlayDrawable.setBounds(rect);
                overlayDrawable.updateCoordinates(view, null);
                // Prefer the custom parent as foreground host, else use the anchor's overlay
                Reference reference = overlayDrawable.customParentRef;
                if ((reference != null ? (FrameLayout) reference.get() : null) != null) {
                    Reference reference2 = overlayDrawable.customParentRef;
                    if (reference2 != null) {
                        customParent = (FrameLayout) reference2.get();
                    }
                    customParent.setForeground(overlayDrawable);
                    return;
                }
                // With no live custom parent, either because none is set or because it has been
                // collected, the drawable goes into the anchor view's own overlay.
                view.getOverlay().add(overlayDrawable);
                return;
            default:
                // The flag is looked up by the task's userId.
                String str = ((ResponseSyncTask) obj).userId;
                try {
                    JSONObject jSONObject = AppSingleton.getInstance().userFlags;
                    // It stops unless the flags object exists, holds the key, and its value is
                    // true. A value that is not a Boolean throws inside the try block and is
                    // caught below.
                    if (jSONObject == null || !jSONObject.has(str) || !((Boolean) jSONObject.get(str)).booleanValue()) {
                        return;
                    }
                    AppSingleton singleton = AppSingleton.getInstance();
                    // The flag is recorded on the singleton before the focus listener is attached,
                    // using the singleton's context.
                    singleton.isFlagged = Boolean.TRUE;
                    DialogManager.attachFocusListener(AppSingleton.getInstance().getContext());
                    return;
                } catch (Exception e2) {
                    // A lookup or cast failure is printed and then ignored, so the singleton is
                    // left unchanged.
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
