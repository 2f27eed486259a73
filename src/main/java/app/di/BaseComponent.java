package app.di;

import app.payments.MainActivityInjector;
import app.payments.SplashActivityInjector;

import entrypoints.ActivityEntryPoint;

/**
 * Marker type that gathers the activity-level injector and entry-point interfaces into one type,
 * so a single generated implementation can serve all of them.
 */
public abstract class BaseComponent implements MainActivityInjector,SplashActivityInjector,ActivityEntryPoint,fx.a_2.a_3,gx.f_2.a_2,jx.a_2 {
}
