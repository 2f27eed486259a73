/*
 * Holds one face contour as an int type and a list of points, and formats both for debugging
 * through a zzv helper.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzv;

import java.util.ArrayList;
import java.util.List;

/**
 * A contour of a detected face: its type and its points.
 */
public final class FaceContour {

    public final int type;

    public final List points;

    public FaceContour(int type, ArrayList points) {
        this.type = type;
        this.points = points;
    }

    @Override
    public final String toString() {
        zzv toStringHelper = new zzv("FaceContour");
        toStringHelper.b(this.type, "type");
        // Points are passed as an array rather than as the list itself.
        toStringHelper.c(this.points.toArray(), "points");
        return toStringHelper.toString();
    }
}
