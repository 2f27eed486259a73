/*
 * Receives a TargetView through onRect; ViewFinder may pass null.
 */
package app.io;

import app.targets.TargetView;

public interface RectCallback {

    void onRect(TargetView rect);

}
