/*
 * The app's Application class: builds the shared objects once and runs the SDK initializer.
 */
package com.orangeway.iptv

import android.app.Application
import unnamed.AppContainer
import unnamed.SdkInitializer

class OrangeIPTVApp : Application() {
    private var container: AppContainer? = null

    fun container(): AppContainer = container ?: AppContainer(this).also { container = it }

    override fun onCreate() {
        super.onCreate()
        Class.forName(SdkInitializer::class.java.name)
    }
}
