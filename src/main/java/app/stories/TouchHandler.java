/*
 * Turns touches on a slide page into story navigation. Every event goes to a GestureDetector. Taps
 * step through slides, horizontal flings change stories, a downward fling closes the dialog and an
 * upward one runs the slide's button. A long press pauses the bar, the poll and any video while
 * fading out the dialog's chrome. onTouch undoes that pause when the finger lifts, with the
 * fragment's paused flag as the state shared between the two.
 */
package app.stories;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.io.VideoTextureView;

public final class TouchHandler implements View.OnTouchListener {
    public final StoryFragment fragment;
    public final String slideType;
    public final GestureDetector detector;

    public TouchHandler(StoryFragment host, String slideType) {
        this.fragment = host;
        this.slideType = slideType;
        // Needs the fragment's context, so the handler must be built after the fragment is
        // attached, as onCreateView does.
        this.detector = new GestureDetector(fragment.getContext(), new GestureHandler());
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // A lift ends the long press that set paused; ordinary taps leave paused false and skip
        // this block.
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.paused) {
            StoryDialog dialog = (StoryDialog) fragment.listener;
            StoryDialog.fadeIn(dialog.title);
            StoryDialog.fadeIn(dialog.thumbnail);
            StoryDialog.fadeIn(dialog.progressContainer);
            StoryDialog.fadeIn(dialog.closeButton);
            StoryDialog.fadeIn(dialog.slideView);

            // Resume animations/timers
            if (dialog.animator != null && dialog.animator.isPaused()) {
                dialog.animator.resume();
            }
            // Posts a new poll; the long press removed the old one, so only one runs.
            dialog.progressRunnable = new ProgressRunnable(dialog);
            dialog.handler.post(dialog.progressRunnable);
            if(slideType!=null && slideType.equals("VIDEO")){
                fragment.videoPlayer.play();
            }

            fragment.paused = false;
        }
        // Consumes every event, so the detector sees the whole gesture, including the ACTION_UP
        // checked above.
        return true;
    }

    public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent e) {
            // Returning true here lets the detector go on to report flings and taps for this
            // gesture.
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();

            // A fling counts as horizontal when the x distance beats the y distance and both |dx|
            // and |vx| exceed 100 (px, px/s). For dx -250, dy 40, vx -900 it is a left swipe to
            // the next story. For dx 30, dy -300, vy -1200 this test fails and the vertical one
            // below passes as an upward swipe.
            if (Math.abs(diffX) > Math.abs(diffY)
                    && Math.abs(diffX) > 100f
                    && Math.abs(velocityX) > 100f) {

                if (diffX > 0) {
                    // Swiped Right
                    StoryDialog dialog = (StoryDialog) fragment.listener;
                    // At the first story a right swipe closes the dialog. The previous story opens
                    // at its resume slide, not at its first.
                    if (dialog.storyIndex > 0) {
                        dialog.storyIndex--;
                        dialog.showStory();
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    // Swiped Left
                    StoryDialog dialog = (StoryDialog) fragment.listener;
                    // Past the last story the dialog closes.
                    if (dialog.storyIndex < dialog.stories.size() - 1) {
                        dialog.storyIndex++;
                        dialog.showStory();
                    } else {
                        dialog.dismiss();
                    }
                }
                return true;

            } else if (Math.abs(diffY) > 100f && Math.abs(velocityY) > 100f) {
                if (diffY > 0) {
                    // Swiped Down
                    ((StoryDialog) fragment.listener).dismiss();
                } else {
                    // Swiped Up
                    ((StoryDialog) fragment.listener).handleClick();
                }
                return true;
            }

            return false;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            // Which half of the media view was tapped decides the direction. A width of 1080 gives
            // 540, so a tap at x 600 calls next(). For other slide types the half is 0, so any tap
            // right of the edge goes forward.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                float halfWidth = 0f;
                if (slideType != null && slideType.equals("IMAGE")) {
                    halfWidth = fragment.image.getWidth() / 2f;
                } else if (slideType != null && slideType.equals("VIDEO")){
                    halfWidth = fragment.mediaContainer.getWidth() / 2f;
                }
                if (e.getX() > halfWidth) {
                    // Tapped right side — go to next
                    ((StoryDialog) fragment.listener).next();
                } else {
                    // Tapped left side — go to previous
                    StoryDialog dialog = (StoryDialog) fragment.listener;
                    int currentIndex = dialog.pager.getCurrentItem();
                    // Steps back within the story, then rebuilds the bars so earlier ones read
                    // full and this one restarts. At slide 0 it goes to the previous story's
                    // resume slide, or closes at the first story.
                    if (currentIndex > 0) {
                        dialog.pager.setCurrentItem(currentIndex - 1, false);
                        dialog.trackSlideShown();
                        dialog.setupProgressBars();
                        dialog.showOverlay();
                    } else {
                        if (dialog.storyIndex > 0) {
                            dialog.storyIndex--;
                            dialog.showStory();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // Set first so that the ACTION_UP that follows in onTouch resumes playback.
            fragment.paused = true;

            if(slideType!=null && slideType.equals("VIDEO")){
                VideoTextureView videoPlayer = fragment.videoPlayer;

                if (videoPlayer.mediaPlayer != null && videoPlayer.mediaPlayer.isPlaying()) {
                    videoPlayer.mediaPlayer.pause();
                }
            }

            // Fade out the UI components
            StoryDialog dialog = (StoryDialog) fragment.listener;
            StoryDialog.fadeOut(dialog.title);
            StoryDialog.fadeOut(dialog.thumbnail);
            StoryDialog.fadeOut(dialog.progressContainer);
            StoryDialog.fadeOut(dialog.closeButton);
            StoryDialog.fadeOut(dialog.slideView);
            // Pausing rather than cancelling keeps the bar's partial progress for the resume.
            if (dialog.animator != null && dialog.animator.isRunning()) {
                dialog.animator.pause();
            }

            // Stops the 100 ms poll while paused; onTouch posts a new one when the finger lifts.
            if (dialog.progressRunnable != null) {
                dialog.handler.removeCallbacks(dialog.progressRunnable);
                dialog.progressRunnable = null;
            }
        }
    }

}
