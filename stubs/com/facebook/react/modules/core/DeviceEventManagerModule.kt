// Stand-in of React Native's DeviceEventManagerModule: its JavaScript event emitter.
package com.facebook.react.modules.core

class DeviceEventManagerModule {

    interface RCTDeviceEventEmitter {
        fun emit(eventName: String, data: Any?)
    }
}
