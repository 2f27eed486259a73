package app.di;

import android.app.Application;

import com.syvalix.timepass.MainApplication;

/**
 * Base for the application class. It owns the component manager and runs member injection once,
 * before the platform's own onCreate work.
 */
public abstract class HiltBaseApplication extends Application implements jx.b_2
{

    /**
     * Created with the object, so h() can hand out the component as soon as the instance exists,
     * even before onCreate.
     */
    public final gx.d_2 componentManager = new gx.d_2(new gx.e_2(){
    
    });
    
	@Override
    public final Object h() {
        return this.componentManager.h();
    }
    
    /**
     * Guards against injecting twice if onCreate runs again on the same instance.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!this.injected) {
            // Set before inject runs, so a re-entrant call to onCreate during injection skips the
            // second inject.
            this.injected = true;
            ((ApplicationInjector)this.componentManager.h()).inject((MainApplication)this);
        }

        // Runs after injection, so subclass code that follows this call sees fields that are
        // already populated. The cast in inject requires this instance to be a MainApplication.
        super.onCreate();
    }
    
}
