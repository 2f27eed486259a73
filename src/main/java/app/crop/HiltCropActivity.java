package app.crop;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.canhub.cropper.CropImageActivity;

import app.components.HiltGeneratedComponent;
import app.entrypoints.EntryPoints;
import app.factories.ViewModelFactories;
import app.managers.ActivityComponentManager;
import app.managers.CreationExtrasHolder;
import app.viewmodel.HiltViewModelFactory;
import app.viewmodel.HiltViewModelFactoryImpl;

import java.util.Set;

/**
 * Base for CustomCropActivity. It creates its component manager lazily and injects through a
 * context-available listener.
 */
public abstract class HiltCropActivity extends CropImageActivity implements HiltGeneratedComponent {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public CreationExtrasHolder extrasHolder;

    public HiltCropActivity() {
        // Registered in the constructor, so the listener is in place before onCreate reports that
        // the context is available.
        addOnContextAvailableListener(new CropActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultProviderFactory = super.getDefaultViewModelProviderFactory();
        // The returned factory is built from the entry-point component's keys and factories, and
        // it wraps the framework's default factory.
        HiltViewModelFactory.ViewModelComponent component =
                ((HiltViewModelFactory.ViewModelEntryPoint) EntryPoints.get(
                        this, HiltViewModelFactory.ViewModelEntryPoint.class))
                        .getViewModelComponent();
        ViewModelFactories factories = component.factories;
        Set<String> keys = component.keys;
        return new HiltViewModelFactoryImpl(keys, defaultProviderFactory, factories);
    }


    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component manager is touched here only when the application is component-backed.
        // Otherwise extrasHolder stays null.
        if (getApplication() instanceof HiltGeneratedComponent) {
            extrasHolder = getComponentManager().getCreationExtrasHolder();
            // Existing extras are kept. Only missing ones are filled from the activity's defaults.
            if (extrasHolder.extras == null)
                extrasHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // extrasHolder is null when the application check failed in onCreate.
        if (extrasHolder != null)
            extrasHolder.extras = null;
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field ensures a published manager is fully built.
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
