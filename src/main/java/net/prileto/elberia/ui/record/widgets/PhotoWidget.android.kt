/*
 * Builds a controller whose camera action has another app write a JPEG into a new cache file and
 * then returns its bytes, and whose gallery action returns the picked document's URI as a string.
 * launchCamera stores the file in pendingFile before launching, and the TakePicture callback reads
 * it back later, so both share that remembered state. Without camera permission, launchCamera only
 * requests it.
 */
package net.prileto.elberia.ui.record.widgets

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.prileto.elberia.data.appContext

@Composable
fun rememberPhotoCaptureController(
    onCameraCaptured: (ByteArray) -> Unit,
    onGalleryPicked: (String) -> Unit,
): PhotoCaptureController {
    val scope = rememberCoroutineScope()
    // Nothing is requested up front; the camera permission is asked for only when launchCamera
    // finds it missing.
    val permissions = rememberPhotoPermissions(autoRequest = false, onPermissionsGranted = {}, onPermissionsDenied = {})
    // Cache file the camera app writes into; removed once read or when capture is cancelled.
    val pendingFile = remember { mutableStateOf<File?>(null) }

    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
    ) { success ->
        val file = pendingFile.value
        // A cancelled or failed capture goes to the else branch, which deletes any partly written
        // file.
        if (success && file != null) {
            scope.launch {
                // The file is read on the IO dispatcher and deleted only after reading, so the
                // callback gets bytes rather than a path.
                val bytes = withContext(Dispatchers.IO) { file.readBytes() }
                file.delete()
                onCameraCaptured(bytes)
            }
        } else {
            file?.delete()
        }
    }

    val openDocumentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri: Uri? ->
        if (uri != null) {
            onGalleryPicked(uri.toString())
        }
    }

    return PhotoCaptureController(
        launchCamera = {
            if (permissions.hasCameraPermission) {
                // The millisecond timestamp gives each capture its own file name.
                val file = File(appContext.cacheDir, "cap_${System.currentTimeMillis()}.jpg")
                pendingFile.value = file
                // The camera app writes through this content URI, so the authority must match a
                // FileProvider declared as packageName plus ".fileprovider".
                val uri = FileProvider.getUriForFile(
                    appContext,
                    "${appContext.packageName}.fileprovider",
                    file,
                )
                takePictureLauncher.launch(uri)
            } else {
                permissions.requestCameraPermission()
            }
        },
        launchGallery = {
            openDocumentLauncher.launch(arrayOf("image/*"))
        },
    )
}
