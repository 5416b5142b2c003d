// Stand-in of React Native's ReactNativeHost: makes one ReactInstanceManager from the application's packages.
package com.facebook.react

import android.app.Application

abstract class ReactNativeHost(private val application: Application) {

    val reactInstanceManager: ReactInstanceManager by lazy { ReactInstanceManager(application, getPackages()) }

    protected abstract fun getPackages(): List<ReactPackage>
}
