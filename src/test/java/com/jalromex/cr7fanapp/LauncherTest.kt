/*
 * Checks that the app's launcher intent opens MainActivity. launchApp asks the package manager for
 * the launch intent, adds FLAG_ACTIVITY_NEW_TASK, starts it synchronously through the
 * instrumentation and returns the created activity, which StartApp also calls.
 */
package com.jalromex.cr7fanapp

import android.app.Activity
import android.content.Intent

import androidx.test.platform.app.InstrumentationRegistry

import com.jalromex.cr7fanapp.activity.MainActivity

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Starts the app as the home screen does, through its launcher intent.
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return InstrumentationRegistry.getInstrumentation().startActivitySync(launch)
}

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherIntentOpensMainActivity() {
        assertTrue(launchApp() is MainActivity)
    }
}
