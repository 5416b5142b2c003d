// Stand-in of React Native's LifecycleEventListener: told of the host activity's resume, pause and destroy.
package com.facebook.react.bridge

interface LifecycleEventListener {
    fun onHostResume()
    fun onHostPause()
    fun onHostDestroy()
}
