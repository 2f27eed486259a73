/*
 * Single-call source for the list of e_2 entries returned as output surfaces.
 */
package dispatch;

import java.util.List;

public interface OutputSurfaceProvider {
    List<androidx.camera.core.impl.e_2> getOutputSurfaces();
}
