// Stand-in of React Native's ReactActivityDelegate: starts the main component in the application's React host
// and passes the host activity's resume, pause and destroy to that host's context.
package com.facebook.react

import android.app.Activity
import android.os.Bundle

import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.appregistry.AppRegistry

open class ReactActivityDelegate(private val activity: Activity, private val mainComponentName: String?) {

    private val reactContext: ReactContext
        get() = (activity.application as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext

    open fun onCreate(savedInstanceState: Bundle?) {
        reactContext.getJSModule(AppRegistry::class.java).runApplication(mainComponentName!!, null)
    }

    open fun onResume() = reactContext.onHostResume(activity)

    open fun onPause() = reactContext.onHostPause()

    open fun onDestroy() = reactContext.onHostDestroy()
}
