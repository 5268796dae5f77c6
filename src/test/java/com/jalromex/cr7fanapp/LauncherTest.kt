package com.jalromex.cr7fanapp

import android.content.Intent

import androidx.test.platform.app.InstrumentationRegistry

import com.jalromex.cr7fanapp.activity.MainActivity

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherIntentOpensMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = InstrumentationRegistry.getInstrumentation().startActivitySync(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        assertTrue(activity is MainActivity)
    }
}
