package net.prileto.elberia

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import kotlin.math.roundToLong
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.toLocalDateTime
import androidx.compose.foundation.layout.RowScope
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.permission_open_settings
import org.jetbrains.compose.resources.stringResource

/**
 * Format Double to the specified number of decimal places without
 * scientific notation (unlike toString()).
 * Example: 1.234567E-7.formatDecimals(8) → "0.00000012"
 */
fun Double.formatDecimals(digits: Int): String {
    var factor = 1L
    // factor is 10^digits; above 18 digits it overflows Long.
    repeat(digits) { factor *= 10 }
    // Example: 1.234567E-7 * 10^8 = 12.34567, rounded to 12. NaN throws here.
    val scaled = (this * factor).roundToLong()
    // Sign comes from the rounded value, so -0.001 with 2 digits prints "0.00", not "-0.00".
    val sign = if (scaled < 0) "-" else ""
    val abs = kotlin.math.abs(scaled)
    val intPart = abs / factor
    return if (digits == 0) {
        "$sign$intPart"
    } else {
        // Restores leading zeros: remainder 12 with 8 digits becomes "00000012".
        val fracPart = (abs % factor).toString().padStart(digits, '0')
        "$sign$intPart.$fracPart"
    }
}

/**
 * Blanks are dropped: " a,,b " gives [a, b]; an empty string gives an empty list.
 */
fun String.splitClean(delimiter: String = ","): List<String> =
    split(delimiter).map { it.trim() }.filter { it.isNotEmpty() }

/**
 * Format epoch milliseconds to a string using the given unicode date-time pattern.
 */
fun formatTimestamp(epochMillis: Long, pattern: String): String =
    Instant.fromEpochMilliseconds(epochMillis)
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .format(LocalDateTime.Format { byUnicodePattern(pattern) })

/** Convert epoch milliseconds to a LocalDateTime in the current system time zone. */
fun epochMillisToLocalDateTime(epochMillis: Long): LocalDateTime =
    Instant.fromEpochMilliseconds(epochMillis).toLocalDateTime(TimeZone.currentSystemDefault())

/**
 * Auto-convert shareable Google Drive / Dropbox / GitHub links to direct download links.
 * Other URLs are returned unchanged.
 */
fun resolveDownloadUrl(url: String): String {
    // Google Drive: drive.google.com/file/d/{ID}/view?usp=sharing
    val googleDriveMatch = Regex("""drive\.google\.com/file/d/([^/?]+)""").find(url)
    if (googleDriveMatch != null) {
        val id = googleDriveMatch.groupValues[1]
        return "https://drive.google.com/uc?export=download&id=$id"
    }
    // Dropbox: replace dl=0 with dl=1, or append dl=1 if missing
    if (url.contains("dropbox.com")) {
        val converted = url.replace("dl=0", "dl=1")
        // An existing dl= value other than 0 is kept; otherwise dl=1 is appended with ? or &,
        // depending on whether a query exists.
        return if (converted.contains("dl=")) converted else "$converted${if (converted.contains('?')) "&" else "?"}dl=1"
    }
    // GitHub: convert blob URL to raw
    val githubMatch = Regex("""github\.com/([^/]+)/([^/]+)/blob/(.+)""").find(url)
    if (githubMatch != null) {
        // path keeps the branch and everything after it, query included.
        val (owner, repo, path) = githubMatch.destructured
        return "https://raw.githubusercontent.com/$owner/$repo/$path"
    }
    // Already a direct URL or unrecognized — return as-is
    return url
}

/** Explains a blocked permission and offers to open the app settings. */
@Composable
fun PermissionBlockedDialog(title: String, message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onDismiss(); openAppSettings() }) { Text("Settings") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = { Text(message) },
    )
}

/**
 * The RowScope receiver matches the content slot of Material 3 buttons, so these lambdas can
 * be passed directly as button content.
 */
fun getPermissionConfirmButton(): @Composable RowScope.() -> Unit {
    return { Text(stringResource(Res.string.permission_open_settings)) }
}

fun getPermissionDismissButton(): @Composable RowScope.() -> Unit {
    return { Text(stringResource(Res.string.action_cancel)) }
}
