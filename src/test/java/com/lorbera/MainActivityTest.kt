/*
 * Launches the app under Robolectric through its launcher intent and checks three results: the
 * launched activity is MainActivity, its decor view takes the bootsplash_background colour, and
 * its React context holds RNHCEModule after exactly one JavaScript call, which starts the LorbeRa
 * component.
 */
package com.lorbera

import android.graphics.drawable.ColorDrawable

import com.facebook.react.ReactApplication
import com.pritador.hce.RNHCEModule

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherStartsLorbeRaWithBootThemeAndTheHceModule() {
        val application = RuntimeEnvironment.getApplication()
        // The `!!` fails the test with a NullPointerException if the manifest declares no launcher
        // activity.
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        assertEquals(application.getColor(R.color.bootsplash_background), (activity.window.decorView.background as ColorDrawable).color)
        val reactContext = (application as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext
        // jsCalls records each JavaScript call as its method name followed by its arguments, so
        // runApplication("LorbeRa", null) becomes this three-element list.
        assertEquals(listOf("runApplication", "LorbeRa", null), reactContext.jsCalls.single())
        assertTrue(reactContext.getNativeModule("RNHCEModule") is RNHCEModule)
        println("Started ${reactContext.jsCalls.single()} on ${application.javaClass.simpleName}")
    }
}
