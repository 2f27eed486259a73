package app.platform;

/**
 * A Hilt injection callback used by {@link HiltFragment}.
 */
public interface InjectionCallback {
    /**
     * Injects dependencies into the fragment; HiltFragment calls it at most once per instance.
     */
    void inject(final GameReelFragment fragment);
}
