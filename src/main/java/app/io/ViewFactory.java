/*
 * Builds Android view trees from a campaign message's layout description, and walks the same
 * description to gather what is needed before showing it. createRootView themes the context and
 * hands the root node to createView. createView switches on each node's layoutType, builds one
 * widget, and recurses into child layouts for containers, carousels, grids and video overlays; a
 * null from any child aborts the whole subtree with null. Text values pass through
 * replaceUserPlaceholders, which fills user-attribute templates and returns null when a template
 * can't be filled. Taps, web page messages and close taps go to the ActionCallback with the
 * message id, while the collect methods recurse over the same tree for templates, font configs,
 * media URLs and video nodes.
 */
package app.io;

import static app.collections.UiStyles.isHexColor;
import static app.collections.UiStyles.tintedDrawable;
import static app.io.MediaUtils.dpToPx;
import static app.io.MediaUtils.extractUserTemplates;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textview.MaterialTextView;
import com.syvalix.timepass.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.media.MediaPlayer;

import carousel.CarouselAdapter;
import carousel.CarouselPageCallback;
import carousel.CarouselView;
import carousel.IndicatorClickListener;
import app.collections.FontLoader;
import app.flows.DialogManager.ActionCallback;
import app.inapp2.ActionConfig;
import app.inapp2.CampaignMessage;
import app.inapp2.CarouselSettings;
import app.inapp2.GridSettings;
import app.inapp2.OverlayLayout;
import app.inapp2.TextStyle;
import web.CustomWebView;

/**
 * Static helpers with no fields, so every result depends only on the arguments and the layout
 * nodes passed in.
 */
public final class ViewFactory {
    /**
     * Use HTML elements to apply any number of text styles to a string.
     *
     * @param text   The string to format.
     * @param styles The style names to apply (BOLD, ITALIC, UNDERLINE, STRIKETHROUGH).
     * @return The string as Spanned text.
     */
    public static Spanned formatStyledText(String text, ArrayList<String> styles) {
        // Each of the four known style names adds its tag pair when it appears anywhere in the
        // list; other names add nothing, and an empty list leaves the text unwrapped, though it is
        // still parsed as HTML.
        StringBuilder startTagsBuilder = new StringBuilder();
        StringBuilder endTagsBuilder = new StringBuilder();

        for (int i = 0; i < styles.size(); i++) {
            if (styles.contains("BOLD")) {
                startTagsBuilder.append("<b>");
                endTagsBuilder.append("</b>");
            }
            if (styles.contains("ITALIC")) {
                startTagsBuilder.append("<i>");
                endTagsBuilder.append("</i>");
            }
            if (styles.contains("UNDERLINE")) {
                startTagsBuilder.append("<u>");
                endTagsBuilder.append("</u>");
            }
            if (styles.contains("STRIKETHROUGH")) {
                startTagsBuilder.append("<s>");
                endTagsBuilder.append("</s>");
            }
        }

        // Html.fromHtml parses the whole string, so markup or entities already inside the text are
        // interpreted too rather than shown literally.
        return Html.fromHtml(startTagsBuilder + text + endTagsBuilder);
    }

    /**
     * Every view built below receives the themed wrapper, so the style applies across the tree;
     * starting from adInfo.root is also what lets the CONTAINER case recognise the root and add
     * the close button.
     */
    public static View createRootView(Context context, CampaignMessage adInfo, ActionCallback callback) {
        Context themed = new ContextThemeWrapper(context, R.style.plotline_modal);
        return createView(themed, adInfo.root, adInfo, callback, false);
    }


