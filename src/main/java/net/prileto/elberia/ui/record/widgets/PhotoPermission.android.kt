/*
 * Tracks and requests the Android camera and image-read permissions for a composable, and returns
 * the current grant flags plus request callbacks as a PhotoPermissionsState. The flags are read
 * from the system once, then changed only by the three launcher results. A launcher calls
 * onPermissionsGranted when both flags end up true, and onPermissionsDenied with the missing
 * permissions after a denial. When the camera is denied and the system will no longer prompt for
 * it, a shared blocked flag shows a dialog until it is dismissed.
 */
package net.prileto.elberia.ui.record.widgets

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.permission_camera_message
import elberia.shared.generated.resources.permission_camera_title
import net.prileto.elberia.PermissionBlockedDialog
import net.prileto.elberia.data.appContext
import net.prileto.elberia.findActivity
import org.jetbrains.compose.resources.stringResource

@Composable
fun rememberPhotoPermissions(
    autoRequest: Boolean,
    onPermissionsGranted: () -> Unit,
    onPermissionsDenied: (List<String>) -> Unit,
): PhotoPermissionsState {
    val context = LocalContext.current

    // Kept as a plain MutableState rather than a delegate so it can be handed to
    // checkPermanentCameraDenial, which sets it.
    val cameraBlocked = remember { mutableStateOf(false) }

    // The remember block runs only on first composition, so a grant changed outside these
    // launchers is not seen until this state is recreated.
    var hasCameraPermission by remember {
        mutableStateOf(ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
    }
    var hasStoragePermission by remember {
        mutableStateOf(checkStoragePermission())
    }

    // --- Launchers ---

    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        hasCameraPermission = granted
        // If camera is granted while storage is still missing, neither callback fires and only the
        // flag changes.
        if (granted && hasStoragePermission) {
            onPermissionsGranted()
        } else if (!granted) {
            // The blocked flag is set before the caller is told about the denial.
            checkPermanentCameraDenial(context, cameraBlocked)
            onPermissionsDenied(listOf(Manifest.permission.CAMERA))
        }
    }

    val storageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        hasStoragePermission = granted
        if (granted && hasCameraPermission) {
            onPermissionsGranted()
        } else if (!granted) {
            onPermissionsDenied(listOf(storagePermission()))
        }
    }

    val multiLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { perms ->
        hasCameraPermission = perms[Manifest.permission.CAMERA] ?: hasCameraPermission
        hasStoragePermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                perms[Manifest.permission.READ_MEDIA_IMAGES] ?: hasStoragePermission
            } else {
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] ?: hasStoragePermission
            }

        if (hasCameraPermission && hasStoragePermission) {
            onPermissionsGranted()
        } else {
            if (!hasCameraPermission) {
                checkPermanentCameraDenial(context, cameraBlocked)
            }
            // On API 33 with both denied, this yields [CAMERA, READ_MEDIA_IMAGES].
            val missing = mutableListOf<String>()
            if (!hasCameraPermission) missing += Manifest.permission.CAMERA
            if (!hasStoragePermission) missing += storagePermission()
            onPermissionsDenied(missing)
        }
    }

    // --- Auto request ---
    LaunchedEffect(autoRequest) {
        // The effect is keyed on autoRequest, so it runs on first composition and whenever that
        // flag changes, not on every recomposition.
        if (autoRequest && (!hasCameraPermission || !hasStoragePermission)) {
            val missing = mutableListOf<String>()
            if (!hasCameraPermission) missing += Manifest.permission.CAMERA
            if (!hasStoragePermission) missing += storagePermission()
            if (missing.isNotEmpty()) multiLauncher.launch(missing.toTypedArray())
        }
    }

    // --- Dialog ---

    if (cameraBlocked.value) {
        // Stays visible while cameraBlocked is true; dismissing it clears the flag.
        PermissionBlockedDialog(
            title = stringResource(Res.string.permission_camera_title),
            message = stringResource(Res.string.permission_camera_message),
            onDismiss = { cameraBlocked.value = false }
        )
    }

    val requestCamera = {
        cameraLauncher.launch(Manifest.permission.CAMERA)
    }

    val requestStorage = {
        storageLauncher.launch(storagePermission())
    }

    // Only missing permissions are requested. When both are already held, nothing launches and no
    // callback fires.
    val requestAll = {
        val missing = mutableListOf<String>()
        if (!hasCameraPermission) missing += Manifest.permission.CAMERA
        if (!hasStoragePermission) missing += storagePermission()
        if (missing.isNotEmpty()) multiLauncher.launch(missing.toTypedArray())
    }

    // The flags are copied by value, so a new state object with fresh values is built on each
    // recomposition.
    return PhotoPermissionsState(
        hasCameraPermission = hasCameraPermission,
        hasStoragePermission = hasStoragePermission,
        requestCameraPermission = requestCamera,
        requestStoragePermission = requestStorage,
        requestAllPermissions = requestAll,
    )
}

// Flags the camera permission as blocked when the system will no longer show the request dialog.
private fun checkPermanentCameraDenial(
    context: Context,
    state: MutableState<Boolean>
) {
    // If the context has no activity, nothing is flagged. After a denial, a false rationale result
    // means the system will not show the request dialog again.
    context.findActivity()?.let { activity ->
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CAMERA
            )
        ) {
            state.value = true
        }
    }
}

private fun storagePermission(): String {
    // READ_MEDIA_IMAGES applies from API 33 (TIRAMISU); older versions use READ_EXTERNAL_STORAGE.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
}

private fun checkStoragePermission(): Boolean {
    val perm = storagePermission()
    return ContextCompat.checkSelfPermission(appContext, perm) == PackageManager.PERMISSION_GRANTED
}
