/*
 * Abstract activity-level component type that joins three activity injector interfaces with Hilt's
 * activity component, the view-model factory entry points and the entry point for building
 * fragment components. It declares nothing itself, so every method it offers comes from these
 * interfaces.
 */
package app.di;

import app.payments.MainActivityInjector;
import app.payments.SplashActivityInjector;

import app.crop.CropActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseComponent implements MainActivityInjector,SplashActivityInjector,CropActivityInjector,ActivityComponent,HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,DefaultViewModelFactories.ActivityEntryPoint,FragmentComponentManager.FragmentComponentBuilderEntryPoint,GeneratedComponent {
}