    /**
     * Returns the view for one node, or null for an unknown type, a failed placeholder fill, a
     * VIDEO case that opts out, or any null descendant, so one unbuildable child discards the
     * whole tree. inFrameLayout is true only when building a video's overlay content, so that a
     * container gets FrameLayout params; every other recursive call passes false.
     */
    public static View createView(Context context, OverlayLayout item, CampaignMessage adInfo, ActionCallback callback, boolean inFrameLayout) {
        //helper variable to reduce having to write item.styles etc
        TextStyle style = item.styles;


        // The type is matched exactly and case-sensitively against the names below.
        switch (item.layoutType) {
            case "TEXT": {
                MaterialTextView tv = new MaterialTextView(context, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, item.layoutWeight);
                tv.setLayoutParams(lp);
                // applySize edits the view's current layout params, so it must run after
                // setLayoutParams above.
                applySize(tv, item.width, item.height);
                String text = replaceUserPlaceholders(item.value, adInfo);
                // A template that can't be filled drops the view, and with it every ancestor,
                // rather than showing raw template text.
                if (text == null)
                    return null;
                // FALSE keeps the text visible while any custom font loads.
                applyTextStyle(context, item, style, tv, text, Boolean.FALSE);
                applyMarginsAndPadding(tv, lp, item);
                return tv;
            }
            // Built like TEXT, but it is always tappable and is aligned by its layout gravity
            // inside a LinearLayout parent.
            case "BUTTON": {
                MaterialTextView tv = new MaterialTextView(context, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, item.layoutWeight);
                tv.setLayoutParams(lp);

                applySize(tv, item.width, item.height);

                String text = replaceUserPlaceholders(item.value, adInfo);
                if (text == null)
                    return null;
                applyTextStyle(context, item, style, tv, text, Boolean.FALSE);
                applyMarginsAndPadding(tv, lp, item);
                // lp is the same object the view already holds, so setting gravity after
                // setLayoutParams still takes effect.
                lp.gravity = toGravity(item.alignX);
                // A button without an action still reports a tap, with every action field null and
                // the same flags.
                if (item.onAction != null) {
                    tv.setOnClickListener(view -> {
                        // With no callback the click is ignored.
                        if (callback != null) {
                            // The last two arguments, true and false, match the no-action tap and
                            // the web page path; only the close button passes true for the last
                            // one.
                            callback.onAction(adInfo.id, item.onAction.name, item.onAction.type, item.onAction.value, item.onAction.platform, true, false);
                        }
                    });
                } else {
                    tv.setOnClickListener(view -> {
                        if (callback != null) {
                            callback.onAction(adInfo.id, null, null, null, null, true, false);
                        }
                    });
                }
               return tv;
            }
            case "IMAGE": {
                ImageView image = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, item.layoutWeight);
                // gravity only has an effect when the parent is a LinearLayout.
                lp.gravity = toGravity(item.alignX);
                image.setLayoutParams(lp);
                applyMarginsAndPadding(image,lp,item);
                applySize(image, item.width, item.height);
                // FIT_XY stretches the bitmap to the view's bounds; when either size is unset (0,
                // which applySize leaves as WRAP_CONTENT), adjustViewBounds lets that side follow
                // the image's aspect ratio.
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                if (item.width == 0 || item.height == 0) {
                    image.setAdjustViewBounds(true);
                }
                // parseColor is reached only for strings isHexColor accepts, so an absent or
                // malformed bgColor just leaves no background.
                if (isHexColor(style.bgColor))
                    image.setBackgroundColor(Color.parseColor(style.bgColor));
                MediaUtils.loadImage(item.value, context, image);
                // Unlike SHAPEABLEIMAGE, a plain image reports taps through a SubmitClickListener
                // built from the callback, message and node.
                image.setOnClickListener(new SubmitClickListener(callback,adInfo,item));
                return image;
            }
            case "SHAPEABLEIMAGE": {
                ShapeableImageView image = new ShapeableImageView(context, null, 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, item.layoutWeight);
                lp.gravity = toGravity(item.alignX);
                image.setLayoutParams(lp);
                applyMarginsAndPadding(image,lp,item);
                applySize(image, item.width, item.height);
                // withCornerSize gives a copy of the current shape with only the corner size
                // changed, so the other shape settings are kept.
                if (style.borderRadius != null) {
                    ShapeAppearanceModel shapeModel = image.getShapeAppearanceModel();
                    image.setShapeAppearanceModel(
                            shapeModel.withCornerSize(dpToPx(style.borderRadius))
                    );
                }
                if (isHexColor(style.bgColor))
                    image.setBackgroundColor(Color.parseColor(style.bgColor));
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                if (item.width == 0 || item.height == 0) {
                    image.setAdjustViewBounds(true);
                }
                MediaUtils.loadImage(item.value, context, image);
                // No click listener is set here, so this image reports nothing to the callback
                // itself.
                return image;
            }
            // A card wraps an inner LinearLayout: the inner layout holds the children, padding,
            // orientation and background, while the card carries margins, corner radius and
            // border.
            case "CONTAINER": {
                MaterialCardView container = new MaterialCardView(context, null);
                LinearLayout layout = new LinearLayout(context);
                LinearLayout.LayoutParams lpLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The card's params type follows its parent: a video's overlay sits in a
                // FrameLayout, everything else in a weighted LinearLayout.
                ViewGroup.MarginLayoutParams lpCont = !inFrameLayout ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,item.layoutWeight) : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Padding arrays run top, right, bottom, left, while setPadding takes left, top,
                // right, bottom, hence indexes 3, 0, 1, 2; padding [4, 8, 12, 16] gives left from
                // 16, top from 4, right from 8 and bottom from 12.
                layout.setPadding(
                        (int) dpToPx(item.padding[3]),
                        (int) dpToPx(item.padding[0]),
                        (int) dpToPx(item.padding[1]),
                        (int) dpToPx(item.padding[2])
                );
                layout.setLayoutParams(lpLinear);
                // Anything other than exactly HORIZONTAL, including lowercase, gives a vertical
                // layout.
                layout.setOrientation(item.layoutDirection.equals("HORIZONTAL") ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                layout.setGravity(ViewFactory.toGravity(item.alignX));

                // Children are built in order; the first null child returns null at once and the
                // views already made are dropped.
                for (OverlayLayout layoutItem: item.layouts) {
                    View v = createView(context, layoutItem, adInfo, callback, false);
                    if (v == null)
                        return null;
                    layout.addView(v);
                }
                // Size goes on the inner layout, and only -1 is copied to the card, so a
                // fill-parent request reaches the card that sits in the parent; a fixed dp size
                // needs no copy because the wrap-content card takes its size from the inner
                // layout.
                applySize(layout, item.width, item.height);
                if (item.width == -1)
                    lpCont.width = -1;
                if (item.height == -1)
                    lpCont.height = -1;
                if (isHexColor(style.bgColor))
                    layout.setBackgroundColor(Color.parseColor(style.bgColor));
                container.setLayoutParams(lpCont);
                // The card itself is transparent, so the only fill is the inner layout's bgColor.
                container.setCardBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                // applyMargins only sets LinearLayout params, so a card built for a FrameLayout
                // parent gets no margins.
                applyMargins(lpCont, item);
                container.addView(layout);
                if (style.borderRadius != null)
                    container.setRadius(dpToPx(style.borderRadius));
                if (style.borderSize != null)
                    container.setStrokeWidth((int) dpToPx(style.borderSize));
                if (isHexColor(style.borderColor))
                    container.setStrokeColor(Color.parseColor(style.borderColor));
                // Zero elevation removes the card's shadow.
                container.setCardElevation(0);
                // The close button goes only on the root node's card, found by identity with
                // adInfo.root, and only when showClose is set.
                if (adInfo != null && adInfo.showClose && adInfo.root == item) {
                    ImageView closeImage = new ImageView(context);
                    closeImage.setImageResource(R.drawable.plotline_ic_close);
                    if (isHexColor(adInfo.closeColor))
                        closeImage.setImageDrawable(tintedDrawable(context, R.drawable.plotline_ic_close, Color.parseColor(adInfo.closeColor)));
                    closeImage.setAdjustViewBounds(true);
                    closeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    MaterialCardView closeCard = new MaterialCardView(context,null);
                    closeCard.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                    closeCard.setRadius(360f);
                    // The side is the icon size plus padding on both sides, in dp before
                    // conversion: closeSize 24 with closePadding 6 gives 36, and the 6 of content
                    // padding on each side leaves 24 for the icon.
                    FrameLayout.LayoutParams lpclosePlaceholder = new FrameLayout.LayoutParams((int) dpToPx(adInfo.closeSize + adInfo.closePadding * 2), (int) dpToPx(adInfo.closeSize + adInfo.closePadding * 2));
                    closeCard.setContentPadding((int) dpToPx(adInfo.closePadding),(int) dpToPx(adInfo.closePadding),(int) dpToPx(adInfo.closePadding),(int) dpToPx(adInfo.closePadding));
                    // MaterialCardView lays out children as a FrameLayout, so END gravity puts the
                    // close card at the end edge of the container.
                    lpclosePlaceholder.gravity = Gravity.END;
                    closeCard.setElevation(0f);
                    closeCard.setLayoutParams(lpclosePlaceholder);
                    closeCard.addView(closeImage);
                    closeCard.setOnClickListener(view -> {
                        // A null callback makes the click do nothing.
                        if (callback != null) {
                            // Passing true as the last argument marks this as the close tap; no
                            // other tap in this class does.
                            callback.onAction(adInfo.id, null, null, null, null, true, true);
                        }
                    });
                    // Added after the content layout, so it draws on top of it.
                    container.addView(closeCard);
                }
                // Only WIDGET messages make the whole container tappable, and only when the action
                // has both a non-empty type and a non-empty value.
                if (adInfo.type.equals("WIDGET") && item.onAction != null && !item.onAction.type.isEmpty() && !item.onAction.value.isEmpty()) {
                    container.setOnClickListener(view -> {
                        // The flags are false and false, unlike submit clicks, which pass true.
                        if (callback != null) {
                            callback.onAction(adInfo.id, item.onAction.name, item.onAction.type, item.onAction.value, item.onAction.platform, false, false);
                        }
                    });
                }
                return container;
            }
            case "CAROUSEL": {
                // Every page is built up front; a single null page discards the carousel.
                ArrayList<View> views = new ArrayList<View>();
                for (int i = 0; i < item.layouts.size(); i++) {
                    View v = createView(context, item.layouts.get(i), adInfo, callback, false);
                    if (v == null)
                        return null;
                    views.add(v);
                }
                CarouselView carousel = new CarouselView(context);
                carousel.count = 0;
                carousel.scrolling = Boolean.FALSE;
                CarouselSettings settings = item.carouselSettings;
                carousel.settings = settings;
                int count = item.layouts.size();
                carousel.count = count;
                carousel.setGravity(Gravity.CENTER);
                ViewPager2 pager = new ViewPager2(context);
                carousel.pager = pager;
                pager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // The fixed id lets the indicator row be placed BELOW the pager by a
                // RelativeLayout rule further down.
                pager.setId(1001);
                CarouselAdapter adapter = new CarouselAdapter();
                adapter.views = views;
                pager.setAdapter(adapter);
                pager.setCurrentItem(settings.initialPage, true);
                // The page callback gets the carousel, so page changes can reach its indicators
                // and settings.
                pager.registerOnPageChangeCallback(new CarouselPageCallback(carousel, context));
                carousel.addView(pager);
                // Indicators need showIndicators, at least one page and an initialPage below the
                // page count; otherwise indicatorLayout and indicators are not assigned here.
                if (settings.showIndicators && count != 0 && context != null && settings.initialPage < count) {
                    carousel.indicatorLayout = new LinearLayout(context);
                    RelativeLayout.LayoutParams lpIndicators = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lpIndicators.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Indicators sit below the pager unless the carousel fills its parent or the screen
                    if (item.height != -1 && carousel.getHeight() < MediaUtils.getContentHeight(context)) {
                        lpIndicators.addRule(RelativeLayout.BELOW, 1001);
                    } else {
                        lpIndicators.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    carousel.indicatorLayout.setLayoutParams(lpIndicators);
                    carousel.indicatorLayout.setPadding(0, (int) dpToPx(settings.indicatorPaddingTop), 0, (int) dpToPx(settings.indicatorPaddingBottom));
                    carousel.indicatorLayout.setGravity(Gravity.CENTER);
                    // One indicator per page: the one at initialPage gets the active image and
                    // color, the rest get the inactive ones, and each passes taps on with its own
                    // index.
                    carousel.indicators = new ImageView[count];
                    for (int i = 0; i < count; i++) {
                        carousel.indicators[i] = new ImageView(context);
                        carousel.indicators[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        if (i == settings.initialPage) {
                            carousel.setIndicator(i, settings.activeIndicator, context, settings.activeIndicatorColor);
                        } else {
                            carousel.setIndicator(i, settings.inactiveIndicator, context, settings.inactiveIndicatorColor);
                        }
                        carousel.indicators[i].setOnClickListener(new IndicatorClickListener(carousel, i));
                        carousel.indicatorLayout.addView(carousel.indicators[i]);
                    }
                    carousel.addView(carousel.indicatorLayout);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,item.layoutWeight);
                carousel.setLayoutParams(lp);
                applyMarginsAndPadding(carousel,lp,item);
                // Called after setLayoutParams, since applySize edits the params the carousel
                // holds.
                applySize(carousel, item.width, item.height);
                return carousel;
            }
            case "WEBVIEW": {
                // An action the page posts is reported like a tap on an element with that action.
                CustomWebView.ActionListener action = pending -> {
                    if (callback != null) {
                        callback.onAction(adInfo.id, pending.name, pending.type, pending.value, pending.platform, true, false);
                    }
                };
                WebView webView = new CustomWebView(context);
                WebSettings webSettings = webView.getSettings();
                // JavaScript and DOM storage are on, so page scripts can run and reach the
                // interface object registered below.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                CustomWebView.WebAppInterface jsInterface = new CustomWebView.WebAppInterface();
                jsInterface.callback = action;
                // Page scripts see jsInterface under the name given here, and only its annotated
                // methods are callable from JavaScript.
                webView.addJavascriptInterface(jsInterface, "Plotline");

                String code = item.value;
                // A value holding both an exact opening and closing html tag is loaded as inline
                // markup with no base URL, and anything else as a URL; a page starting with "<html
                // lang=...>" has no exact "<html>" and goes to loadUrl.
                if (code.contains("<html>") && code.contains("</html>")) {
                    webView.loadDataWithBaseURL(null, item.value, "text/html", "UTF-8", null);
                } else {
                    webView.loadUrl(code);
                }
                // A transparent background lets what lies behind show through wherever the page
                // paints nothing.
                webView.setBackgroundColor(Color.TRANSPARENT);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,item.layoutWeight);
                webView.setLayoutParams(lp);
                applySize(webView, item.width, item.height);
                applyMarginsAndPadding(webView,lp,item);
                lp.gravity = toGravity(item.alignX);
                return webView;
            }
            case "VIDEO": {
                // Returns null on API 23 and below, and for playOnLoad videos, which drops the
                // enclosing tree as any null child does.
                if (Build.VERSION.SDK_INT <= 23)
                    return null;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,item.layoutWeight);
                lp.gravity = toGravity(item.alignX);
                if (item.videoSettings.playOnLoad)
                    return null;
                View contentImage = null;
                // Only the first child layout is used, as overlay content; it is built with
                // inFrameLayout true so a CONTAINER child gets FrameLayout params, and the cast
                // below relies on that.
                if (item.layouts.size() > 0) {
                    contentImage = createView(context, item.layouts.get(0), adInfo, callback, true);
                    if (contentImage == null)
                        return null;
                    ((FrameLayout.LayoutParams) contentImage.getLayoutParams()).gravity = toGravity(item.layouts.get(0).alignX);
                }
                PipContainer videoContainer = new PipContainer(context);
                // maxHeight stays 0 unless pipOffsetY is set.
                videoContainer.maxHeight = 0;
                videoContainer.item = item;
                videoContainer.contentView = contentImage;
                videoContainer.adInfo = adInfo;
                FrameLayout.LayoutParams lpVideo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                lpVideo.gravity = Gravity.CENTER;
                // Play and pause icons share this 40 dp size.
                int playSize = (int) dpToPx(40);
                if (item.videoSettings.pipOffsetY != 0) {
                    // Half of the vertical space left once the video is scaled to the screen width
                    videoContainer.maxHeight = (MediaUtils.getScreenHeight() - Resources.getSystem().getDisplayMetrics().widthPixels * item.videoSettings.pipOffsetY / item.videoSettings.pipOffsetX) / 2;
                }
                // A null result skips that control's listener and its addition below.
                videoContainer.thumbView = MediaUtils.createImageView(context, item.videoSettings.playButtonUrl, playSize, Gravity.CENTER, 0, 0, 0, 0);
                if (videoContainer.thumbView != null) {
                    // The lambda reads videoContainer.videoView when tapped, after that field is
                    // assigned further down.
                    videoContainer.thumbView.setOnClickListener(view -> {
                        // The play button starts the video and gives way to it.
                        videoContainer.videoView.play();
                        videoContainer.thumbView.setVisibility(View.GONE);
                    });
                }
                // The pause icon starts hidden and is shown by a container tap while the video
                // plays.
                videoContainer.iconView = MediaUtils.createImageView(context, item.videoSettings.pauseButtonUrl, playSize, Gravity.CENTER, 0, 0, 0, 0);
                if (videoContainer.iconView != null) {
                    videoContainer.iconView.setVisibility(View.GONE);
                    videoContainer.iconView.setOnClickListener(view -> {
                        MediaPlayer currentPlayer = videoContainer.videoView.mediaPlayer;
                        // Only acts while playing; a paused or absent player leaves the icons
                        // unchanged.
                        if (currentPlayer != null && currentPlayer.isPlaying()) {
                            currentPlayer.pause();
                            videoContainer.iconView.setVisibility(View.GONE);
                            videoContainer.thumbView.setVisibility(View.VISIBLE);
                        }
                    });
                }
                int unmuteSize = playSize;
                // PIPVIDEO messages size the mute toggle by minPipIconSize; other types reuse the
                // 40 dp play size.
                if (adInfo.type.equals("PIPVIDEO")) {
                    unmuteSize = (int) dpToPx(item.videoSettings.minPipIconSize);
                }
                // pipButton shows the unmute image and its tap mutes, while closeButton shows the
                // mute image and its tap unmutes; each tap hides the pressed button and reveals
                // the other.
                videoContainer.pipButton = MediaUtils.createImageView(context, item.videoSettings.unmuteUrl, unmuteSize, Gravity.BOTTOM | Gravity.RIGHT, 0, (int) dpToPx(item.videoSettings.pipIconMargin), (int) dpToPx(item.videoSettings.pipIconMargin), 0);
                if (videoContainer.pipButton != null) {
                    // Both toggle buttons start INVISIBLE here; the listeners read the other
                    // button's field at tap time, after both are assigned.
                    videoContainer.pipButton.setVisibility(View.INVISIBLE);
                    videoContainer.pipButton.setOnClickListener(view -> {
                        videoContainer.videoView.mute();
                        // INVISIBLE keeps the button's space in the layout.
                        videoContainer.pipButton.setVisibility(View.INVISIBLE);
                        videoContainer.closeButton.setVisibility(View.VISIBLE);
                    });
                }
                videoContainer.closeButton = MediaUtils.createImageView(context, item.videoSettings.muteUrl, unmuteSize, Gravity.BOTTOM | Gravity.RIGHT, 0, (int) dpToPx(item.videoSettings.pipIconMargin), (int) dpToPx(item.videoSettings.pipIconMargin), 0);
                if (videoContainer.closeButton != null) {
                    videoContainer.closeButton.setVisibility(View.INVISIBLE);
                    videoContainer.closeButton.setOnClickListener(view -> {
                        videoContainer.videoView.unmute();
                        videoContainer.closeButton.setVisibility(View.INVISIBLE);
                        videoContainer.pipButton.setVisibility(View.VISIBLE);
                    });
                }
                // The video view is told to fill its parent only when both width and height are
                // -1.
                Boolean matchParent = item.width == -1 && item.height == -1;
                videoContainer.videoView = new VideoTextureView(context, matchParent, adInfo.type.equals("PIPVIDEO"));
                videoContainer.videoView.setHeightVideo(item.videoSettings.pipOffsetY);
                videoContainer.videoView.setWidthVideo(item.videoSettings.pipOffsetX);
                // Playback uses, as a file URI, the path MediaUtils.getSecondaryFilePath returns
                // for the node's value, not the value itself.
                String mediaPath = MediaUtils.getSecondaryFilePath(context, item.value);
                videoContainer.videoView.setLayoutParams(lpVideo);
                if (item.value != null) {
                    videoContainer.videoView.setVideoURI(Uri.fromFile(new File(mediaPath)));
                }
                videoContainer.videoView.setClipToOutline(true);
                // Autoplay hides the play button at once; otherwise the button shows over the
                // video.
                if (item.videoSettings.autoplay) {
                    videoContainer.videoView.play();
                    if (videoContainer.thumbView != null) {
                        videoContainer.thumbView.setVisibility(View.GONE);
                    }
                } else {
                    if (videoContainer.thumbView != null) {
                        videoContainer.thumbView.setVisibility(View.VISIBLE);
                    }
                }
                // The video is added first, so every later child, overlay or button, draws above
                // it.
                videoContainer.addView(videoContainer.videoView);
                // A background video gets no play or pause controls, keeps its overlay content
                // invisible, and adds the mute toggle only for PIPVIDEO messages.
                if (item.videoSettings.isBackground) {
                    if (contentImage != null) {
                        videoContainer.addView(contentImage);
                    }
                    if (contentImage != null) {
                        contentImage.setVisibility(View.INVISIBLE);
                    }
                    if (videoContainer.pipButton != null && videoContainer.closeButton != null && adInfo.type.equals("PIPVIDEO")) {
                        videoContainer.addView(videoContainer.pipButton);
                        videoContainer.addView(videoContainer.closeButton);
                    }
                } else {
                    // Foreground videos add play and pause only as a pair, and the mute toggle
                    // pair for any message type.
                    if (videoContainer.thumbView != null && videoContainer.iconView != null) {
                        videoContainer.addView(videoContainer.thumbView);
                        videoContainer.addView(videoContainer.iconView);
                    }
                    if (videoContainer.pipButton != null && videoContainer.closeButton != null) {
                        videoContainer.addView(videoContainer.pipButton);
                        videoContainer.addView(videoContainer.closeButton);
                    }
                    videoContainer.setOnClickListener(view -> {
                        View thumbView = videoContainer.thumbView;
                        // Acts only when both views exist and neither is currently VISIBLE.
                        if (thumbView == null || videoContainer.iconView == null || thumbView.getVisibility() == View.VISIBLE || videoContainer.iconView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        MediaPlayer mediaPlayer = videoContainer.videoView.mediaPlayer;
                        // Not playing: show the thumbnail; playing: show the pause icon for two
                        // seconds.
                        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                            thumbView.setVisibility(View.VISIBLE);
                            videoContainer.iconView.setVisibility(View.GONE);
                            videoContainer.thumbView.bringToFront();
                        } else {
                            videoContainer.iconView.setVisibility(View.VISIBLE);
                            thumbView.setVisibility(View.GONE);
                            videoContainer.iconView.bringToFront();
                            // Each tap that shows the icon posts its own hide, two seconds after
                            // that tap.
                            videoContainer.postDelayed(() -> videoContainer.iconView.setVisibility(View.GONE), 2000L);
                        }
                    });
                }
                videoContainer.videoView.setOnInfoListener(new VideoInfoListener(videoContainer));

                // Margins, padding and size apply to the container; the video view inside fills it
                // through its MATCH_PARENT params.
                videoContainer.setLayoutParams(lp);
                applyMarginsAndPadding(videoContainer,lp,item);
                applySize(videoContainer, item.width, item.height);
                return videoContainer;
            }
            case "GRID": {
                LinearLayout rootLayout = new LinearLayout(context);
                rootLayout.setOrientation(LinearLayout.VERTICAL);
                rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                GridSettings grid = item.gridSettings;
                // Needs positive rows and columns and at least rows*cols children; extras are
                // never built, so 2 rows by 3 columns uses the first 6 layouts and ignores a
                // seventh.
                if (grid.numRows <= 0 || grid.numCols <= 0 || item.layouts.size() < grid.numRows * grid.numCols)
                    return null;
                for (int i = 0; i < grid.numRows; i++) {
                    LinearLayout layoutRow = new LinearLayout(context);
                    layoutRow.setOrientation(LinearLayout.HORIZONTAL);
                    layoutRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    for (int j = 0; j < grid.numCols; j++) {
                        // Cells fill row by row: with 3 columns, i=1 and j=2 read index 1*3+2 = 5.
                        int index = i * grid.numCols + j;
                        OverlayLayout layoutItem = item.layouts.get(index);
                        // Zero width with weight 1 gives every cell in a row an equal share of the
                        // width.
                        LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                        View v = createView(context, layoutItem, adInfo, callback, false);
                        if (v == null)
                            return null;
                        // The first child of a group cell, such as a CONTAINER card's inner
                        // layout, is made to fill the cell, replacing the params and size it had.
                        if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0)
                            ((ViewGroup) v).getChildAt(0).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Spacing goes only between cells: column 0 gets no left margin and row 0
                        // no top margin, so a 2 by 2 grid has one horizontal gap per row and one
                        // vertical gap.
                        int marginLeft = j != 0 ? (int) dpToPx(grid.hSpacing) : 0;
                        int marginTop = i != 0 ? (int) dpToPx(grid.vSpacing) : 0;
                        lpRow.setMargins(marginLeft, marginTop, 0, 0);
                        // These params replace what the child built for itself, so a child's own
                        // margins, weight and size don't apply inside a grid.
                        v.setLayoutParams(lpRow);
                        layoutRow.addView(v);
                    }
                    rootLayout.addView(layoutRow);
                }
                rootLayout.setPadding(
                        (int) dpToPx(item.padding[3]),
                        (int) dpToPx(item.padding[0]),
                        (int) dpToPx(item.padding[1]),
                        (int) dpToPx(item.padding[2])
                );
                LinearLayout.LayoutParams lpCont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                MaterialCardView container = new MaterialCardView(context, null);
                if (isHexColor(item.styles.bgColor))
                    rootLayout.setBackgroundColor(Color.parseColor(item.styles.bgColor));
                container.setLayoutParams(lpCont);
                container.setCardBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                // rootLayout already holds MATCH_PARENT width params, so only sizes applySize
                // accepts change it.
                applySize(rootLayout, item.width, item.height);
                // lpCont is already full width, so only a height of -1 actually changes it here.
                if (item.width == -1)
                    lpCont.width = -1;
                if (item.height == -1)
                    lpCont.height = -1;
                applyMargins(lpCont, item);
                container.addView(rootLayout);
                container.setCardElevation(0);
                return container;
            }
            default:
                // Unknown types return null, which drops the enclosing tree like any failed child.
                return null;
        }
    }

    /**
     * Depth-first, children in index order, returning the first PipContainer found; a view is
     * tested before its children, so a container nested inside another is never returned.
     */
    public static PipContainer findVideoContainer(View v) {
        if (v == null)
            return null;
        if (v instanceof PipContainer) {
            return (PipContainer) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup vgroup = ((ViewGroup) v);
            for (int i = 0; i < vgroup.getChildCount(); i++) {
                PipContainer r = findVideoContainer(vgroup.getChildAt(i));
                if (r != null)
                    return r;
            }
        }
        return null;
    }

    /**
     * Returns the value with each user template filled, the value unchanged when
     * extractUserTemplates finds nothing, or null when a template has neither a non-null attribute
     * nor a default, or when anything in the fill throws.
     */
    public static String replaceUserPlaceholders(String value,CampaignMessage adInfo) {
        ArrayList<String> extractedCommands = extractUserTemplates(value);
        if (extractedCommands.size() > 0) {
            HashMap<String, String> params = adInfo.userAttributes;
            try {
                // Matches {{ user.key }} with an optional "| default: value" part
                String regex = "\\{\\{\\s*user\\.(.*?)\\s*(\\|\\s*default\\s*:\\s*((?:\".*?\")|[-]?\\d+(\\.\\d+)?))?\\s*\\}\\}";
                // Group 1 is the key, lazily matched then trimmed; group 3 is the default, a
                // double-quoted string or an optionally negative number; {{ user.name | default:
                // "Guest" }} gives key name and default "Guest", and {{user.age|default:-1.5}}
                // gives key age and default -1.5.
                Pattern pattern = Pattern.compile(regex);
                java.util.regex.Matcher matcher = pattern.matcher(value);

                StringBuffer result = new StringBuffer();
                while (matcher.find()) {
                    String key = matcher.group(1).trim();
                    String defaultValue = matcher.group(3);

                    // Only the quotes around a string default are removed; a number default stays
                    // as written.
                    if (defaultValue != null && defaultValue.startsWith("\"") && defaultValue.endsWith("\"")) {
                        defaultValue = defaultValue.substring(1, defaultValue.length() - 1);
                    }

                    String replacement = null;
                    // A non-null attribute wins over the default, and a default covers an absent
                    // or null attribute; with {name=Ann}, "Hi {{ user.name }}" becomes "Hi Ann",
                    // while with no name and no default the method returns null, abandoning the
                    // partly built result.
                    if (defaultValue != null || (params.containsKey(key) && params.get(key) != null)) {
                        String userValue = params.containsKey(key) ? params.get(key) : defaultValue;
                        if (userValue != null) {
                            replacement = userValue;
                        } else if (params.containsKey(key) && params.get(key) != null) {
                            replacement = "";
                        } else {
                            replacement = defaultValue;
                        }

                        if (replacement != null) {
                            // quoteReplacement keeps $ and backslashes in user values literal
                            // instead of being read as group references.
                            matcher.appendReplacement(result, java.util.regex.Matcher.quoteReplacement(replacement));
                        }
                    } else {
                        return null;
                    }
                }

                // Copies the text after the last match; without it the tail of the value would be
                // lost.
                matcher.appendTail(result);
                value = result.toString();
            } catch (Exception e) {
                // An exception, such as an absent attribute map, yields null, which createView
                // treats as a reason to drop the view.
                e.printStackTrace();
                return null;
            }
        }
        return value;
    }

    /**
     * Gathers, depth-first, the templates extractUserTemplates finds in TEXT and BUTTON values;
     * other node types add only through their children, and duplicates are kept.
     */
    public static ArrayList<String> collectTexts(OverlayLayout item) {
        ArrayList<String> texts = new ArrayList<String>();

        if (item.layoutType.equals("TEXT") || item.layoutType.equals("BUTTON")) {
            texts.addAll(extractUserTemplates(item.value));
        }

        for (OverlayLayout childItem : item.layouts) {
            texts.addAll(collectTexts(childItem));
        }

        return texts;
    }

    public static void applyTextStyle(Context context, OverlayLayout item, TextStyle style, MaterialTextView tv, String text, Boolean hideOnLoad) {
        // The bordered background is drawn only when bgColor, borderSize, borderRadius and
        // borderColor are all set and valid; one missing leaves the default background, even if
        // bgColor alone is valid.
        if (isHexColor(style.bgColor) && style.borderSize != null && style.borderRadius != null && isHexColor(style.borderColor)) {
            // Copying through the constant state and mutating lets the color and stroke change
            // here without altering other users of the same resource.
            Drawable drawable = AppCompatResources
                    .getDrawable(context, R.drawable.plotline_corner_radius)
                    .getConstantState()
                    .newDrawable()
                    .mutate();
            GradientDrawable gradient = new GradientDrawable();
            if (drawable != null) {
                gradient = (GradientDrawable) drawable;
                gradient.setColor(Color.parseColor(style.bgColor));
                gradient.setCornerRadius((int) dpToPx(style.borderRadius));
                gradient.setStroke((int) dpToPx(style.borderSize),Color.parseColor(style.borderColor));
            }
            tv.setBackground(gradient);
        }

        if (style.fontSize != null) {
            // Scale-independent pixels, so the size follows the user's font scaling.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,style.fontSize);
        }
        if (isHexColor(style.fontColor)) {
            tv.setTextColor(Color.parseColor(style.fontColor));
        }
        if (style.fontSpacing != null) {
            tv.setLetterSpacing(style.fontSpacing);
        }
        // Turns off any all-caps the theme may apply, so the text shows as written.
        tv.setAllCaps(false);
        tv.setGravity(toGravity(item.alignX));
        tv.setText(formatStyledText(text, style.textDecoration));
        // A custom font is fetched only when the ActionConfig built from the style is valid;
        // otherwise the view keeps its default typeface and visibility.
        ActionConfig config = new ActionConfig(style);
        if (config.isValid()) {
            // With hideOnLoad the text is INVISIBLE, keeping its space, until the loader's
            // callback runs; both calls in createView pass FALSE.
            if (hideOnLoad)
                tv.setVisibility(View.INVISIBLE);
            FontLoader.loadTypeface(context, config, typeface -> {
                // A text hidden until its font arrives shows then, with or without the font.
                if (typeface != null) {
                    tv.setTypeface(typeface);
                }
                tv.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Positive values are dp sizes converted to pixels, -1 is MATCH_PARENT, and 0 or other
     * negatives leave the current params untouched; the view must already hold layout params.
     */
    public static void applySize(View v,int width, int height) {
        if (width > 0)
            v.getLayoutParams().width = (int) dpToPx(width);
        if (height > 0)
            v.getLayoutParams().height = (int) dpToPx(height);
        if (width == -1)
            v.getLayoutParams().width = -1;
        if (height == -1)
            v.getLayoutParams().height = -1;
    }

    /**
     * margin and padding arrays run top, right, bottom, left, are reordered into left, top, right,
     * bottom, and lp must be the params the view holds for the margins to take effect.
     */
    public static void applyMarginsAndPadding(View v, LinearLayout.LayoutParams lp, OverlayLayout item) {
        lp.setMargins(
                (int) dpToPx(item.margin[3]),
                (int) dpToPx(item.margin[0]),
                (int) dpToPx(item.margin[1]),
                (int) dpToPx(item.margin[2])
        );
        v.setPadding(
                (int) dpToPx(item.padding[3]),
                (int) dpToPx(item.padding[0]),
                (int) dpToPx(item.padding[1]),
                (int) dpToPx(item.padding[2])
        );
    }

    /**
     * Only LinearLayout params receive margins; other MarginLayoutParams pass through unchanged.
     */
    public static void applyMargins(ViewGroup.MarginLayoutParams lp, OverlayLayout item) {
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lpCont = (LinearLayout.LayoutParams) lp;
            lpCont.setMargins(
                    (int) dpToPx(item.margin[3]),
                    (int) dpToPx(item.margin[0]),
                    (int) dpToPx(item.margin[1]),
                    (int) dpToPx(item.margin[2])
            );
        }
    }

    /**
     * Unknown names, including lowercase ones, give 0, meaning no gravity is set.
     */
    public static int toGravity(String xAlignment) {
        switch (xAlignment) {
            case "START":
                return Gravity.START;
            case "END":
                return Gravity.END;
            case "TOP":
                return Gravity.TOP;
            case "BOTTOM":;
                return Gravity.BOTTOM;
            case "CENTER":
                return Gravity.CENTER;
            default:
                return 0;
        }
    }

    /**
     * Gathers valid ActionConfigs, the font configs applyTextStyle passes to FontLoader,
     * depth-first; a node with null styles returns at once, so its children are not searched.
     */
    public static ArrayList<ActionConfig> collectAssets(OverlayLayout item) {
        ArrayList<ActionConfig> actions = new ArrayList<>();
        if (item.styles == null) {
            return actions;
        }
        ActionConfig styles = new ActionConfig(item.styles);
        if (styles.isValid()) {
            actions.add(styles);
        }

        for (OverlayLayout childItem : item.layouts) {
            actions.addAll(collectAssets(childItem));
        }

        return actions;
    }


    /**
     * Image nodes add their value unconditionally; video nodes add each non-empty control icon URL
     * but not the video's own value; a node's URLs come before its children's.
     */
    public static ArrayList<String> collectMediaUrls(OverlayLayout layout) {
        ArrayList<String> urls = new ArrayList<>();
        if (layout.layoutType.equals("IMAGE") || layout.layoutType.equals("SHAPEABLEIMAGE")) {
            urls.add(layout.value);
        }
        if (layout.layoutType.equals("VIDEO")) {
            if (layout.videoSettings != null) {
                if (layout.videoSettings.pauseButtonUrl != null && !layout.videoSettings.pauseButtonUrl.isEmpty())
                    urls.add(layout.videoSettings.pauseButtonUrl);
                if (layout.videoSettings.playButtonUrl != null && !layout.videoSettings.playButtonUrl.isEmpty())
                    urls.add(layout.videoSettings.playButtonUrl);
                if (layout.videoSettings.muteUrl != null && !layout.videoSettings.muteUrl.isEmpty())
                    urls.add(layout.videoSettings.muteUrl);
                if (layout.videoSettings.unmuteUrl != null && !layout.videoSettings.unmuteUrl.isEmpty())
                    urls.add(layout.videoSettings.unmuteUrl);
                if (!layout.videoSettings.expandUrl.isEmpty())
                    urls.add(layout.videoSettings.expandUrl);
                if (!layout.videoSettings.minimizeUrl.isEmpty())
                    urls.add(layout.videoSettings.minimizeUrl);
            }

        }

        for (OverlayLayout childLayout : layout.layouts) {
            urls.addAll(collectMediaUrls(childLayout));
        }

        return urls;
    }

    /**
     * Depth-first list of VIDEO nodes with settings and a non-null value, the same value check the
     * VIDEO case makes before setting the video URI.
     */
    public static ArrayList<OverlayLayout> collectVideoNodes(OverlayLayout layout) {
        ArrayList<OverlayLayout> videos = new ArrayList<>();
        if (layout.layoutType.equals("VIDEO") && layout.videoSettings != null && layout.value != null) {
            videos.add(layout);
        }

        for (OverlayLayout childLayout : layout.layouts) {
            videos.addAll(collectVideoNodes(childLayout));
        }

        return videos;
    }
}
