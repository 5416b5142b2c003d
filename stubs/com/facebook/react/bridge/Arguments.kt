// Stand-in of React Native's Arguments and JavaOnlyMap: a plain map that ReadableMap and WritableMap both read.
package com.facebook.react.bridge

object Arguments {
    @JvmStatic
    fun createMap(): WritableMap = JavaOnlyMap()
}

class JavaOnlyMap : WritableMap {

    private val backingMap = HashMap<String, String?>()

    override fun getString(name: String): String? = backingMap[name]

    override fun putString(key: String, value: String?) {
        backingMap[key] = value
    }
}
