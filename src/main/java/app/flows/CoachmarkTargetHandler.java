/*
 * Turns a located target view into a displayable handle for one flow step, chosen by campaign
 * type. A null target reports a null result. An off-screen target also empties the step
 * navigator's list first. For a visible target, its rectangle is stored on DialogManager, and then
 * one of three things is built. COACHMARK builds a CoachmarkPanel from a CoachmarkStyle filled in
 * from the layout. TOOLTIP, SPOTLIGHT and BANNER configure an OverlayView.OverlayBuilder. BADGE
 * wraps the element's view in a BadgeConfig. The built handle goes to the FlowResultHandler, which
 * shows it. Show, hide and close events from the coachmark come back through the
 * FlowActionHandler.
 */
package app.flows;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.badge.BadgeConfig;
import app.callbacks2.DispatchCallback2;
import app.coachmark.CoachmarkPanel;
import app.coachmark.CoachmarkStyle;
import app.collections.FontLoader;
import app.collections.UiStyles;
import app.graphics.ColorMath;
import app.handlers.ConfigAction;
import app.inapp2.ActionConfig;
import app.inapp2.CampaignManager;
import app.inapp2.CampaignManager.StepNavigatorRef;
import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;
import app.inapp2.TextStyle;
import app.io.MediaUtils;
import app.io.PipManager;
import app.io.RectCallback;
import app.io.VideoPlayerState;
import app.io.ViewFactory;
import app.io.ViewFinder;
import app.overlay.ArrowDrawable;
import app.overlay.OverlayView;
import app.target.TargetView;

import com.syvalix.timepass.R;

import java.util.Arrays;

public final class CoachmarkTargetHandler implements RectCallback {

    public final Activity activity;
    public final DialogManager.ActionCallback actionHandler;
    public final VideoPlayerState audio;
    public final CampaignMessage flowConfig;
    public final DialogManager.DialogCallback listener;
    public final DialogManager.DialogHost resultCallback;

    /**
     * The parameters are the concrete handler classes, which is why onRect can cast resultCallback
     * back to FlowResultHandler; dialogCallback may be null, and that case is checked before use.
     */
    public CoachmarkTargetHandler(FlowResultHandler resultHandler, VideoPlayerState videoPlayer, CampaignMessage flowConfig, Activity activity, DialogManager.DialogCallback dialogCallback, FlowActionHandler actionHandler) {
        this.resultCallback = resultHandler;
        this.audio = videoPlayer;
        this.flowConfig = flowConfig;
        this.activity = activity;
        this.listener = dialogCallback;
        this.actionHandler = actionHandler;
    }

