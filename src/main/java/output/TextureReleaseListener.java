/*
 * Callback that tears down one input surface and then lets the processor decide whether it can
 * release itself; the value passed to accept is not read.
 */
package output;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.util.SurfaceConsumer;

public final class TextureReleaseListener implements SurfaceConsumer {
  public final SurfaceProcessor processor;
  
  public final SurfaceTexture surfaceTexture;
  
  public final Surface surface;
  
  public TextureReleaseListener(SurfaceProcessor paramSurfaceProcessor, SurfaceTexture paramSurfaceTexture, Surface paramSurface) {
    this.processor = paramSurfaceProcessor;
    this.surfaceTexture = paramSurfaceTexture;
    this.surface = paramSurface;
  }
  
  public void accept(Object paramObject) {
    SurfaceProcessor processor = this.processor;
    SurfaceTexture surfaceTexture = this.surfaceTexture;
    Surface surface = this.surface;
    // The frame listener is cleared before release, so no frame callback arrives for a texture
    // that is being released.
    surfaceTexture.setOnFrameAvailableListener(null);
    surfaceTexture.release();
    surface.release();
    // The count drops before releaseIfIdle, so the processor sees that this input is gone when it
    // checks.
    processor.inputSurfaceCount--;
    processor.releaseIfIdle();
  }
}
