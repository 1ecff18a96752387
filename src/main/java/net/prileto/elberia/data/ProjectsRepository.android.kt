/*
 * Android file and photo I/O through the Storage Access Framework and the ContentResolver, all of
 * which read appContext, so it must be set first. Writing creates a new document under a picked
 * tree URI and fills it with bytes. The two photo readers query a content URI's display name, and
 * one also reads its bytes; both turn any exception into null.
 */
package net.prileto.elberia.data

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns

// Must be set by the app before any platform call.
lateinit var appContext: Context

suspend fun platformWriteFile(outputDir: String, fileName: String, mime: String, bytes: ByteArray) {
    val treeUri = Uri.parse(outputDir)
    // Pairing the tree URI with its own document id gives the URI of the picked folder itself, so
    // the new file is created directly inside it.
    val docUri = DocumentsContract.buildDocumentUriUsingTree(
        treeUri,
        DocumentsContract.getTreeDocumentId(treeUri)
    )
    val resolver = appContext.contentResolver
    val newUri = DocumentsContract.createDocument(resolver, docUri, mime, fileName)
        ?: throw IllegalStateException("Failed to create $fileName")
    // The elvis fires only when no stream could be opened, because `use { write }` yields Unit,
    // which is never null.
    resolver.openOutputStream(newUri)?.use { it.write(bytes) }
        ?: throw IllegalStateException("Failed to open stream for $fileName")
}

suspend fun platformReadPhoto(
    projectId: String, sectionId: Short, recordId: String,
    variableId: Int, ref: String,
): Pair<String, ByteArray>? = runCatching {
    val context = appContext
    val uri = Uri.parse(ref)
    // When the provider has no display-name row, the name falls back to "photo.jpg", so a readable
    // photo always comes back with a name.
    val name: String = context.contentResolver.query(
        uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null,
    )?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    } ?: "photo.jpg"
    // This return leaves the whole function with null, because runCatching is inline; a URI with
    // no stream gives null rather than an empty array.
    val bytes: ByteArray = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        ?: return null
    name to bytes
}.getOrNull()

suspend fun platformPhotoDisplayName(ref: String): String? = runCatching {
    val context = appContext
    val uri = Uri.parse(ref)
    context.contentResolver.query(
        uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null,
    )?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }
}.getOrNull()
