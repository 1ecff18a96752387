/*
 * Android helpers: one climbs a Context's wrapper chain to its Activity, and the other opens the
 * system app-details screen through the shared application context.
 */
package net.prileto.elberia

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import net.prileto.elberia.data.appContext

fun Context.findActivity(): Activity? {
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/** Opens the app details page in system settings. */
fun openAppSettings() {
    val intent =
        android.content.Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", appContext.packageName, null),
        ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    // NEW_TASK is required because the application context is not an Activity.
    appContext.startActivity(intent)
}
