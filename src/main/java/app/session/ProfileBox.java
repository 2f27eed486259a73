/*
 * Box typed "prof" by default; the second constructor forwards a custom type and two ints to
 * ExperimentFlow.
 */
package app.session;

import app.media.BoxType;

public final class ProfileBox extends ExperimentFlow {
    public ProfileBox() {
        super(new BoxType("prof"));
    }

    public ProfileBox(BoxType type, int unit, int duration) {
        super(type, unit, duration);
    }
}
