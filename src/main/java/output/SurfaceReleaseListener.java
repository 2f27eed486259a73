/*
 * Callback that closes one SurfaceOutput and detaches its Surface from the processor's renderer;
 * the value passed to accept is not read.
 */
package output;

import android.view.Surface;

import camera.SurfaceOutput;
import app.util.SurfaceConsumer;

public final class SurfaceReleaseListener implements SurfaceConsumer {
  public final SurfaceProcessor processor;
  
  public final SurfaceOutput request;
  
  public SurfaceReleaseListener(SurfaceProcessor paramSurfaceProcessor, SurfaceOutput paramSurfaceOutput) {
    this.processor = paramSurfaceProcessor;
    this.request = paramSurfaceOutput;
  }
  
  public void accept(Object paramObject) {
    SurfaceProcessor processor = this.processor;
    SurfaceOutput request = this.request;
    request.close();
    // The request is closed first in every case, but the renderer is touched only if the processor
    // still mapped the request to a surface, so a second call skips the renderer.
    Surface surface = (Surface) processor.outputSurfaces.remove(request);
    if (surface != null) {
      BackInvokeOwner backInvokeOwner = processor.renderer;
      backInvokeOwner.checkInitialized(true);
      backInvokeOwner.checkGlThread();
      backInvokeOwner.removeOutputSurface(surface, true);
    } 
  }
}
