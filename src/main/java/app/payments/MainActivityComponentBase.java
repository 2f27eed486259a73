/*
 * Base for the main activity that creates its dependency injection component on demand, injects
 * the activity once a context is available, and supplies a view model factory backed by that
 * component. getComponent creates the manager once and reuses it for the activity's lifetime.
 * onCreate links the manager's saved-state holder, and onDestroy clears it.
 */
package app.payments;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import java.util.Map;

public abstract class MainActivityComponentBase extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in getComponent sees a fully published manager written
     * by another thread.
     */
    public volatile ActivityComponentManager component;
    public final Object lock;
    public SavedStateHandleHolder componentHolder;
    /**
     * Set by the injection callback so that injection happens at most once per instance.
     */
    public boolean injected;

    public MainActivityComponentBase() {
        this.lock = new Object();
        this.injected = false;
        // Registered in the constructor so injection runs as soon as the context becomes
        // available, before the subclass's onCreate body uses injected fields.
        this.addOnContextAvailableListener(new MainActivityInjectionCallback(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view model classes among the component's keys are
        // built through the component's builder, while other classes fall back to the default.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint components = EntryPoints.get(this, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint.class);
        // Throws a NullPointerException if the default factory is null, before it is wrapped.
        defaultFactory.getClass();
        ViewModelComponentBuilder componentBuilder = components.getViewModelComponentBuilder();
        Map<Class<?>, Boolean> set = components.getViewModelKeys();
        return new HiltViewModelFactory(set, defaultFactory, componentBuilder);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponent().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is linked only when the application hosts a generated component; otherwise
        // componentHolder stays null and onDestroy skips the clear.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.getComponent().getSavedStateHandleHolder();
            this.componentHolder = holder;
            if (holder.isInvalid()) {
                holder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.componentHolder != null) {
            this.componentHolder.clear();
        }
    }

    public final ActivityComponentManager getComponent() {
        // Double-checked locking: the second check under the lock stops two threads from each
        // creating a manager.
        if (this.component == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.component == null) {
                    this.component = new ActivityComponentManager(this);
                }
            }
        }
        return this.component;
    }
}
