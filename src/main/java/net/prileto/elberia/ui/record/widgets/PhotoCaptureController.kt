package net.prileto.elberia.ui.record.widgets

/**
 * Holds the two callbacks that start the camera or open the gallery.
 */
data class PhotoCaptureController(
    val launchCamera: () -> Unit,
    val launchGallery: () -> Unit
)
