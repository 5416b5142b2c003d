package com.pritador.hce

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * RNHCEPackage
 *
 * Registers the RNHCEModule native module with React Native.
 */
class RNHCEPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(RNHCEModule(reactContext))
    }
}
