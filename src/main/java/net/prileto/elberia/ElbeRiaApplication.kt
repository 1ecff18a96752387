package net.prileto.elberia

import android.app.Application
import net.prileto.elberia.data.AppContainer
import net.prileto.elberia.data.AppDataContainer

/**
 * Holds the app-wide container; MainActivity reads it through the application.
 */
class ElbeRiaApplication : Application() {
    lateinit var container: AppContainer

    override fun onCreate() {
        super.onCreate()
        container = AppDataContainer(this)
    }
}
