// Stand-in of React Native's ReadableMap and WritableMap: maps passed between JavaScript and native code.
package com.facebook.react.bridge

interface ReadableMap {
    fun getString(name: String): String?
}

interface WritableMap : ReadableMap {
    fun putString(key: String, value: String?)
}
