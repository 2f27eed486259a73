/*
 * Base for the crop screen that connects a CropImageActivity to Hilt injection. The constructor
 * registers a listener that injects the activity once its context exists. One lazily created
 * component manager serves injection, generatedComponent and the saved-state holder. The ViewModel
 * factory combines the component's ViewModel keys and builders with the default factory as
 * fallback.
 */
package app.crop;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.canhub.cropper.CropImageActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

public abstract class HiltCropActivity extends CropImageActivity implements GeneratedComponentManager {
    /**
     * Volatile, so the double-checked creation in getComponentManager hands other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set to true by CropActivityContextListener just before it injects.
     */
    public boolean injected = false;
    public SavedStateHandleHolder extrasHolder;

    public HiltCropActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new CropActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultProviderFactory = super.getDefaultViewModelProviderFactory();
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint component =
                EntryPoints.get(
                        this, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint.class);
        ViewModelComponentBuilder factories = component.getViewModelComponentBuilder();
        Map<Class<?>, Boolean> keys = component.getViewModelKeys();
        return new HiltViewModelFactory(keys, defaultProviderFactory, factories);
    }


    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved-state holder is fetched only when the application is itself a component
        // manager. An invalid holder gets the default creation extras, and onDestroy later clears
        // it.
        if (getApplication() instanceof GeneratedComponentManager) {
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid())
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stays null when onCreate skipped the holder branch, so nothing is cleared then.
        if (extrasHolder != null)
            extrasHolder.clear();
    }

    /**
     * Double-checked locking: the unlocked read avoids the lock once the manager exists, and the
     * second check under the lock stops two threads from both creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
