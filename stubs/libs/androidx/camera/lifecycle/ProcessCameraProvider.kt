// Part of the CameraX stand-in (see ../core/ImageCapture.kt).
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Binds use cases to a camera for as long as a lifecycle lives. */
class ProcessCameraProvider private constructor() {
    private val bound = mutableSetOf<UseCase>()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        // Only flags the use cases, while CameraX opens a matching camera and runs them with the
        // lifecycle. No camera is opened, and the selector is never checked here, so binding never
        // fails.
        useCases.forEach { it.bound = true }
        bound += useCases
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) useCases.forEach { unbind(it) }
        })
        return Camera(selector)
    }

    fun unbindAll() {
        bound.toList().forEach { unbind(it) }
    }

    private fun unbind(useCase: UseCase) {
        useCase.bound = false
        bound -= useCase
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
