package app.payments;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import builders.ViewModelComponentBuilder;
import compat.CompatActivity;
import componentholders.ActivityComponentHolder;
import componentholders.SavedStateHolder;
import entrypoints.EntryPointAccessor;
import hilt.HiltGeneratedComponent;
import viewmodels.KeyedViewModelFactory;
import viewmodels.ViewModelFactories;

import java.util.Set;

/**
 * Base splash activity that lazily builds its component and wires saved state extras for view
 * models.
 */
public abstract class SplashActivityComponentBase extends CompatActivity implements HiltGeneratedComponent {
    public volatile ActivityComponentHolder component;
    public final Object lock;
    public SavedStateHolder componentHolder;
    public boolean injected;

    public SplashActivityComponentBase() {
        this.lock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new SplashActivityInjectionCallback(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        ViewModelFactories.ViewModelComponents components = ((ViewModelFactories.ActivityEntryPoint) EntryPointAccessor.get(this, ViewModelFactories.ActivityEntryPoint.class)).getComponents();
        // Fails fast with a NullPointerException if the default factory is null.
        defaultFactory.getClass();
        // Keys select view models built through the component builder; others fall back to the
        // default factory.
        ViewModelComponentBuilder componentBuilder = components.componentBuilder;
        Set<String> set = components.keys;
        return new KeyedViewModelFactory(set, defaultFactory, componentBuilder);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponent().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wiring only happens when the application itself exposes a generated
        // component.
        if (this.getApplication() instanceof HiltGeneratedComponent) {
            SavedStateHolder holder = this.getComponent().getSavedStateHolder();
            this.componentHolder = holder;
            // Extras already present, for example after a configuration change, are kept rather
            // than replaced.
            if (holder.extras == null) {
                holder.extras = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.componentHolder != null) {
            // Clearing the extras drops their reference to this destroyed activity.
            this.componentHolder.extras = null;
        }
    }

    /**
     * Double-checked locking; the volatile field makes the built holder visible to other threads.
     */
    public final ActivityComponentHolder getComponent() {
        if (this.component == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.component == null) {
                    this.component = new ActivityComponentHolder(this);
                }
            }
        }
        return this.component;
    }
}
