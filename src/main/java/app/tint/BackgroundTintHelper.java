/*
 * Keeps a view's background tint in step with three sources: a tint list looked up from the
 * background resource id, tint set through the support setters, and tint read back from the view
 * through ViewSupport.Tinting. loadFromAttributes reads the layout attributes at inflation, and
 * setBackgroundResource and reset recompute the resource-derived tint. Every setter ends by
 * calling applySupportBackgroundTint, which picks one TintInfo and applies it to the current
 * background drawable along with the view's drawable state.
 */
package app.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

import app.resources.Styleable;
import app.viewsupport.ViewAnimation;
import app.viewsupport.ViewSupport;

public final class BackgroundTintHelper {
    /**
     * Holds -1 when no background resource is known; reset restores -1.
     */
    public int backgroundResId = -1;
    /**
     * Explicit tint from the support setters, created on first use and not cleared by any method
     * here, so both getters return null until a setter has run.
     */
    public TintInfo backgroundTint;
    public final DrawableManager drawableManager;
    /**
     * Tint derived from the current background resource; it is non-null only while the resource
     * manager returned a tint list for that id.
     */
    public TintInfo internalBackgroundTint;
    public final View view;
    /**
     * Scratch TintInfo reused on every apply so no new object is allocated each time the view's
     * own tint is checked.
     */
    public TintInfo tmpInfo;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.drawableManager = DrawableManager.get();
    }

    public final void applySupportBackgroundTint() {
        ColorStateList colorStateList;
        View view = this.view;
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }
        if (this.internalBackgroundTint != null) {
            if (this.tmpInfo == null) {
                this.tmpInfo = new TintInfo();
            }
            TintInfo supportBackgroundTintInfo = this.tmpInfo;
            // Cleared before filling so a list or mode from an earlier call cannot carry over when
            // the view now reports none.
            supportBackgroundTintInfo.tintList = null;
            supportBackgroundTintInfo.hasTintList = false;
            supportBackgroundTintInfo.tintMode = null;
            supportBackgroundTintInfo.hasTintMode = false;
            WeakHashMap<View, ViewAnimation> weakHashMap = ViewSupport.animators;
            colorStateList = ViewSupport.Tinting.getBackgroundTintList(view);
            if (colorStateList != null) {
                supportBackgroundTintInfo.hasTintList = true;
                supportBackgroundTintInfo.tintList = colorStateList;
            }
            PorterDuff.Mode tintMode = ViewSupport.Tinting.getBackgroundTintMode(view);
            if (tintMode != null) {
                supportBackgroundTintInfo.hasTintMode = true;
                supportBackgroundTintInfo.tintMode = tintMode;
            }
            // The view-level tint is consulted only while an internal tint exists, and when it
            // reports anything it wins; returning here skips both of the helper's own tints.
            if (supportBackgroundTintInfo.hasTintList || supportBackgroundTintInfo.hasTintMode) {
                DrawableManager.applyTint(background, supportBackgroundTintInfo, view.getDrawableState());
                return;
            }
        }
        // An explicit support tint ranks above the resource-derived one.
        TintInfo supportBackgroundTintInfo2 = this.backgroundTint;
        if (supportBackgroundTintInfo2 != null) {
            DrawableManager.applyTint(background, supportBackgroundTintInfo2, view.getDrawableState());
            return;
        }
        TintInfo supportBackgroundTintInfo3 = this.internalBackgroundTint;
        if (supportBackgroundTintInfo3 != null) {
            DrawableManager.applyTint(background, supportBackgroundTintInfo3, view.getDrawableState());
        }
    }

    /**
     * Returns only the explicitly set list, never the resource-derived or view-level one.
     */
    public final ColorStateList getSupportBackgroundTintList() {
        TintInfo supportBackgroundTintInfo = this.backgroundTint;
        if (supportBackgroundTintInfo != null) {
            return supportBackgroundTintInfo.tintList;
        }
        return null;
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        TintInfo supportBackgroundTintInfo = this.backgroundTint;
        if (supportBackgroundTintInfo != null) {
            return supportBackgroundTintInfo.tintMode;
        }
        return null;
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ColorStateList tintList;
        View view = this.view;
        Context context = view.getContext();
        int[] iArr = Styleable.BACKGROUND_HELPER;
        // Index 0 is read as a resource id, index 1 as a color state list and index 2 as an int
        // tint mode, all from Styleable.BACKGROUND_HELPER.
        TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(context, attributeSet, iArr, defStyleAttr, 0);
        TypedArray backgroundAttrs = tintTypedArray.typedArray;
        ViewSupport.saveAttributeData(view, view.getContext(), iArr, attributeSet, backgroundAttrs, defStyleAttr);
        try {
            if (backgroundAttrs.hasValue(0)) {
                this.backgroundResId = backgroundAttrs.getResourceId(0, -1);
                DrawableManager manager = this.drawableManager;
                Context context2 = view.getContext();
                int resId = this.backgroundResId;
                // Lookups lock the shared manager, as setBackgroundResource does, so tint-list
                // reads from the resource manager do not overlap.
                synchronized (manager) {
                    tintList = manager.resourceManager.getTintList(resId, context2);
                }
                // Unlike setBackgroundResource, a missing tint list here leaves any existing
                // internal tint untouched.
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }
            if (backgroundAttrs.hasValue(1)) {
                ViewSupport.Tinting.setBackgroundTintList(view, tintTypedArray.getColorStateList(1));
            }
            if (backgroundAttrs.hasValue(2)) {
                // When the attribute holds no usable int, the -1 default and the null fallback are
                // both handed to parseTintMode.
                ViewSupport.Tinting.setBackgroundTintMode(view, TintModeHelper.parseTintMode(backgroundAttrs.getInt(2, -1), null));
            }
        } finally {
            // Runs even if a lookup throws, so the typed array is always recycled.
            tintTypedArray.recycle();
        }
    }

    /**
     * Drops only the resource-derived tint; an explicit support tint stays in place.
     */
    public final void reset() {
        this.backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public final void setBackgroundResource(int resId) {
        this.backgroundResId = resId;
        ColorStateList colorStateList = null;
        DrawableManager drawableManager = this.drawableManager;
        if (drawableManager != null) {
            Context context = this.view.getContext();
            synchronized (drawableManager) {
                colorStateList = drawableManager.resourceManager.getTintList(resId, context);
            }
        }
        // A null result clears the internal tint, so switching to a resource with no tint list
        // removes the old resource's tint.
        setInternalBackgroundTint(colorStateList);
        applySupportBackgroundTint();
    }

    /**
     * Only the list is set on the internal TintInfo; its mode is never set here and stays at
     * whatever the new object holds.
     */
    public final void setInternalBackgroundTint(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (this.internalBackgroundTint == null) {
                this.internalBackgroundTint = new TintInfo();
            }
            TintInfo supportBackgroundTintInfo = this.internalBackgroundTint;
            supportBackgroundTintInfo.tintList = colorStateList;
            supportBackgroundTintInfo.hasTintList = true;
        } else {
            this.internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    /**
     * hasTintList becomes true even for a null list, so an explicit null still counts as set and
     * takes precedence over the internal tint.
     */
    public final void setSupportBackgroundTintList(ColorStateList colorStateList) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintInfo();
        }
        TintInfo supportBackgroundTintInfo = this.backgroundTint;
        supportBackgroundTintInfo.tintList = colorStateList;
        supportBackgroundTintInfo.hasTintList = true;
        applySupportBackgroundTint();
    }

    /**
     * The mode is stored on the same TintInfo as the list, so setting one keeps the other.
     */
    public final void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintInfo();
        }
        TintInfo supportBackgroundTintInfo = this.backgroundTint;
        supportBackgroundTintInfo.tintMode = mode;
        supportBackgroundTintInfo.hasTintMode = true;
        applySupportBackgroundTint();
    }
}
