/*
 * Base Application that owns the Hilt component manager and injects the app when it starts. The
 * manager creates an AppComponent from a ContextHolder that wraps this instance. onCreate casts
 * that component to ApplicationInjector and injects before calling super.onCreate, so the
 * subclass's injected fields are set before the framework's onCreate runs.
 */
package app.di;

import android.app.Application;

import app.context.ContextHolder;

import com.syvalix.timepass.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager
{

    /**
     * Created with the object, so generatedComponent() can hand out the component as soon as the instance exists,
     * even before onCreate.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier(){
        @Override
        public Object get() {
            return new AppComponent(new ContextHolder(HiltBaseApplication.this));
        }
    });
    
	@Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
    
    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag stops a second onCreate call from injecting again. The cast to MainApplication
        // throws ClassCastException if some other subclass extends this class.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector)this.componentManager.generatedComponent()).inject((MainApplication)this);
        }

        super.onCreate();
    }
    
}
