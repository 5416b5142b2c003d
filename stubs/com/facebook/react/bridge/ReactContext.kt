// Stand-in of React Native's ReactContext: holds the native modules and lifecycle listeners, and keeps each
// call into JavaScript (a JS module's method name, then its arguments) in jsCalls, for a caller to read back.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import java.lang.reflect.Proxy

open class ReactContext(base: Context) : ContextWrapper(base) {

    private val lifecycleEventListeners = mutableListOf<LifecycleEventListener>()
    internal val nativeModules = mutableMapOf<String, NativeModule>()
    val jsCalls = mutableListOf<List<Any?>>()

    fun addLifecycleEventListener(listener: LifecycleEventListener) {
        lifecycleEventListeners.add(listener)
    }

    fun getNativeModule(moduleName: String): NativeModule? = nativeModules[moduleName]

    fun <T> getJSModule(jsInterface: Class<T>): T =
        jsInterface.cast(Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
            jsCalls.add(listOf(method.name) + args.orEmpty())
            null
        })

    fun onHostResume(activity: Activity?) = lifecycleEventListeners.forEach { it.onHostResume() }

    fun onHostPause() = lifecycleEventListeners.forEach { it.onHostPause() }

    fun onHostDestroy() = lifecycleEventListeners.forEach { it.onHostDestroy() }
}
