/*
 * Row holder for the storyview table: story id, last viewed slide index and update time.
 */
package app.storage2;

public final class StoryView {
  public String storyId;
  public Integer lastViewedSlideIndex;
  public Long lastUpdated;
}
