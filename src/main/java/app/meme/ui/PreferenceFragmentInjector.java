package app.meme.ui;

/**
 * Injection entry point for DorreRaFragment.
 */
public interface PreferenceFragmentInjector {
  void inject(DorreRaFragment baseHiltFragment);
}
