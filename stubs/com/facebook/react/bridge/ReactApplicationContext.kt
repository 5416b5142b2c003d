// Stand-in of React Native's ReactApplicationContext: the React context around the application.
package com.facebook.react.bridge

import android.content.Context

class ReactApplicationContext(context: Context) : ReactContext(context)
