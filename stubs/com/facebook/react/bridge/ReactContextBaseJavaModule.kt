// Stand-in of React Native's ReactContextBaseJavaModule: the base of a native module made for a React context.
package com.facebook.react.bridge

abstract class ReactContextBaseJavaModule(reactContext: ReactApplicationContext) : NativeModule
