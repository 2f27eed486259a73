package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base for ViewModelComponent. It supplies the interfaces whose view-model maps that class
 * overrides.
 */
public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent,HiltViewModelFactory.ViewModelFactoriesEntryPoint,GeneratedComponent {
}
