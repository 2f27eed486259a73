/*
 * Runs each app test in a Robolectric sandbox prepared so the app can start as it would on a
 * device. Before Robolectric's own setup, it turns on content-provider installation and points
 * plotline.baseUrl at a PlotlineBackend shared by the run, unless the test has named its own. It
 * also clears a static that the previous test left in ML Kit's context. After that setup, it
 * unsticks Compose's process-wide main dispatcher. All of this works by reflection on the
 * sandbox's own copies of the classes.
 */
package com.syvalix.timepass

import backend.PlotlineBackend
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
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
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // Called by reflection on the environment's runtime class, and set before super.beforeTest
        // sets up this test's application, so the providers are created for it.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // The app starts Plotline's SDK, which is to reach no server but one on this machine: a
        // test that runs its own stand-in of Plotline's server names it; the others share one.
        if (System.getProperty("plotline.baseUrl") == null) {
            // Reading plotline here starts the shared backend on first use; a test that set the
            // property itself keeps its own server.
            System.setProperty("plotline.baseUrl", plotline.baseUrl)
        }
        // A process starts without ML Kit's context, which its init provider then sets once; the
        // sandbox's classes outlive the test's application, so the last test's is cleared.
        sandbox.bootstrappedClass<Any>(Class.forName("com.google.mlkit.common.sdkinternal.MlKitContext"))
            .getDeclaredField("zzb").apply { isAccessible = true }.set(null, null)
        // The statics above are reset before this call so that the new application's providers and
        // startup find them empty.
        super.beforeTest(sandbox, method, bootstrappedMethod)
        restartComposeDispatcher(sandbox)
    }

    /**
     * Compose's main dispatcher (one for the whole run) posts itself to the main thread and to the
     * Choreographer once, and waits for that post before posting again. A post that the last test
     * left queued was dropped with the main thread's queue and the Choreographer's callbacks: the
     * dispatcher would then wait for it forever, and no later test's Compose would recompose. The
     * last test's work (its windows' frames, an endless animation's) goes with its flags, and the
     * dispatcher posts itself again.
     */
    private fun restartComposeDispatcher(sandbox: Sandbox) {
        // bootstrappedClass gives the class as the sandbox loaded it, which is the copy the app's
        // code uses; Class.forName alone gives the runner's own copy, whose statics are separate.
        val type = sandbox.bootstrappedClass<Any>(Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher"))
        // Main is a Kotlin lazy property, so its value sits behind the Main$delegate static field;
        // reading the delegate, not Main, avoids creating the dispatcher.
        val main = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        // Not initialised means no Compose has run in this sandbox yet, so there is nothing to
        // restart.
        if (!main.isInitialized()) return
        // The interceptor element of the Main context is the dispatcher itself, whose fields are
        // reset below.
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]!!
        fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        // The dispatcher's own lock object is held, so its flags and queues change together, as
        // its own code changes them.
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
            (field("toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
            (field("toRunOnFrame").get(dispatcher) as MutableCollection<*>).clear()
        }
        // With both flags now false, this dispatch of an empty task makes the dispatcher post
        // itself to the main thread again, on this test's queue.
        type.getMethod("dispatch", CoroutineContext::class.java, Runnable::class.java)
            .invoke(dispatcher, EmptyCoroutineContext, Runnable {})
    }

    private companion object {
        /**
         * Started on first access, in the first test that leaves plotline.baseUrl unset, and then
         * shared by every such test in the run.
         */
        val plotline by lazy { PlotlineBackend().start() }
    }
}
