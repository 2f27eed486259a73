package app.stories;

/**
 * What a story video's download (StoryMediaLoader.VideoCleanupTask) hands the file to once it is
 * on the device: the slide page that plays it (StoryFragment).
 */
public interface StoryVideoTarget {
}
