/*
 * An immutable key that pairs a LifecycleOwner with a camera id, fit for use in hash-based maps.
 * The constructor rejects null for either part. Equality, hash code and text form all come from
 * these two fields only.
 */
package app.camera.lifecycle;

import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.lifecycle.LifecycleOwner;

public final class CameraKey extends FriendsFragment.CameraKeyBase {
    public final CameraUseCaseAdapter.CameraId cameraId;
    public final LifecycleOwner lifecycleOwner;


    /**
     * lifecycleOwner is checked first, so when both arguments are null the exception message names
     * lifecycleOwner.
     */
    public CameraKey(final LifecycleOwner lifecycleOwner, final CameraUseCaseAdapter.CameraId cameraId) {
        if (lifecycleOwner != null) {
            this.lifecycleOwner = lifecycleOwner;
            if (cameraId != null) {
                this.cameraId = cameraId;
                return;
            }
            throw new NullPointerException("Null cameraId");
        }
        throw new NullPointerException("Null lifecycleOwner");
    }

    @Override
    public final CameraUseCaseAdapter.CameraId getCameraId() {
        return cameraId;
    }

    @Override
    public final LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }


    @Override
    public final boolean equals(final Object obj) {
        final boolean b = true;
        if (obj == this) {
            return true;
        } else if (obj instanceof FriendsFragment.CameraKeyBase) {
            final FriendsFragment.CameraKeyBase other = (FriendsFragment.CameraKeyBase)obj;
            return (this.lifecycleOwner.equals(other.getLifecycleOwner()) && this.cameraId.equals(other.getCameraId()) && b);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starting from 1, the owner hash is mixed in with the multiplier 1000003 and then the id
        // hash. Keys that are equal on both fields therefore always get equal hashes.
        return (1 * 1000003 ^ this.lifecycleOwner.hashCode()) * 1000003 ^ this.cameraId.hashCode();
    }


    @Override
    public final String toString() {
        return "Key{lifecycleOwner=" + this.lifecycleOwner + ", cameraId=" + this.cameraId + "}";
    }
}
