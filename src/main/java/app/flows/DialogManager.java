/*
 * Builds and hands out the on-screen campaign surfaces: image floaters, modals, video pop-ups,
 * full-page dialogs and bottom sheets. It also builds a draggable floating button that shows the
 * current screen name and runs a bitmap capture of the activity when tapped. showCampaign switches
 * on the campaign's type string and builds the matching dialog from the campaign's root layout. It
 * then passes the host either two nulls or a DialogHandle wrapping the dialog, with the video
 * player state. showCampaign never calls show itself, so showing is left to whoever receives the
 * handle. Shared state lives in a lazily created singleton and in a static window-focus listener
 * that re-runs showFloatingButton; findScreenView locates a view inside a named fragment or the
 * activity's content root.
 */
package app.flows;

import app.types.DebugLog;

import app.actions.PendingAction;
import app.bottomsheet.BottomSheetCampaignDialog;
import app.collections.UiStyles;
import app.capture.BitmapTask;
import app.collections.ViewRefreshListener;
import app.fullpage.FullPageDialog;
import app.inapp2.CampaignMessage;
import app.inapp2.FloaterSettings;
import app.inapp2.OverlayLayout;
import app.inapp2.VideoSettings;
import app.insights.DelayedTask;
import app.io.DialogCancelListener;
import app.io.DialogGestureListener;
import app.io.MediaDialog;
import app.io.MediaUtils;
import app.io.PipContainer;
import app.io.PipManager;
import app.io.PipView;
import app.io.ScrollVisibilityListener;
import app.io.TapGestureListener;
import app.io.VideoPlayerState;
import app.io.ViewFactory;
import app.io.ViewFinder;
import app.modal.ModalDialog;
import app.registry.WeakListenerRegistry;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvalix.timepass.R;

import plotline.ui.FloatingButtonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds process-wide state for the current campaign behind a lazily created singleton, plus static
 * entry points that need no instance.
 */
public final class DialogManager {
    /**
     * Created on first use by getInstance; getCampaignName reads it through getInstance, so it is
     * never null there.
     */
    public static DialogManager instance;
    /**
     * Null until attachFocusListener first runs while the app singleton is ready; that null check
     * decides whether the button is shown at once.
     */
    public static ViewTreeObserver.OnWindowFocusChangeListener focusListener;
    /**
     * getInstance sets all four of these fields to null; of them only campaign is read in this
     * class, by getCampaignName.
     */
    public DialogHandle dialogHandle;
    public DelayedTask tracker;
    public CampaignMessage campaign;
    public RectF bounds;

    /**
     * Every call made from this class passes nulls for the middle four arguments and true for
     * animated. Close buttons pass the campaign id with dismiss true; handles pass their action
     * with instanceSingle as dismiss.
     */
    public interface ActionCallback {
        void onAction(String type, String id,
                      String variationId,
                      String actionHash,
                      String campaignId,
                      boolean animated,
                      boolean dismiss);
    }
    public interface DialogCallback {
    }
    /**
     * showCampaign casts every host it receives to FlowResultHandler before calling handleResult,
     * so a host of any other type makes the cast throw ClassCastException.
     */
    public interface DialogHost {
        void handleResult(DialogHandle dialog, VideoPlayerState state);
    }
    public interface CampaignListener {
        void onScreen(String screenName);
    }

    /**
     * One wrapper shape shared by all five dialog kinds, so callers can show, dismiss and query
     * any campaign the same way. No implementation here reads taskRunning.
     */
    public interface DialogHandle {
        void dismiss();
        boolean isShowing();
        void show();
        void dispatchAction(String action, boolean taskRunning, boolean instanceSingle);
    }

