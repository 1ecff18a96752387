/*
 * Bridges Android's location runtime permission into Compose state: a remembered flag and a
 * launcher are created once, and the launcher callback updates the flag. After a denial with no
 * rationale offered, the callback raises a second flag that composes a blocking dialog until it is
 * dismissed. Callers read the returned state and may trigger the request themselves.
 */
package net.prileto.elberia.ui.map

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.permission_location_message
import elberia.shared.generated.resources.permission_location_title
import net.prileto.elberia.PermissionBlockedDialog
import net.prileto.elberia.findActivity
import org.jetbrains.compose.resources.stringResource

/**
 * Android implementation of [rememberLocationPermission]. Requests the
 * standard `ACCESS_FINE_LOCATION` runtime permission via the AndroidX
 * activity-result API and exposes it as a [LocationPermissionState].
 *
 * On denial, if [ActivityCompat.shouldShowRequestPermissionRationale] returns
 * false the system will not show its own dialog again, so a
 * [PermissionBlockedDialog] is shown instead.
 */
@Composable
fun rememberLocationPermission(
    autoRequest: Boolean,
    onPermissionGranted: () -> Unit = {},
    onPermissionDenied: () -> Unit = {},
): LocationPermissionState {
    val context = LocalContext.current
    // Seeded once from hasLocationPermission(); remember has no key, so after that only the
    // launcher callback updates it.
    var hasPermission by remember { mutableStateOf(hasLocationPermission()) }
    var isPermanentlyDenied by remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean ->
        hasPermission = granted
        if (granted) {
            onPermissionGranted()
        } else {
            // If the context yields no activity, the rationale check is skipped and the dialog
            // never appears, but the denial callback still runs.
            val activity = context.findActivity()
            if (activity != null &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                isPermanentlyDenied = true
            }
            onPermissionDenied()
        }
    }
    // Runs on first composition and again whenever autoRequest changes; no request is launched
    // while permission is already held.
    LaunchedEffect(autoRequest) {
        if (autoRequest && !hasPermission) launcher.launch(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
    // Only dismissing the dialog clears this flag.
    if (isPermanentlyDenied) {
        PermissionBlockedDialog(
            title = stringResource(Res.string.permission_location_title),
            message = stringResource(Res.string.permission_location_message),
            onDismiss = { isPermanentlyDenied = false }
        )
    }
    // A new state object is built on each recomposition and carries the current flag.
    return LocationPermissionState(
        hasPermission = hasPermission,
        requestPermission = { launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION) }
    )
}