    @Override
    public final void onRect(TargetView target) {
        // A missing target reports a null result, which makes FlowResultHandler mark the flow
        // inactive; the step list is left untouched here.
        if (target == null) {
            ((FlowResultHandler) resultCallback).handleResult(null, audio);
            return;
        }
        // Both rectangles come from identical calls with the layout offsets. rectangle serves the
        // visibility test and the stored bounds; screenRect serves the coachmark Rect and the
        // overlay's target.
        RectF rectangle = target.getRect(flowConfig.layout.offsetX, flowConfig.layout.offsetY);
        RectF screenRect = target.getRect(flowConfig.layout.offsetX, flowConfig.layout.offsetY);
        if (MediaUtils.isVisibleOnScreen(activity, rectangle, flowConfig.visibilityRules)) {
            // The visible target's bounds are stored on the shared DialogManager before any
            // type-specific view is built.
            DialogManager.getInstance().bounds = rectangle;
            switch (flowConfig.type) {
                case "COACHMARK":
                    // Casting truncates each float edge toward zero, so a left edge of 10.7
                    // becomes 10.
                    Rect rect = new Rect((int) screenRect.left, (int) screenRect.top, (int) screenRect.right, (int) screenRect.bottom);
                    // Every style field gets a default first; only the layout checks below may
                    // replace the title, body, colors, alphas and sizes.
                    CoachmarkStyle coach = new CoachmarkStyle();
                    coach.backgroundAlpha = 0.96f;
                    coach.arrowOffset = 44;
                    coach.backgroundColorRes = -1;
                    coach.borderColorRes = -1;
                    coach.dimColorRes = -1;
                    coach.titleColorRes = -1;
                    coach.bodyColorRes = -1;
                    coach.backgroundColor = null;
                    coach.borderColor = null;
                    coach.titleColor = null;
                    coach.bodyColor = null;
                    coach.titleSizeRes = -1;
                    coach.bodySizeRes = -1;
                    coach.titleSize = 20;
                    coach.bodySize = 18;
                    coach.wrapText = true;
                    coach.bodyAlpha = 0.54f;
                    coach.titleAlpha = 1.0f;
                    coach.title = "";
                    coach.body = "";
                    coach.screenRect = rect;
                    // The arrow offset is recomputed from half the target's pixel width passed
                    // through pxToDp, replacing the 44 set above; a 300-pixel-wide target gives
                    // pxToDp(150).
                    coach.arrowOffset = (int) MediaUtils.pxToDp((rectangle.right - rectangle.left) / 2.0f);
                    coach.campaign = flowConfig;

                    // Title and body are read only when the layout has exactly two children. The
                    // first supplies the title and the second the body, and each is used only if
                    // its layoutType is TEXT; otherwise that text stays empty.
                    if (flowConfig.layout.layouts.size() == 2) {
                        OverlayLayout messageTitle = (OverlayLayout) flowConfig.layout.layouts.get(0);
                        if (messageTitle.layoutType.equals("TEXT")) {
                            TextStyle titleStyles = messageTitle.styles;
                            // The raw value is run through formatStyledText with the style's
                            // textDecoration before being stored.
                            coach.title = ViewFactory.formatStyledText(messageTitle.value, titleStyles.textDecoration);
                            String titleColorHex = titleStyles.fontColor;
                            // A string that fails the hex check leaves titleColor null.
                            if (UiStyles.isHexColor(titleColorHex)) {
                                coach.titleColor = Color.parseColor(titleColorHex);
                            }
                            // Nine-character colors carry an alpha byte
                            if (UiStyles.isHexColor(titleColorHex) && titleColorHex.length() == 9) {
                                // Characters 1 and 2 of a #AARRGGBB string are the alpha byte:
                                // #80000000 gives 0x80 = 128, and 128 / 255 is about 0.50.
                                float alpha = Integer.parseInt(titleColorHex.substring(1, 3), 16) * 1.0f / 255.0f;
                                if (alpha >= 0.0f && alpha <= 1.0f) {
                                    coach.titleAlpha = alpha;
                                }
                            }
                            // Only a positive font size replaces the default of 20; zero or a
                            // negative size keeps it.
                            if (titleStyles.fontSize.intValue() != 0 && titleStyles.fontSize.intValue() >= 0) {
                                coach.titleSize = titleStyles.fontSize.intValue();
                            }
                            ActionConfig titleFont = new ActionConfig(titleStyles);
                            // The typeface is loaded only when the style describes a valid font,
                            // and the loader gets a callback constructed around coach.
                            if (titleFont.isValid()) {
                                FontLoader.loadTypeface(activity, titleFont, new ConfigAction(coach, 13));
                            }
                        }
                        OverlayLayout messageBody = (OverlayLayout) flowConfig.layout.layouts.get(1);
                        if (messageBody.layoutType.equals("TEXT")) {
                            TextStyle bodyStyles = messageBody.styles;
                            // The body follows the same rules as the title: decorated text, a
                            // color only from valid hex, alpha only from a nine-character color,
                            // and a size only when positive, with a default of 18.
                            coach.body = ViewFactory.formatStyledText(messageBody.value, bodyStyles.textDecoration);
                            String bodyColorHex = bodyStyles.fontColor;
                            if (UiStyles.isHexColor(bodyColorHex)) {
                                coach.bodyColor = Color.parseColor(bodyColorHex);
                            }
                            if (UiStyles.isHexColor(bodyColorHex) && bodyColorHex.length() == 9) {
                                // For example, #33FFFFFF yields 0x33 = 51, so bodyAlpha becomes 51
                                // / 255 = 0.2.
                                float alpha = Integer.parseInt(bodyColorHex.substring(1, 3), 16) * 1.0f / 255.0f;
                                if (alpha >= 0.0f && alpha <= 1.0f) {
                                    coach.bodyAlpha = alpha;
                                }
                            }
                            if (bodyStyles.fontSize.intValue() != 0 && bodyStyles.fontSize.intValue() >= 0) {
                                coach.bodySize = bodyStyles.fontSize.intValue();
                            }
                            ActionConfig bodyFont = new ActionConfig(bodyStyles);
                            if (bodyFont.isValid()) {
                                FontLoader.loadTypeface(activity, bodyFont, new DispatchCallback2(coach, 17));
                            }
                        }
                    }

                    // Panel background and border colors come from the outer layout's styles;
                    // invalid hex leaves them null.
                    if (UiStyles.isHexColor(flowConfig.layout.styles.bgColor)) {
                        coach.backgroundColor = Color.parseColor(flowConfig.layout.styles.bgColor);
                    }
                    if (UiStyles.isHexColor(flowConfig.layout.styles.borderColor)) {
                        coach.borderColor = Color.parseColor(flowConfig.layout.styles.borderColor);
                    }

                    // The panel is created against the window's decor view and its
                    // android.R.id.content child, but it is not attached here; the handle's show()
                    // adds it later.
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    // Both sizes of -1 are ViewGroup.LayoutParams.MATCH_PARENT, so once added the
                    // panel covers the whole decor view.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    CoachmarkPanel panel = new CoachmarkPanel(activity, decorView, (ViewGroup) decorView.findViewById(android.R.id.content), coach, new CoachmarkPanel.CoachmarkListener() {
                        @Override
                        public final void onHide(CoachmarkPanel view) {
                            view.setVisible(false);
                            // Hiding sends the action handler this step's id with no action type
                            // and isCta true. FlowActionHandler therefore treats it as an untyped
                            // call to action: it stops playing audio, uses its root layout action,
                            // and marks the flow inactive unless that action is a REWARD.
                            DialogManager.ActionCallback actionCallback = CoachmarkTargetHandler.this.actionHandler;
                            if (actionCallback != null) {
                                actionCallback.onAction(CoachmarkTargetHandler.this.flowConfig.id, null, null, null, null, false, true);
                            }
                        }

                        @Override
                        public final void onShow(CoachmarkPanel view) {
                            view.setVisible(true);
                            DialogManager.ActionCallback actionCallback = CoachmarkTargetHandler.this.actionHandler;
                            // Showing sends exactly the same notification as hiding.
                            if (actionCallback != null) {
                                actionCallback.onAction(CoachmarkTargetHandler.this.flowConfig.id, null, null, null, null, false, true);
                            }
                        }
                    });

                    ((FlowResultHandler) resultCallback).handleResult(new DialogManager.DialogHandle() {
                        @Override
                        public final boolean isShowing() {
                            // The panel counts as showing only when it has been shown and not
                            // dismissed.
                            return panel != null && !panel.dismissed && panel.shown;
                        }

                        @Override
                        public final void show() {
                            // FlowResultHandler calls show() on the main thread, which attaches
                            // the panel full-screen to the decor view.
                            decorView.addView(panel, layoutParams);
                        }

                        @Override
                        public final void dismiss() {
                            // Dismissing goes through setVisible(false), the same call that onHide
                            // makes.
                            panel.setVisible(false);
                        }

                        @Override
                        public final void dispatchAction(String campaignName, boolean closeFlow, boolean ctaAction) {
                            if (CoachmarkTargetHandler.this.actionHandler != null) {
                                // Unlike the panel's own callbacks, this passes the caller's
                                // campaign name with isClose true, so FlowActionHandler also
                                // dismisses the stored dialog handle.
                                CoachmarkTargetHandler.this.actionHandler.onAction(campaignName, null, null, null, null, true, ctaAction);
                            }
                        }
                    }, audio);
                    return;
                // Tooltips, spotlights and banners share one OverlayView.OverlayBuilder path and
                // differ only in the type switch further down.
                case "TOOLTIP":
                case "SPOTLIGHT":
                case "BANNER":
                    OverlayView.OverlayBuilder builder = new OverlayView.OverlayBuilder(activity);
                    builder.campaign = flowConfig;
                    // The overlay gets screenRect as its target and rectangle as its bounds.
                    builder.targetRect = screenRect;
                    builder.bounds = rectangle;
                    DialogManager.ActionCallback actionCallback = actionHandler;
                    builder.action = actionCallback;
                    builder.textStyle = flowConfig.layout.styles;
                    // A valid hex bgColor sets the background; otherwise the app's flows
                    // background color resource is used.
                    if (UiStyles.isHexColor(builder.textStyle.bgColor)) {
                        builder.backgroundColor = Color.parseColor(builder.textStyle.bgColor);
                    } else {
                        builder.backgroundColor = activity.getColor(R.color.plotline_flows_background);
                    }
                    // Styling stays custom unless the campaign asks to skip it, so the block below
                    // runs only when skipStyling is true.
                    builder.customStyle = !builder.campaign.skipStyling;
                    if (!builder.customStyle) {
                        // A nine-character border color already carries its alpha and is parsed as
                        // it is. A shorter valid hex gets builder.alpha applied through
                        // ColorMath.applyAlpha. An invalid one leaves the border color unchanged.
                        if (UiStyles.isHexColor(builder.campaign.borderColorHex) && builder.campaign.borderColorHex.length() == 9) {
                            builder.borderColor = Color.parseColor(builder.campaign.borderColorHex);
                        } else if (UiStyles.isHexColor(builder.campaign.borderColorHex)) {
                            builder.borderColor = ColorMath.applyAlpha(Color.parseColor(builder.campaign.borderColorHex), builder.alpha);
                        }
                        // Skipping styling also forces mode 2 and converts the campaign's dp
                        // paddings to pixel offsets.
                        builder.mode = 2;
                        builder.offsetY = MediaUtils.dpToPx(builder.campaign.paddingY.intValue());
                        builder.offsetX = MediaUtils.dpToPx(builder.campaign.paddingX.intValue());
                    }
                    String position = builder.campaign.arrowPosition;
                    // 48, 80 and 17 are Gravity.TOP, Gravity.BOTTOM and Gravity.CENTER; an
                    // unlisted position leaves the builder's gravity as it was.
                    switch (position) {
                        case "TOP":
                            builder.gravity = 48;
                            break;
                        case "LEFT":
                            builder.gravity = Gravity.START;
                            break;
                        case "RIGHT":
                            builder.gravity = Gravity.END;
                            break;
                        case "BOTTOM":
                            builder.gravity = 80;
                            break;
                        case "CENTER":
                            builder.gravity = 17;
                            break;
                        default:
                            break;
                    }
                    String overlayType = builder.campaign.type;
                    // TOOLTIP turns the arrow on and colors it like the background; MODAL,
                    // SPOTLIGHT and BANNER turn it off.
                    switch (overlayType) {
                        case "TOOLTIP":
                            builder.showArrow = true;
                            builder.arrowColor = builder.backgroundColor;
                            // The background is dimmed unless the layout counts as full screen.
                            builder.dimBackground = !OverlayView.OverlayBuilder.isFullScreen(builder.campaign.layout);
                            // Arrow sizes arrive in dp and are stored in pixels; a resulting zero
                            // is filled from resources further down.
                            builder.arrowWidth = (float) MediaUtils.dpToPx(builder.campaign.arrowWidth.intValue());
                            builder.arrowHeight = (float) MediaUtils.dpToPx(builder.campaign.arrowHeight.intValue());
                            break;
                        case "MODAL":
                            builder.gravity = 17;
                            builder.showArrow = false;
                            builder.dimBackground = false;
                            // A modal is sized -1 by -1 only when both layout dimensions are -1.
                            if (builder.campaign.layout.height.intValue() == -1 && builder.campaign.layout.width.intValue() == -1) {
                                builder.width = -1;
                                builder.height = -1;
                            }
                            break;
                        case "SPOTLIGHT":
                            builder.showArrow = false;
                            builder.dimBackground = !OverlayView.OverlayBuilder.isFullScreen(builder.campaign.layout);
                            break;
                        case "BANNER":
                            builder.showArrow = false;
                            builder.dimBackground = false;
                            builder.fullWidth = false;
                            // A banner width of -1 is copied into the builder, and its height
                            // keeps the builder's value.
                            if (builder.campaign.layout.width.intValue() == -1) {
                                builder.width = -1;
                            }
                            break;
                        default:
                            break;
                    }

                    // An arrow color of 0 counts as unset and falls back to the flows background
                    // color resource.
                    if (builder.arrowColor == 0) {
                        builder.arrowColor = activity.getColor(R.color.plotline_flows_background);
                    }

                    if (builder.showArrow) {
                        // Side 4 means the arrow side follows the gravity
                        if (builder.arrowSide == 4) {
                            // The gravity picks the side: CENTER and BOTTOM give 1, TOP gives 3,
                            // START gives 2, END gives 0. Any other gravity throws
                            // IllegalArgumentException, so an arrow needs one of these five.
                            switch (builder.gravity) {
                                case 17:
                                    builder.arrowSide = 1;
                                    break;
                                case 48:
                                    builder.arrowSide = 3;
                                    break;
                                case 80:
                                    builder.arrowSide = 1;
                                    break;
                                case Gravity.START:
                                    builder.arrowSide = 2;
                                    break;
                                case Gravity.END:
                                    builder.arrowSide = 0;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.");
                            }
                        }
                        // An arrow drawable is created only if none was set, using the final color
                        // and side.
                        if (builder.arrowDrawable == null) {
                            builder.arrowDrawable = new ArrowDrawable(builder.arrowColor, builder.arrowSide);
                        }

                        // Zero arrow sizes are filled from the arrow dimension resources.
                        if (builder.arrowWidth == 0.0f) {
                            builder.arrowWidth = activity.getResources().getDimension(R.dimen.plotline_arrow_width);
                        }
                        if (builder.arrowHeight == 0.0f) {
                            builder.arrowHeight = activity.getResources().getDimension(R.dimen.plotline_arrow_height);
                        }
                    }

                    OverlayView builderResult;
                    builder.rootView = ViewFactory.createRootView(activity, builder.campaign, builder.action);
                    // Without a root view no overlay is built, and the null result makes
                    // FlowResultHandler mark the flow inactive.
                    if (builder.rootView == null) {
                        builderResult = null;
                    } else {
                        // Margins are reset to zero, then up to four dp values from the layout are
                        // converted to pixels; a margin of [8, 16] fills the first two entries and
                        // leaves the last two at 0.
                        Arrays.fill(builder.margins, 0.0f);
                        for (int i = 0; i < 4; i++) {
                            int[] margins = builder.campaign.layout.margin;
                            if (margins.length > i) {
                                builder.margins[i] = (int) MediaUtils.dpToPx(margins[i]);
                            }
                        }
                        if (activity == null) {
                            throw new IllegalArgumentException("Context not specified.");
                        }
                        // A negative padding and a zero duration count as unset and take the
                        // resource defaults.
                        if (builder.animationPadding < 0.0f) {
                            builder.animationPadding = activity.getResources().getDimension(R.dimen.plotline_animation_padding);
                        }
                        if (builder.animationDuration == 0) {
                            builder.animationDuration = (long) activity.getResources().getInteger(R.integer.plotline_animation_duration);
                        }
                        int mode = builder.mode;
                        // A mode outside 0 to 2 is reset to 0.
                        if (mode < 0 || mode > 2) {
                            builder.mode = 0;
                        }
                        // The whole builder goes to the OverlayView, so every field must be final
                        // before this line.
                        builderResult = new OverlayView(builder);
                    }
                    ((FlowResultHandler) resultCallback).handleResult(builderResult, audio);
                    return;
                case "BADGE":
                    // The badge is tied to the element view found by screen and element name; it
                    // is not animated and is reported as the handle without further layout.
                    ViewFinder viewFinder = PipManager.getInstance().viewFinder;
                    String screenName = flowConfig.screenName;
                    viewFinder.getClass();
                    View badgeView = DialogManager.findScreenView(activity, screenName, flowConfig.elementName);
                    BadgeConfig badge = new BadgeConfig();
                    badge.animated = false;
                    badge.activity = activity;
                    badge.campaign = flowConfig;
                    badge.action = actionHandler;
                    badge.view = badgeView;
                    ((FlowResultHandler) resultCallback).handleResult(badge, audio);
                    return;
                // Any other type returns without reporting a result.
                default:
                    return;
            }
        } else {
            if (listener != null) {
                // An off-screen target empties the step navigator's list and resets its index to
                // 0, so no later step follows; a null result is then reported.
                CampaignManager manager = ((StepNavigatorRef) listener).manager;
                manager.messages.clear();
                manager.messageIndex = 0;
            }
            ((FlowResultHandler) resultCallback).handleResult(null, audio);
        }
    }
}