    /**
     * Returns the view matching optionValue inside the fragment whose simple class name equals
     * screenName, or inside the activity's content root. screenName must not be null, because
     * equals is called on it outside the try block.
     */
    public static View findScreenView(Activity activity, String screenName,
                                      String optionValue) {
        DebugLog.init();
        View view = null;
        // A null activity ends the search before any fragment or view is touched, so callers get
        // null rather than an exception.
        if (activity == null) {
            return null;
        }
        boolean isFromFallback = false;
        // The fragment search runs only for a non-empty screen name when the source type is
        // "NATIVE"; any other case searches the whole content view.
        if (!screenName.equals("") && AppSingleton.getInstance().sourceType.equals("NATIVE")) {
            try {
                // Each matching fragment overwrites view, so when several visible fragments share
                // the name, the last one in the list wins, even if its search returned null.
                for (Fragment fragment : (ArrayList<Fragment>) AppSingleton.getInstance().getFragments()) {
                    // A navigation host is replaced by its primary navigation fragment unless the
                    // caller asked for the host itself. That fragment may be null, hence the null
                    // check on the next line.
                    if (fragment.getClass().getSimpleName().equals("NavHostFragment") && !screenName.equals("NavHostFragment")) {
                        fragment = fragment.getChildFragmentManager().getPrimaryNavigationFragment();
                    }
                    if (fragment != null && fragment.getClass().getSimpleName().equals(screenName) && fragment.isVisible() && fragment.getView() != null) {
                        view = ViewFinder.findView(activity, fragment.getView(), optionValue);
                    }
                }
                // The active native fragment is consulted only when no listed fragment produced a
                // view; a hit there is flagged so the step after the try block is skipped.
                if (view == null) {
                    Fragment activeFragment = PipManager.findNativeFragment();
                    if (activeFragment != null && activeFragment.getClass().getSimpleName().equals(screenName)) {
                        view = ViewFinder.findView(activity, activeFragment.getView(), optionValue);
                        isFromFallback = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view = ViewFinder.findView(activity, activity.findViewById(android.R.id.content), optionValue);
        }
        if (view != null && !isFromFallback) {
            AppSingleton.getInstance();
        }
        return view;
    }

    /**
     * Returns "" rather than null when there is no current campaign or its id is null, so callers
     * can concatenate or compare it directly.
     */
    public static String getCampaignName() {
        CampaignMessage campaignMessage = getInstance().campaign;
        return (campaignMessage == null || campaignMessage.id == null) ? "" : getInstance().campaign.id;
    }

    /**
     * Lazily builds the singleton on first call; later calls return the same object without
     * touching its fields.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            DialogManager manager = new DialogManager();
            manager.dialogHandle = null;
            manager.tracker = null;
            manager.campaign = null;
            manager.bounds = null;
            instance = manager;
        }
        return instance;
    }

    /**
     * Does nothing until the app singleton reports ready. Each call refreshes every live
     * registered view listener, shows the button at once on the very first call, and then installs
     * a new focus listener on this activity's content view.
     */
    public static void attachFocusListener(final Activity activity) {
        if (AppSingleton.getInstance().isReady) {
            // Creates the shared registry on demand so the loop below always has a list to walk.
            if (WeakListenerRegistry.instance == null) {
                WeakListenerRegistry.instance = new WeakListenerRegistry();
            }
            WeakListenerRegistry registry = WeakListenerRegistry.instance;
            try {
                // References whose targets were collected yield null and are skipped. An exception
                // thrown by one refresh ends the loop for the remaining listeners.
                for (Object item : registry.listeners) {
                    ViewRefreshListener listener = (ViewRefreshListener) ((WeakReference) item).get();
                    if (listener != null) {
                        listener.refresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On first attach there is no listener yet, so the button is shown immediately; on
            // later calls showing waits for the next focus change.
            if (focusListener == null) {
                showFloatingButton(activity);
            }
            // Any focus change, gained or lost, re-runs showFloatingButton for the activity
            // captured here; focusListener is replaced with a new object on every call.
            focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public final void onWindowFocusChanged(boolean hasFocus) {
                    DialogManager.showFloatingButton(activity);
                }
            };
            activity.findViewById(android.R.id.content).getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
        }
    }

    /**
     * Shows the floating button for the activity, places it, wires its tap to a delayed capture,
     * and binds its label to the current screen name. Any exception is printed, which can leave
     * the button partly set up.
     */
    public static void showFloatingButton(final Activity activity) {
        try {
            // Captured before FloatingButtonDialog.show so that it records whether a dialog
            // instance existed before this call.
            boolean wasShowing = FloatingButtonDialog.instance != null;
            final FloatingButtonDialog floatingDialog = FloatingButtonDialog.show(activity);
            if (!floatingDialog.isShowing()) {
                floatingDialog.show();
            }
            // An existing button keeps its saved coordinates. A new one starts at the left edge
            // and is vertically centered: with screenHeight 2000 and frameHeight 200, lastY is
            // (2000 - 200) / 2 = 900.
            if (wasShowing) {
                float savedX = FloatingButtonDialog.lastX;
                float savedY = FloatingButtonDialog.lastY;
                floatingDialog.moveTo((int) savedX, (int) savedY);
            } else {
                FloatingButtonDialog.lastX = 0.0f;
                FloatingButtonDialog.lastY = (floatingDialog.screenHeight - FloatingButtonDialog.frameHeight) / 2.0f;
                floatingDialog.moveTo((int) FloatingButtonDialog.lastX, (int) FloatingButtonDialog.lastY);
            }
            // The click listener is set again on every call, so only the listener from the latest
            // call is attached.
            floatingDialog.container.setOnClickListener(view -> {
                // The dialog is dismissed only if it is showing; the capture runs either way,
                // a second later, so the button is not in the picture.
                if (floatingDialog.isShowing()) {
                    floatingDialog.dismiss();
                }
                DelayedTask delayedTask = new DelayedTask(() -> new BitmapTask(activity, floatingDialog).capture(), 1);
                // Running on THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks
                // instead of queuing behind them on the default serial executor.
                delayedTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            });
            final TextView screenNameText = (TextView) floatingDialog.container.findViewById(R.id.plotlinefloatingbutton_screen_name);
            String screenName = AppSingleton.getInstance().screenName;
            // A missing name shows as empty text, and a leading "a:" is stripped, so "a:Home" is
            // displayed as "Home".
            if (screenName == null) {
                screenName = "";
            } else if (screenName.startsWith("a:")) {
                screenName = screenName.substring(2);
            }
            screenNameText.setText(screenName);
            // Later screen-name updates pushed through headerHolder go straight into this label
            // via the TextView's setText.
            AppSingleton.getInstance().headerHolder = screenNameText::setText;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog for newCampaign.type and reports it to the host exactly once; a failed
     * build reports two nulls. newCampaign must not be null, since its type is read first. An
     * unrecognized type falls through to default without calling the host at all.
     */
    public static void showCampaign(final CampaignMessage newCampaign, final Activity activity, final ActionCallback actionCallback, DialogHost dialogHost, VideoPlayerState videoPlayerState) {
        switch (newCampaign.type) {
            case "FLOATER": {
                // reading the static field initializes the class
                int UNSET = PipView.UNSET;
                PipView pip;
                // Because && binds tighter than ||, the size test rejects the floater only when
                // the first layout's width and height are both zero. Width 0 with height 50
                // passes; so do two image layouts of any other size.
                if (activity == null || !newCampaign.enabled || !newCampaign.root.valid || newCampaign.root.layouts.size() < 2
                        || !((OverlayLayout) newCampaign.root.layouts.get(0)).layoutType.equals("IMAGE")
                        || !((OverlayLayout) newCampaign.root.layouts.get(1)).layoutType.equals("IMAGE")
                        || ((OverlayLayout) newCampaign.root.layouts.get(0)).width.intValue() == 0
                        && ((OverlayLayout) newCampaign.root.layouts.get(0)).height.intValue() == 0) {
                    pip = null;
                } else {
                    final PipView pip2 = new PipView(activity, R.style.plotline_pip_transparent);
                    // The floater starts expanded, fully visible and notionally on the right; the
                    // alignX check below may move it to the left.
                    pip2.collapsed = Boolean.FALSE;
                    pip2.state = PipView.VisibilityState.FULLY_VISIBLE;
                    pip2.mainRight = true;
                    pip2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    pip2.getWindow().setFlags(8, 8);
                    OverlayLayout root = newCampaign.root;
                    pip2.layout = root;
                    pip2.campaign = newCampaign;
                    int screenHeight = MediaUtils.getScreenHeight();
                    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    pip2.screenWidth = screenWidth;
                    // The root margin array is read in the order top, right, bottom, left and
                    // converted from dp to pixels.
                    int marginTop = (int) MediaUtils.dpToPx(newCampaign.root.margin[0]);
                    int marginRight = (int) MediaUtils.dpToPx(newCampaign.root.margin[1]);
                    int marginBottom = (int) MediaUtils.dpToPx(newCampaign.root.margin[2]);
                    int marginLeft = (int) MediaUtils.dpToPx(newCampaign.root.margin[3]);
                    int childMarginRight = (int) MediaUtils.dpToPx(((OverlayLayout) root.layouts.get(0)).margin[1]);
                    ArrayList layouts = root.layouts;
                    int childMarginLeft = (int) MediaUtils.dpToPx(((OverlayLayout) layouts.get(0)).margin[3]);
                    int imageHeight = (int) MediaUtils.dpToPx(((OverlayLayout) layouts.get(0)).height.intValue());
                    // Both widths come from the same first-layout width and inner margins; they
                    // differ only in which outer margin is passed, left for startWidth and right
                    // for endWidth.
                    int startWidth = PipContainer.computeSize((int) MediaUtils.dpToPx(((OverlayLayout) layouts.get(0)).width.intValue()), marginLeft, childMarginLeft, childMarginRight);
                    int endWidth = PipContainer.computeSize((int) MediaUtils.dpToPx(((OverlayLayout) layouts.get(0)).width.intValue()), marginRight, childMarginLeft, childMarginRight);
                    // The two x offsets are mirror images of half the width left beside the
                    // window. With screenWidth 1080 and both widths 280, leftX is -400 and rightX
                    // is 400.
                    pip2.leftX = (-(screenWidth - startWidth)) / 2;
                    pip2.rightX = (screenWidth - endWidth) / 2;
                    pip2.callback = actionCallback;
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(0);
                    // A GradientDrawable colored 0 is fully transparent, so only the floater's own
                    // views are visible.
                    pip2.getWindow().setBackgroundDrawable(gradientDrawable);
                    WindowManager.LayoutParams attributes = pip2.getWindow().getAttributes();
                    attributes.width = -2;
                    attributes.height = -2;
                    // These sizes are overridden by the setLayout call further down, which fixes
                    // the window at the chosen width and the image height.
                    pip2.getWindow().setAttributes(attributes);
                    pip2.container = new FrameLayout(pip2.getContext());
                    pip2.container.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                    final WindowManager.LayoutParams position = pip2.getWindow().getAttributes();
                    position.gravity = 0;
                    // alignX "START" takes the left offset and the left-to-right animation. Any
                    // other value takes the right offset and the right-to-left animation, and
                    // swaps the window width to endWidth to match that side.
                    if (newCampaign.root.alignX.equals("START")) {
                        position.x = pip2.leftX;
                        pip2.mainRight = false;
                        pip2.getWindow().getAttributes().windowAnimations = R.style.plotline_dialog_animation_left_to_right;
                    } else {
                        position.x = pip2.rightX;
                        pip2.mainRight = true;
                        pip2.getWindow().getAttributes().windowAnimations = R.style.plotline_dialog_animation_right_to_left;
                        startWidth = endWidth;
                    }
                    // y is also measured as half the leftover height. With screenHeight 2000 and
                    // imageHeight 200, "BOTTOM" gives 900 - marginBottom; any other value gives
                    // -900 + marginTop.
                    if (newCampaign.root.alignY.equals("BOTTOM")) {
                        position.y = ((screenHeight - imageHeight) / 2) - marginBottom;
                    } else {
                        position.y = ((-(screenHeight - imageHeight)) / 2) + marginTop;
                    }
                    pip2.getWindow().setAttributes(position);
                    pip2.getWindow().setLayout(startWidth, imageHeight);
                    if (layouts.size() >= 2) {
                        // The first layout is the main image, and its touches go to the PipView
                        // itself. If it cannot be built, the secondary view, close button, content
                        // view and setup are all skipped, but the floater is still handed to the
                        // host.
                        View mainView = ViewFactory.createView(pip2.getContext(), (OverlayLayout) layouts.get(0), newCampaign, actionCallback, false);
                        if (mainView != null) {
                            mainView.setOnTouchListener(pip2);
                            pip2.container.addView(mainView);
                            View secondaryView = ViewFactory.createView(pip2.getContext(), (OverlayLayout) layouts.get(1), newCampaign, actionCallback, false);
                            pip2.secondaryView = secondaryView;
                            pip2.container.addView(secondaryView);
                            final FloaterSettings floaterSettings = root.floaterSettings;
                            // A close button is added only when the floater settings enable it. It
                            // is placed with gravity 8388661 and sized from the settings' dp
                            // values.
                            if (floaterSettings.enabled) {
                                ImageView closeButton = new ImageView(pip2.getContext());
                                MediaUtils.loadImage(floaterSettings.imageUrl, pip2.getContext(), closeButton);
                                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams((int) MediaUtils.dpToPx(floaterSettings.width), (int) MediaUtils.dpToPx(floaterSettings.height));
                                closeParams.gravity = 8388661;
                                closeButton.setLayoutParams(closeParams);
                                pip2.container.addView(closeButton);
                                closeButton.setOnClickListener(view -> {
                                    // Closing the floater reports a close of its step.
                                    pip2.dismiss();
                                    if (actionCallback != null) {
                                        actionCallback.onAction(newCampaign.id, null, null, null, null, true, true);
                                    }
                                });
                            }
                            pip2.setContentView(pip2.container);
                            // Tapping the secondary view toggles between partially and fully
                            // visible. The scroll-hidden states are left unchanged, so a tap
                            // during scrolling does nothing.
                            pip2.secondaryView.setOnClickListener(view -> {
                                PipView.VisibilityState state = pip2.state;
                                if (state == PipView.VisibilityState.PARTIALLY_VISIBLE) {
                                    pip2.state = PipView.VisibilityState.FULLY_VISIBLE;
                                    pip2.updateVisibility();
                                } else if (state == PipView.VisibilityState.FULLY_VISIBLE) {
                                    pip2.state = PipView.VisibilityState.PARTIALLY_VISIBLE;
                                    pip2.updateVisibility();
                                }
                            });
                            pip2.setup();
                        }
                    }
                    // The tap detector is attached whether or not the main view was built.
                    pip2.gestureDetector = new GestureDetector(pip2.getContext(), new TapGestureListener(pip2));
                    // new Handler() binds to the calling thread's Looper, so showCampaign must run
                    // on a thread that has one, typically the main thread.
                    final Handler handler = new Handler();
                    // Once scrolling has stopped, the floater comes back in the state it was hidden
                    // from.
                    final Runnable scrollTask = () -> {
                        if (pip2.state == PipView.VisibilityState.FULLY_HIDDEN) {
                            pip2.state = PipView.VisibilityState.FULLY_VISIBLE;
                        } else if (pip2.state == PipView.VisibilityState.PARTIALLY_VISIBLE_HIDDEN) {
                            pip2.state = PipView.VisibilityState.PARTIALLY_VISIBLE;
                        }
                        pip2.updateVisibility();
                    };
                    // The listener is registered on the activity's decor view, so every scroll in
                    // the activity can hide the floater and schedule scrollTask on this handler.
                    final ScrollVisibilityListener scrollVisibilityListener = new ScrollVisibilityListener(pip2, handler, scrollTask);
                    activity.getWindow().getDecorView().getViewTreeObserver().addOnScrollChangedListener(scrollVisibilityListener);
                    pip = pip2;
                }
                // The host hears about a failed floater through the same call, with both arguments
                // null, so it need not separate the failure cases.
                if (pip == null) {
                    ((FlowResultHandler) dialogHost).handleResult(null, null);
                    return;
                }
                final PipView shownPip = pip;
                ((FlowResultHandler) dialogHost).handleResult(new DialogHandle() {
                    @Override
                    public final boolean isShowing() {
                        return shownPip.isShowing();
                    }

                    @Override
                    public final void show() {
                        shownPip.show();
                    }

                    @Override
                    public final void dismiss() {
                        try {
                            shownPip.dismiss();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public final void dispatchAction(String action, boolean taskRunning, boolean instanceSingle) {
                        if (actionCallback != null) {
                            actionCallback.onAction(action, null, null, null, null, true, instanceSingle);
                        }
                    }
                }, videoPlayerState);
                break;
            }
            case "MODAL": {
                // The modal inflates a shared dialog layout and gets its campaign content from
                // ViewFactory.createRootView; cancelling reports through DialogCancelListener.
                ModalDialog modalDialog = new ModalDialog(activity, R.style.plotline_dialog_transparent);
                modalDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.plotline_dialog_layout, (ViewGroup) null));
                modalDialog.setOnCancelListener(new DialogCancelListener(actionCallback, newCampaign));
                modalDialog.campaign = newCampaign;
                modalDialog.callback = actionCallback;
                View contentView = ViewFactory.createRootView(activity, newCampaign, actionCallback);
                // Without content the modal is discarded and the host receives nulls; the partly
                // built dialog is never shown.
                if (contentView == null) {
                    modalDialog = null;
                } else {
                    final LinearLayout dialogLayout = (LinearLayout) modalDialog.findViewById(R.id.ll_dialog_layout);
                    final CampaignMessage shownCampaign = modalDialog.campaign;
                    if (shownCampaign != null) {
                        // The hex check guards Color.parseColor, which throws
                        // IllegalArgumentException for text it cannot parse.
                        if (UiStyles.isHexColor(shownCampaign.root.styles.bgColor)) {
                            dialogLayout.setBackgroundColor(Color.parseColor(modalDialog.campaign.root.styles.bgColor));
                        }
                        // A non-zero radius replaces that background with a shape in which all
                        // eight radii (four corners, x and y each) are equal. The shape is only
                        // applied when backgroundColor also passes the hex check.
                        if (modalDialog.campaign.root.styles.borderRadius.intValue() != 0 && UiStyles.isHexColor(shownCampaign.root.styles.bgColor)) {
                            float radius = MediaUtils.dpToPx(modalDialog.campaign.root.styles.borderRadius.intValue());
                            ShapeDrawable roundedBackground = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
                            roundedBackground.getPaint().setColor(Color.parseColor(modalDialog.campaign.root.styles.bgColor));
                            dialogLayout.setBackground(roundedBackground);
                        }
                        dialogLayout.addView(contentView);
                        // A web view found inside the content gets a requestLayout posted to its
                        // queue, so it lays out again after the current layout pass.
                        modalDialog.webView = ModalDialog.findWebView(contentView);
                        if (modalDialog.webView != null) {
                            modalDialog.webView.post(modalDialog.webView::requestLayout);
                        }
                    } else {
                        try {
                            modalDialog.dismiss();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                if (modalDialog == null) {
                    ((FlowResultHandler) dialogHost).handleResult(null, null);
                    return;
                }
                // Unlike the floater handle, this handle guards show as well as dismiss, and
                // isShowing checks for null first.
                final ModalDialog shownModal = modalDialog;
                ((FlowResultHandler) dialogHost).handleResult(new DialogHandle() {
                    @Override
                    public final boolean isShowing() {
                        return shownModal != null && shownModal.isShowing();
                    }

                    @Override
                    public final void show() {
                        try {
                            shownModal.show();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public final void dismiss() {
                        try {
                            shownModal.dismiss();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public final void dispatchAction(String action, boolean taskRunning, boolean instanceSingle) {
                        if (actionCallback != null) {
                            actionCallback.onAction(action, null, null, null, null, true, instanceSingle);
                        }
                    }
                }, videoPlayerState);
                break;
            }
            case "PIPVIDEO": {
                // reading the static field initializes the class
                int UNSET = MediaDialog.UNSET;
                MediaDialog mediaDialog = null;
                // The dialog is built only when MediaDialog.hasVideo returns false for the root;
                // otherwise mediaDialog stays null and the host receives nulls.
                if (!MediaDialog.hasVideo(newCampaign.root)) {
                    mediaDialog = new MediaDialog(activity, R.style.plotline_pip_transparent);
                    // These defaults apply until calculateVideoSize runs below. A 300 by 300
                    // window results if that call leaves targetWidth and targetHeight unchanged.
                    mediaDialog.targetWidth = 300.0f;
                    mediaDialog.targetHeight = 300.0f;
                    mediaDialog.expanded = Boolean.FALSE;
                    mediaDialog.innerMargin = 0;
                    mediaDialog.scale = 1.0f;
                    mediaDialog.mediaInfo = new VideoSettings();
                    mediaDialog.videoMode = true;
                    mediaDialog.adData = null;
                    mediaDialog.getWindow().setFlags(8, 8);
                    mediaDialog.callback = actionCallback;
                    mediaDialog.adItem = newCampaign;
                    mediaDialog.screenHeight = MediaUtils.getScreenHeight();
                    mediaDialog.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    mediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // The first layout's action is stored on the dialog. When it has both a
                    // non-empty name and value, videoMode turns off, and the expand and minimize
                    // buttons are then not added.
                    if (newCampaign.root.layouts.size() > 0) {
                        PendingAction pendingAction = ((OverlayLayout) newCampaign.root.layouts.get(0)).onAction;
                        mediaDialog.adData = pendingAction;
                        if (!pendingAction.value.isEmpty() && !pendingAction.name.isEmpty()) {
                            mediaDialog.videoMode = false;
                        }
                    }
                    // Corner radius and margins move from the campaign root onto the dialog and
                    // are zeroed on the root, so createRootView builds content without them. The
                    // campaign object itself is changed, so building it again reads radius 0 and
                    // zero margins.
                    mediaDialog.cornerRadius = newCampaign.root.styles.borderRadius;
                    newCampaign.root.styles.borderRadius = 0;
                    mediaDialog.topOffset = (int) MediaUtils.dpToPx(newCampaign.root.margin[0]);
                    mediaDialog.endMargin = (int) MediaUtils.dpToPx(newCampaign.root.margin[1]);
                    mediaDialog.bottomOffset = (int) MediaUtils.dpToPx(newCampaign.root.margin[2]);
                    mediaDialog.startMargin = (int) MediaUtils.dpToPx(newCampaign.root.margin[3]);
                    newCampaign.root.margin[0] = 0;
                    newCampaign.root.margin[1] = 0;
                    newCampaign.root.margin[2] = 0;
                    newCampaign.root.margin[3] = 0;
                    mediaDialog.setOnCancelListener(new DialogCancelListener(actionCallback, newCampaign));
                    // Must run before setLayout below, which sizes the window from targetWidth and
                    // targetHeight.
                    mediaDialog.calculateVideoSize(newCampaign.root);
                    final FrameLayout frameLayout = new FrameLayout(activity);
                    mediaDialog.container = frameLayout;
                    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    mediaDialog.getWindow().setLayout((int) mediaDialog.targetWidth, (int) mediaDialog.targetHeight);
                    GradientDrawable background = new GradientDrawable();
                    mediaDialog.background = background;
                    background.setColor(0);
                    // videoX holds the minimum icon size and videoY the maximum. The expand button
                    // uses the minimum, the minimize button the maximum, and the close button
                    // videoX again.
                    int iconSize = (int) MediaUtils.dpToPx(mediaDialog.mediaInfo.minPipIconSize);
                    mediaDialog.videoX = iconSize;
                    mediaDialog.videoY = (int) MediaUtils.dpToPx(mediaDialog.mediaInfo.maxPipIconSize);
                    int iconMargin = (int) MediaUtils.dpToPx(mediaDialog.mediaInfo.pipIconMargin);
                    mediaDialog.videoInset = iconMargin;
                    // Expand and minimize both call toggleExpand, so either button flips the same
                    // expanded state.
                    ImageView expandButton = MediaUtils.createImageView(activity, mediaDialog.mediaInfo.expandUrl, iconSize, 53, iconMargin, iconMargin, 0, 0);
                    mediaDialog.primaryView = expandButton;
                    ImageView minimizeButton = MediaUtils.createImageView(activity, mediaDialog.mediaInfo.minimizeUrl, mediaDialog.videoY, 53, mediaDialog.videoInset + mediaDialog.innerMargin, iconMargin, 0, 0);
                    mediaDialog.secondaryView = minimizeButton;
                    ImageView closeButton = MediaUtils.createImageView(activity, mediaDialog.mediaInfo.closeButtonUrl, mediaDialog.videoX, 51, iconMargin, 0, 0, iconMargin);
                    mediaDialog.ringView = closeButton;
                    // The root view is built only after the margins and radius were zeroed above;
                    // the video container inside it becomes the dialog's controller.
                    View contentView = ViewFactory.createRootView(activity, newCampaign, actionCallback);
                    mediaDialog.contentView = contentView;
                    mediaDialog.controller = ViewFactory.findVideoContainer(contentView);
                    final MediaDialog expandTarget = mediaDialog;
                    // A null content view does not discard this dialog. It is still handed to the
                    // host with an empty container and no content view set.
                    if (contentView != null) {
                        frameLayout.addView(contentView);
                        if (expandButton != null && mediaDialog.videoMode) {
                            frameLayout.addView(expandButton);
                            expandButton.setOnClickListener(view -> expandTarget.toggleExpand());
                        }
                        if (minimizeButton != null && mediaDialog.videoMode) {
                            frameLayout.addView(minimizeButton);
                            minimizeButton.setOnClickListener(view -> expandTarget.toggleExpand());
                        }
                        if (closeButton != null) {
                            frameLayout.addView(closeButton);
                            // This close button only reports the close through the callback with
                            // dismiss true; unlike the floater's close button, it does not dismiss
                            // the dialog here.
                            closeButton.setOnClickListener(view -> {
                                // Closing the video reports a close of its step.
                                if (actionCallback != null) {
                                    actionCallback.onAction(newCampaign.id, null, null, null, null, true, true);
                                }
                            });
                        }
                        mediaDialog.getWindow().setElevation(10.0f);
                        mediaDialog.setContentView(frameLayout);
                        // applyLayout runs after setContentView, so the container is already
                        // attached to the window when it is laid out.
                        mediaDialog.applyLayout();
                        if (newCampaign.root.alignX.equals("START")) {
                            mediaDialog.getWindow().getAttributes().windowAnimations = R.style.plotline_dialog_animation_left_to_right;
                        } else {
                            mediaDialog.getWindow().getAttributes().windowAnimations = R.style.plotline_dialog_animation_right_to_left;
                        }
                        // Gestures on the video are routed with the callback and campaign, so
                        // swipes can report actions the same way the buttons do.
                        mediaDialog.gestureDetector = new GestureDetector(activity, new DialogGestureListener(mediaDialog, actionCallback, newCampaign));
                    }
                }
                if (mediaDialog == null) {
                    ((FlowResultHandler) dialogHost).handleResult(null, null);
                    return;
                }
                final MediaDialog shownMedia = mediaDialog;
                ((FlowResultHandler) dialogHost).handleResult(new DialogHandle() {
                    @Override
                    public final boolean isShowing() {
                        return shownMedia != null && shownMedia.isShowing();
                    }

                    @Override
                    public final void show() {
                        shownMedia.show();
                    }

                    @Override
                    public final void dismiss() {
                        try {
                            shownMedia.dismiss();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public final void dispatchAction(String action, boolean taskRunning, boolean instanceSingle) {
                        if (actionCallback != null) {
                            actionCallback.onAction(action, null, null, null, null, true, instanceSingle);
                        }
                    }
                }, videoPlayerState);
                break;
            }
            case "FULLPAGEMODAL": {
                // The full-page dialog uses the platform's black full-screen theme without a title
                // bar, so the content covers the whole screen.
                FullPageDialog fullPageDialog = new FullPageDialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                fullPageDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.plotline_full_page_dialog, (ViewGroup) null));
                fullPageDialog.setOnCancelListener(new DialogCancelListener(actionCallback, newCampaign));
                fullPageDialog.getWindow().getAttributes().windowAnimations = R.style.plotline_dialog_animation;
                fullPageDialog.campaign = newCampaign;
                fullPageDialog.callback = actionCallback;
                View contentView = ViewFactory.createRootView(activity, newCampaign, actionCallback);
                if (contentView == null) {
                    fullPageDialog = null;
                } else {
                    final LinearLayout dialogLayout = (LinearLayout) fullPageDialog.findViewById(R.id.ll_dialog_layout);
                    final CampaignMessage shownCampaign = fullPageDialog.campaign;
                    if (shownCampaign != null) {
                        if (UiStyles.isHexColor(shownCampaign.root.styles.bgColor)) {
                            dialogLayout.setBackgroundColor(Color.parseColor(fullPageDialog.campaign.root.styles.bgColor));
                        }
                        // Only the top corners are rounded: the first four radii are the top-left
                        // and top-right x and y values, and the bottom four are 0. The shape is
                        // applied only when the color also passes the hex check.
                        if (fullPageDialog.campaign.root.styles.borderRadius.intValue() != 0 && UiStyles.isHexColor(shownCampaign.root.styles.bgColor)) {
                            float radius = MediaUtils.dpToPx(fullPageDialog.campaign.root.styles.borderRadius.intValue());
                            ShapeDrawable roundedBackground = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f}, null, null));
                            roundedBackground.getPaint().setColor(Color.parseColor(fullPageDialog.campaign.root.styles.bgColor));
                            dialogLayout.setBackground(roundedBackground);
                        }
                        dialogLayout.addView(contentView);
                    } else {
                        try {
                            fullPageDialog.dismiss();
                        } catch (Exception exception2) {
                            exception2.printStackTrace();
                        }
                    }
                }
                // As with the modal, a missing content view discards the dialog and the host
                // receives nulls.
                if (fullPageDialog == null) {
                    ((FlowResultHandler) dialogHost).handleResult(null, null);
                    return;
                }
                final FullPageDialog shownFullPage = fullPageDialog;
                ((FlowResultHandler) dialogHost).handleResult(new DialogHandle() {
                    @Override
                    public final boolean isShowing() {
                        return shownFullPage != null && shownFullPage.isShowing();
                    }

                    @Override
                    public final void show() {
                        shownFullPage.show();
                    }

                    @Override
                    public final void dismiss() {
                        try {
                            shownFullPage.dismiss();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public final void dispatchAction(String action, boolean taskRunning, boolean instanceSingle) {
                        if (actionCallback != null) {
                            actionCallback.onAction(action, null, null, null, null, true, instanceSingle);
                        }
                    }
                }, videoPlayerState);
                break;
            }
            case "BOTTOMSHEET": {
                // The bottom sheet reuses the modal's inflated layout and background rules, and
                // adds its own sheet behavior below.
                BottomSheetCampaignDialog bottomSheet = new BottomSheetCampaignDialog(activity, R.style.plotline_modal_transparent);
                bottomSheet.setContentView(LayoutInflater.from(activity).inflate(R.layout.plotline_dialog_layout, (ViewGroup) null));
                bottomSheet.setOnCancelListener(new DialogCancelListener(actionCallback, newCampaign));
                bottomSheet.campaign = newCampaign;
                bottomSheet.callback = actionCallback;
                View contentView = ViewFactory.createRootView(activity, newCampaign, actionCallback);
                if (contentView == null) {
                    bottomSheet = null;
                } else {
                    LinearLayout dialogLayout = (LinearLayout) bottomSheet.findViewById(R.id.ll_dialog_layout);
                    CampaignMessage shownCampaign = bottomSheet.campaign;
                    if (shownCampaign != null) {
                        if (UiStyles.isHexColor(shownCampaign.root.styles.bgColor)) {
                            dialogLayout.setBackgroundColor(Color.parseColor(bottomSheet.campaign.root.styles.bgColor));
                        }
                        if (bottomSheet.campaign.root.styles.borderRadius.intValue() != 0 && UiStyles.isHexColor(shownCampaign.root.styles.bgColor)) {
                            float radius = MediaUtils.dpToPx(bottomSheet.campaign.root.styles.borderRadius.intValue());
                            // As for the full-page dialog, only the top two corners are rounded,
                            // so the flat bottom edge meets the screen's bottom edge.
                            ShapeDrawable roundedBackground = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f}, null, null));
                            roundedBackground.getPaint().setColor(Color.parseColor(bottomSheet.campaign.root.styles.bgColor));
                            dialogLayout.setBackground(roundedBackground);
                        }
                        dialogLayout.addView(contentView);
                        try {
                            // The sheet's behavior is put in state 3. When the configuration
                            // orientation equals 2, its maximum width is capped at the root's
                            // landscapeWidth converted from dp.
                            bottomSheet.getBehavior().setState(3);
                            if (bottomSheet.getContext().getResources().getConfiguration().orientation == 2) {
                                int landscapeWidth = (int) MediaUtils.dpToPx(bottomSheet.campaign.root.landscapeWidth.intValue());
                                bottomSheet.getBehavior().setMaxWidth(landscapeWidth);
                            }
                        } catch (Exception exception3) {
                            exception3.printStackTrace();
                        }
                    } else {
                        try {
                            bottomSheet.dismiss();
                        } catch (Exception exception4) {
                            exception4.printStackTrace();
                        }
                    }
                }
                if (bottomSheet == null) {
                    ((FlowResultHandler) dialogHost).handleResult(null, null);
                    return;
                }
                // The handle guards only dismiss; a failing show propagates to the caller.
                final BottomSheetCampaignDialog shownSheet = bottomSheet;
                ((FlowResultHandler) dialogHost).handleResult(new DialogHandle() {
                    @Override
                    public final boolean isShowing() {
                        return shownSheet != null && shownSheet.isShowing();
                    }

                    @Override
                    public final void show() {
                        shownSheet.show();
                    }

                    @Override
                    public final void dismiss() {
                        try {
                            shownSheet.dismiss();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public final void dispatchAction(String action, boolean taskRunning, boolean instanceSingle) {
                        if (actionCallback != null) {
                            actionCallback.onAction(action, null, null, null, null, true, instanceSingle);
                        }
                    }
                }, videoPlayerState);
                break;
            }
            // An unknown campaign type builds nothing and never calls the host, so a caller
            // waiting on handleResult gets no reply.
            default:
                break;
        }
    }
}
