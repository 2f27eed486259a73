package app.stories;

/**
 * The host a story slide reports to: the story viewer (StoryDialog), which its pages
 * (StoryFragment) call when their media is ready or a gesture moves the story on.
 */
public interface DialogHost {
}
