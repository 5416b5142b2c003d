// Stand-in of React Native's DefaultReactActivityDelegate and DefaultNewArchitectureEntryPoint (the New
// Architecture is off: BuildConfig.IS_NEW_ARCHITECTURE_ENABLED is false).
package com.facebook.react.defaults

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

open class DefaultReactActivityDelegate(activity: ReactActivity, mainComponentName: String, fabricEnabled: Boolean) :
    ReactActivityDelegate(activity, mainComponentName)

object DefaultNewArchitectureEntryPoint {
    val fabricEnabled: Boolean = false
}
