/*
 * Holds the photo permission flags and request callbacks, deriving whether both permissions are
 * granted.
 */
package net.prileto.elberia.ui.record.widgets

data class PhotoPermissionsState(
    val hasCameraPermission: Boolean,
    val hasStoragePermission: Boolean,
    val requestCameraPermission: () -> Unit,
    val requestStoragePermission: () -> Unit,
    val requestAllPermissions: () -> Unit
) {
    /**
     * True only when camera and storage are both granted; either false makes this false.
     */
    val hasAllPermissions: Boolean get() = hasCameraPermission && hasStoragePermission
}
