// Stand-in of React Native's ReactMethod: marks a native module method that JavaScript may call.
package com.facebook.react.bridge

@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod
