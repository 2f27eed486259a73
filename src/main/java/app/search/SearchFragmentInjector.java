/*
 * onAttach in SearchFragmentBase calls its one method once per fragment instance.
 */
package app.search;

/**
 * Implemented by the fragment component, which injects the search screen's fields.
 */
public interface SearchFragmentInjector {
    void injectMembers2(SearchFragment searchFragment);
}
