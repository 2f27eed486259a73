package com.syvalix.timepass

import android.os.Looper
import backend.PlotlineBackend
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner, with the manifest's content providers created before Application.onCreate
 * as Android creates them (Robolectric can, but leaves it off). The app's tests run with it:
 * MainApplication builds the graph as it starts, and the graph's Analytics and Crashlytics need the
 * Firebase that FirebaseInitProvider initialises; androidx.startup's provider starts the process
 * lifecycle.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var sandbox: Sandbox? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        this.sandbox = sandbox
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // The app starts Plotline's SDK, which is to reach no server but one on this machine: a
        // test that runs its own stand-in of Plotline's server names it; the others share one.
        if (System.getProperty("plotline.baseUrl") == null) {
            System.setProperty("plotline.baseUrl", plotline.baseUrl)
        }
        // A process starts without ML Kit's context, which its init provider then sets once; the
        // sandbox's classes outlive the test's application, so the last test's is cleared.
        sandbox.bootstrappedClass<Any>(Class.forName("com.google.mlkit.common.sdkinternal.MlKitContext"))
            .getDeclaredField("zzb").apply { isAccessible = true }.set(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * Runs what the main thread has due before Robolectric drops it at the test's end: Compose's
     * main dispatcher (one for the whole run) posts itself once and waits for that post, so a post
     * dropped there would stop every later test's Compose from recomposing.
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        try {
            val looper = sandbox!!.bootstrappedClass<Any>(Looper::class.java)
            val shadow = sandbox!!.bootstrappedClass<Any>(Shadows::class.java).getMethod("shadowOf", looper)
                .invoke(null, looper.getMethod("getMainLooper").invoke(null))
            shadow.javaClass.getMethod("idle").invoke(shadow)
        } finally {
            super.afterTest(method, bootstrappedMethod)
        }
    }

    private companion object {
        val plotline by lazy { PlotlineBackend().start() }
    }
}
