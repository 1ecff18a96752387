package net.prileto.elberia.data

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.prileto.elberia.formatTimestamp

/**
 * Photos in use live in files/photos/used and are handed out as content URIs of the app's
 * FileProvider, which platformReadPhoto and platformPhotoDisplayName read back. Moving a photo
 * "to unused" moves its file to files/photos/unused.
 */
private fun photoDir(name: String): File = File(appContext.filesDir, "photos/$name").apply { mkdirs() }

/** Writes a new uniquely named file in the used folder and returns its content URI. */
private fun storeUsed(write: (File) -> Unit): String {
    val stamp = formatTimestamp(System.currentTimeMillis(), "yyyyMMdd_HHmmss")
    val file = File(photoDir("used"), "IMG_${stamp}_${UUID.randomUUID().toString().take(8)}.jpg")
    write(file)
    return FileProvider.getUriForFile(appContext, "${appContext.packageName}.fileprovider", file).toString()
}

/** The used-folder file behind a ref made by [storeUsed]. */
private fun usedFile(ref: String): File? = Uri.parse(ref).lastPathSegment?.let { File(photoDir("used"), it) }

/** Stores camera bytes as a photo in use; null when it can't be written. */
suspend fun captureToUsed(bytes: ByteArray): String? = withContext(Dispatchers.IO) {
    runCatching { storeUsed { it.writeBytes(bytes) } }.getOrNull()
}

/** Copies a picked document into the photos in use; null when it can't be read. */
suspend fun addPickedToUsed(pickedRef: String): String? = withContext(Dispatchers.IO) {
    runCatching {
        appContext.contentResolver.openInputStream(Uri.parse(pickedRef))?.use { input ->
            storeUsed { file -> file.outputStream().use { input.copyTo(it) } }
        }
    }.getOrNull()
}

suspend fun archivePhoto(ref: String) {
    withContext(Dispatchers.IO) { usedFile(ref)?.let { it.renameTo(File(photoDir("unused"), it.name)) } }
}

suspend fun deletePhoto(ref: String) {
    withContext(Dispatchers.IO) { usedFile(ref)?.delete() }
}

/**
 * Decodes the photo behind [ref]; a thumbnail is subsampled to about 256 pixels on its longer
 * side. Null when the photo is missing or can't be decoded.
 */
suspend fun loadPhoto(ref: String, thumbnail: Boolean): ImageBitmap? = withContext(Dispatchers.IO) {
    runCatching {
        val uri = Uri.parse(ref)
        val resolver = appContext.contentResolver
        val options = BitmapFactory.Options()
        if (thumbnail) {
            options.inJustDecodeBounds = true
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            options.inSampleSize = maxOf(1, maxOf(options.outWidth, options.outHeight) / 256)
            options.inJustDecodeBounds = false
        }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }?.asImageBitmap()
    }.getOrNull()
}
