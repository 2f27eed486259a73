/*
 * Runs either the owner's hide animation or an overflow pass, which moves control views between
 * the primary and overflow containers until the row fits the root's inner width. The overflow pass
 * first returns earlier overflow views to the primary container, then moves leading children back
 * out as needed.
 */
package app.ui.click;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class OverflowRunnable implements Runnable {
    public final int mode;
    public final PlayerControls owner;

    @Override // java.lang.Runnable
    public final void run() {
        int index;
        int index2;
        int mode = this.mode;
        PlayerControls owner = this.owner;
        switch (mode) {
            case 0:
                owner.hideAnimator.start();
                return;
            default:
                ViewGroup primaryGroup = owner.primaryContainer;
                ViewGroup parent;
                // Without both containers there is nothing to rebalance.
                if (primaryGroup == null || (parent = owner.overflowContainer) == null) {
                    return;
                }
                View view = owner.root;
                int availableWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                // Move all overflow children except the last one back to the front of the primary container
                while (true) {
                    // The overflow container's last child never moves. Taking views from the end
                    // and inserting each at index 0 keeps their order. For example, overflow [A,
                    // B, X] moves B and then A, so the primary container starts [A, B].
                    if (parent.getChildCount() <= 1) break;
                    index2 = parent.getChildCount() - 2;
                    View moved = parent.getChildAt(index2);
                    parent.removeViewAt(index2);
                    primaryGroup.addView(moved, 0);
                }
                View rightGroup = owner.rightGroup;
                // The right group is hidden before measuring, so the first check sums only the
                // left group and the primary children.
                if (rightGroup != null) rightGroup.setVisibility(8);
                int totalWidth = PlayerControls.measureWidth(owner.leftGroup);
                ViewGroup primary = owner.primaryContainer;
                // The last primary child is left out of the width sum and is never moved out.
                int childCount2 = primary.getChildCount() - 1;
                for (index = 0; index < childCount2; ++index) {
                    totalWidth = totalWidth + PlayerControls.measureWidth(primary.getChildAt(index));
                }
                if (totalWidth > availableWidth) {
                    if (rightGroup != null) {
                        rightGroup.setVisibility(0);
                        totalWidth += PlayerControls.measureWidth(rightGroup);
                    }
                    // Collect leading children until the rest fits into the available width
                    ArrayList list = new ArrayList();
                    ViewGroup cont = owner.primaryContainer;
                    // Leading children are moved out one by one until the rest fits. For example,
                    // with 500 px available, a 700 px total and children 150 and 100 wide, the
                    // total drops to 550 and then 450, so two children move.
                    for (int glitch = 0; glitch < childCount2; ++glitch) {
                        View child = cont.getChildAt(glitch);
                        totalWidth -= PlayerControls.measureWidth(child);
                        list.add(child);
                        if (totalWidth <= availableWidth) break;
                    }
                    if (list.isEmpty()) return;
                    ViewGroup viewGroup = owner.primaryContainer;
                    viewGroup.removeViews(0, list.size());
                    ViewGroup overflowGroup = owner.overflowContainer;
                    for (int i3 = 0; i3 < list.size(); ++i3) {
                        int i4 = overflowGroup.getChildCount() - 1;
                        // Each moved child is inserted just before the overflow container's last
                        // child, which keeps that child at the end and the moved children in
                        // order.
                        overflowGroup.addView((View) list.get(i3), i4);
                    }
                    return;
                }
                View extraView = owner.extraView;
                // When everything fits, the slide-in starts only for a visible extra view that is
                // not already sliding in. The slide-out is cancelled first, so the two animations
                // never run together.
                if (extraView == null || extraView.getVisibility() != 0) return;
                ValueAnimator slideIn = owner.slideInAnimator;
                if (!slideIn.isStarted()) {
                    ValueAnimator value = owner.slideOutAnimator;
                    value.cancel();
                    slideIn.start();
                }
        }
    }

    public OverflowRunnable(PlayerControls owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
