package app.face;

import android.graphics.PointF;

import com.google.android.gms.internal.mlkit_vision_face.zzv;

/** Represents a landmark position in a face. */
public final class FaceLandmark {

    /** The position of the landmark. */
    public final PointF position;

    /**
     * Landmark kind as an int code; the meaning of each value is defined elsewhere.
     */
    public final int type;

    /**
     * Constructor for FaceLandmark.
     * @param type Specifies which point in the face this is.
     * @param position Describes a landmark position on a detected face.
     */

    public FaceLandmark(int type, PointF position) {
        this.type = type;
        this.position = position;
    }

    /**
     * A human readable formatted string containing the type and position of this landmark.
     */
    @Override
    public final String toString() {
        // Output lists type before position, matching the order of the calls below.
        zzv toStringHelper = new zzv("FaceLandmark");
        toStringHelper.b(this.type, "type");
        toStringHelper.c(this.position, "position");
        return toStringHelper.toString();
    }
}
