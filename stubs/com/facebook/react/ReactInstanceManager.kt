// Stand-in of React Native's ReactInstanceManager: loads the packages' native modules into one context, by name.
package com.facebook.react

import android.app.Application

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext

class ReactInstanceManager(application: Application, packages: List<ReactPackage>) {

    val currentReactContext: ReactContext = ReactApplicationContext(application).apply {
        packages.flatMap { it.createNativeModules(this) }.forEach { nativeModules[it.getName()] = it }
    }
}
