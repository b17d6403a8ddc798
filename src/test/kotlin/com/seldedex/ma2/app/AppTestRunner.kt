/*
 * Extends Robolectric's runner so that provider installation and the fake keystore are switched on
 * before each test and off after it. beforeTest reaches the sandbox's test environment and the
 * sandbox-loaded FakeAndroidKeyStore by reflection, because both belong to the sandbox's class
 * loader. finallyAfterTest clears the provider singletons, then undoes both switches even if
 * teardown throws. The two fields carry these handles from the first hook to the second.
 */
package com.seldedex.ma2.app

import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Starts the app as Android does: the manifest's content providers (FirebaseInitProvider,
 * androidx.startup's InitializationProvider, MlKitInitProvider) are created before
 * Application.onCreate. Robolectric leaves that step out unless its test environment is told to
 * (AndroidTestEnvironment.setInstallContentProviders, robolectric#8461). The device's Android
 * Keystore, which the SDK's storage needs from its first use, is FakeAndroidKeyStore. After each
 * test the process ends as far as those providers are concerned (AppProcess.end), and both
 * switches are undone, as the sandbox is shared with the other test classes.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    private var environment: Any? = null
    private var keyStore: Class<*>? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        environment = (sandbox as AndroidSandbox).testEnvironment.also { installContentProviders(it, true) }
        // bootstrappedClass returns the sandbox's copy of the class, so install and uninstall act
        // on the same entries map that the app code under test uses.
        keyStore = sandbox.bootstrappedClass<Any>(FakeAndroidKeyStore::class.java).also { it.getMethod("install").invoke(null) }
        // Both switches are set before super.beforeTest runs, so they are already in place when
        // the test's application is set up.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        try {
            // AppProcess is loaded through the sandbox's class loader, so end clears the
            // singletons created by the providers inside the sandbox rather than the runner's own
            // copies.
            keyStore?.let { Class.forName(AppProcess::class.java.name, true, it.classLoader).getMethod("end").invoke(null) }
            super.finallyAfterTest(method)
        } finally {
            // This runs in finally, so a failing end or teardown still restores the shared
            // environment for the next test class.
            environment?.let { installContentProviders(it, false) }
            keyStore?.getMethod("uninstall")?.invoke(null)
            environment = null
            keyStore = null
        }
    }

    /**
     * The environment is only an untyped object here, so the switch is flipped by reflection.
     */
    private fun installContentProviders(environment: Any, on: Boolean) {
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, on)
    }
}

/**
 * The singletons the manifest's providers set up, which a device drops with the app's process but
 * which outlive a test in Robolectric's sandbox; the next test's providers would refuse to start
 * ("MlKitContext is already initialized").
 */
object AppProcess {
    @JvmStatic fun end() {
        FirebaseApp.clearInstancesForTest()
        // The static MlKitContext field is found by its type. single throws if no such field, or
        // more than one, exists.
        MlKitContext::class.java.declaredFields
            .single { Modifier.isStatic(it.modifiers) && it.type == MlKitContext::class.java }
            .apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }
}
