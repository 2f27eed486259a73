/*
 * Click handler whose behaviour is picked by kind, with target and extra holding the captured
 * objects. For kind 0 it loads the GameFragment's avatarUrl into its avatar image view through the
 * shared image loader, then cancels the bottom sheet dialog; any other kind does nothing.
 */
package app.webview;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import images.ImageLoader;
import images.ImageLoaders;
import requests.ImageRequest;
import runtime.Intrinsics;

public final class SwitchingClickListener implements View.OnClickListener {
    public final Object extra;
    public final Object target;
    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only case 0 exists; target must then be a GameFragment and extra a BottomSheetDialog, or
        // the casts throw ClassCastException.
        switch(this.kind) {
        case 0:
            GameFragment gameFragment = (GameFragment) this.target;
            BottomSheetDialog dialog = (BottomSheetDialog) this.extra;
            int defaultIndex = GameFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(gameFragment, "this$0");
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            ImageView imageView = gameFragment.avatarImageView;
            if (imageView != null) {
                String avatarUrl = gameFragment.avatarUrl;
                ImageLoader imageLoader = ImageLoaders.imageLoader(imageView.getContext());
                // The request is built against the image view's context, with avatarUrl as data
                // and the image view as target.
                ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                builder.data = avatarUrl;
                builder.target(imageView);
                imageLoader.enqueue(builder.build());
                // The dialog is cancelled as soon as enqueue returns; the order of these calls
                // does not wait on the image load.
                dialog.cancel();
                return;
            }
            // A null image view is reported as an uninitialized avatarImageView; the throw null
            // that follows ends the method should that call ever return.
            Intrinsics.throwUninitializedPropertyAccessException("avatarImageView");
            throw null;
        }
    }

    /**
     * kind selects the branch in onClick, and target and extra are cast according to that branch.
     */
    public SwitchingClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
