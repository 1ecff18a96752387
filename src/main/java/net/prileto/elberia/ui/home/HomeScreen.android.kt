package net.prileto.elberia.ui.home

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.permission_camera_qr_message
import elberia.shared.generated.resources.permission_camera_title
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.prileto.elberia.data.appContext
import org.jetbrains.compose.resources.stringResource
import net.prileto.elberia.ui.home.ComposableSingletonsHomeScreen_androidKt as Slots

/**
 * The document pickers of the home screen: a project file to import (its text is handed on) and
 * a folder to export into (its tree URI is handed on).
 */
@Composable
internal fun rememberProjectIoController(
    onImportText: (String) -> Unit,
    onExportDir: (String) -> Unit,
): ProjectIoController {
    val scope = rememberCoroutineScope()
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            scope.launch {
                val text = withContext(Dispatchers.IO) {
                    appContext.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() }
                }
                if (text != null) onImportText(text)
            }
        }
    }
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) onExportDir(uri.toString())
    }
    return ProjectIoController(
        pickImportFile = { importLauncher.launch(arrayOf("*/*")) },
        pickExportDir = { exportLauncher.launch(null) },
    )
}

/**
 * Returns the action that scans a QR code and hands on its text. Without the camera permission it
 * first explains why it is needed and asks for it.
 */
@Composable
internal fun rememberQrScanner(onScanned: (String) -> Unit): () -> Unit {
    var showPermissionDialog by remember { mutableStateOf(false) }
    val scanLauncher = rememberLauncherForActivityResult(ScanContract()) { result ->
        result.contents?.let(onScanned)
    }
    val scan = {
        scanLauncher.launch(
            ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE).setBeepEnabled(false).setOrientationLocked(false)
        )
    }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) scan()
    }

    if (showPermissionDialog) {
        AlertDialog(
            onDismissRequest = { showPermissionDialog = false },
            title = { Text(stringResource(Res.string.permission_camera_title)) },
            text = { Text(stringResource(Res.string.permission_camera_qr_message)) },
            confirmButton = {
                TextButton(
                    onClick = { showPermissionDialog = false; permissionLauncher.launch(Manifest.permission.CAMERA) },
                    content = Slots.grantText,
                )
            },
            dismissButton = { TextButton(onClick = { showPermissionDialog = false }, content = Slots.cancelText) },
        )
    }

    return {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scan()
        } else {
            showPermissionDialog = true
        }
    }
}
