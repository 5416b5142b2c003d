// Stand-in of React Native's AppRegistry: the JavaScript module that starts a registered component.
package com.facebook.react.modules.appregistry

import com.facebook.react.bridge.WritableMap

interface AppRegistry {
    fun runApplication(appKey: String, appParameters: WritableMap?)
}
