/*
 * Lets the user check for an app update by hand and reports the result inside a settings section.
 * A button click launches a coroutine that fetches the latest release, records the check time in
 * AppSettings, and flips local state. Recomposition then renders the last-checked line and one of
 * three outcome texts from that state.
 */
package net.prileto.elberia.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.settings_check_updates
import elberia.shared.generated.resources.settings_checking_updates
import elberia.shared.generated.resources.settings_last_checked
import elberia.shared.generated.resources.settings_section_updates
import elberia.shared.generated.resources.settings_up_to_date
import elberia.shared.generated.resources.settings_update_available
import elberia.shared.generated.resources.settings_update_check_failed
import kotlinx.coroutines.launch
import kotlin.time.Clock
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.fetchLatestAppRelease
import net.prileto.elberia.formatTimestamp
import org.jetbrains.compose.resources.stringResource

/**
 * App-update availability check: a button that fetches the latest release and states the outcome
 * (up to date / update available / unreachable). The result is not persisted — it reflects only
 * the most recent manual check.
 */
@Composable
internal fun UpdateCheckSection(appVersion: String) {
    // Tied to this composable, so a fetch still running is cancelled if the section leaves
    // composition.
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    var checking by remember { mutableStateOf(false) }
    var checked by remember { mutableStateOf(false) }
    // Holds the latest release, or null when the last fetch returned nothing. The first value is
    // compared with appVersion and the second is opened as a URI.
    var latestRelease by remember { mutableStateOf<Pair<String, String>?>(null) }
    // Collected as state, so the write at the end of the click handler recomposes the timestamp
    // line with no local bookkeeping.
    val lastCheckTime by AppSettings.lastUpdateCheckTime.flow.collectAsState()

    SettingsSection(stringResource(Res.string.settings_section_updates)) {
        Button(
            onClick = {
                scope.launch {
                    // Setting this first disables the button and swaps its label, so a second
                    // fetch cannot start while one is running.
                    checking = true
                    latestRelease = fetchLatestAppRelease()
                    // Set only after the fetch returns, so a repeat check keeps showing the
                    // previous outcome until the new one replaces it.
                    checked = true
                    checking = false
                    // Runs after every fetch, including one that returned null, so the time shows
                    // the last attempt rather than the last success.
                    AppSettings.lastUpdateCheckTime.set(Clock.System.now().toEpochMilliseconds())
                }
            },
            enabled = !checking,
        ) {
            Text(stringResource(if (checking) Res.string.settings_checking_updates else Res.string.settings_check_updates))
        }

        // Always show the timestamp once a check has been performed.
        if (lastCheckTime > 0L) {
            Text(
                text = stringResource(Res.string.settings_last_checked, formatTimestamp(lastCheckTime, "yyyy-MM-dd HH:mm")),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        if (checked) {
            // Copied to a local so the null check smart-casts; a delegated var cannot be
            // smart-cast.
            val latest = latestRelease
            when {
                latest == null ->
                    Text(
                        text = stringResource(Res.string.settings_update_check_failed),
                        color = MaterialTheme.colorScheme.error,
                    )
                // Uses exact string equality. For example, latest "1.5.0" with appVersion "1.4.0"
                // falls through to the clickable update-available text.
                latest.first == appVersion ->
                    Text(text = stringResource(Res.string.settings_up_to_date, appVersion))
                else ->
                    Text(
                        text = stringResource(Res.string.settings_update_available, latest.first),
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.clickable { uriHandler.openUri(latest.second) },
                    )
            }
        }
    }
}
