package app.di;

/**
 * Marker type for the fragment component. Because it includes ApplicationInjector, it also exposes
 * inject for MainApplication.
 */
public abstract class FragmentComponentBase implements ApplicationInjector,dx.a_2.a_3,gx.c_2.a_2,jx.a_2 {
}
