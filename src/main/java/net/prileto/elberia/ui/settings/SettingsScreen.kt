package net.prileto.elberia.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.settings_color_theme
import elberia.shared.generated.resources.settings_gps_accuracy_desc
import elberia.shared.generated.resources.settings_gps_accuracy_label
import elberia.shared.generated.resources.settings_gps_timeout_desc
import elberia.shared.generated.resources.settings_gps_timeout_label
import elberia.shared.generated.resources.settings_include_photos
import elberia.shared.generated.resources.settings_include_photos_desc
import elberia.shared.generated.resources.settings_language_label
import elberia.shared.generated.resources.settings_language_system
import elberia.shared.generated.resources.settings_location_zoom_desc
import elberia.shared.generated.resources.settings_location_zoom_label
import elberia.shared.generated.resources.settings_map_style
import elberia.shared.generated.resources.settings_map_style_desc
import elberia.shared.generated.resources.settings_photo_remove_desc
import elberia.shared.generated.resources.settings_photo_remove_label
import elberia.shared.generated.resources.settings_section_display
import elberia.shared.generated.resources.settings_section_export
import elberia.shared.generated.resources.settings_section_field
import elberia.shared.generated.resources.settings_theme
import elberia.shared.generated.resources.settings_title
import elberia.shared.generated.resources.settings_units_area
import elberia.shared.generated.resources.settings_units_custom
import elberia.shared.generated.resources.settings_units_factor
import elberia.shared.generated.resources.settings_units_length
import elberia.shared.generated.resources.settings_units_name
import elberia.shared.generated.resources.settings_units_preview
import elberia.shared.generated.resources.settings_zoom_block
import elberia.shared.generated.resources.settings_zoom_building
import elberia.shared.generated.resources.settings_zoom_max
import elberia.shared.generated.resources.settings_zoom_neighborhood
import elberia.shared.generated.resources.settings_zoom_street
import elberia.shared.generated.resources.settings_zoom_town
import kotlinx.coroutines.launch
import net.prileto.elberia.getBackIcon
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.ExportFormat
import net.prileto.elberia.data.PhotoDeleteMode
import net.prileto.elberia.data.SupportedLanguages
import net.prileto.elberia.data.UnitSetting
import net.prileto.elberia.formatDecimals
import net.prileto.elberia.ui.map.MapStyle
import net.prileto.elberia.ui.theme.ColorTheme
import net.prileto.elberia.ui.theme.ThemeMode
import org.jetbrains.compose.resources.stringResource

/**
 * The app's settings: each control writes its setting at once, and the rest of the app reads it
 * from [AppSettings].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(goBack: () -> Unit, appVersion: String) {
    val scope = rememberCoroutineScope()
    val themeMode by AppSettings.themeMode.flow.collectAsState()
    val colorTheme by AppSettings.colorTheme.flow.collectAsState()
    val language by AppSettings.appLanguage.flow.collectAsState()
    val lengthLabel by AppSettings.lengthUnitLabel.flow.collectAsState()
    val lengthFactor by AppSettings.lengthUnitFactor.flow.collectAsState()
    val areaLabel by AppSettings.areaUnitLabel.flow.collectAsState()
    val areaFactor by AppSettings.areaUnitFactor.flow.collectAsState()
    val mapStyle by AppSettings.mapStyle.flow.collectAsState()
    val exportFormat by AppSettings.exportFormat.flow.collectAsState()
    val includePhotos by AppSettings.exportIncludePhotos.flow.collectAsState()
    val gpsAccuracy by AppSettings.gpsAccuracyTargetM.flow.collectAsState()
    val gpsTimeout by AppSettings.gpsAcquireTimeoutS.flow.collectAsState()
    val locationZoom by AppSettings.locationMapZoom.flow.collectAsState()
    val photoDeleteMode by AppSettings.photoDeleteMode.flow.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.settings_title)) },
                navigationIcon = { IconButton(onClick = goBack, content = getBackIcon()) },
            )
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        ) {
            SettingsSection(stringResource(Res.string.settings_section_display)) {
                SettingsDropdown(
                    stringResource(Res.string.settings_theme), ThemeMode.entries,
                    ThemeMode.entries.firstOrNull { it.name == themeMode } ?: ThemeMode.System,
                    { stringResource(it.label) },
                    { scope.launch { SetThemeMode(it)(this) } },
                )
                SettingsDropdown(
                    stringResource(Res.string.settings_color_theme), ColorTheme.entries,
                    ColorTheme.entries.firstOrNull { it.name == colorTheme } ?: ColorTheme.Ocean,
                    { stringResource(it.label) },
                    { scope.launch { SetColorTheme(it)(this) } },
                )
                val languages = listOf("" to stringResource(Res.string.settings_language_system)) + SupportedLanguages
                SettingsDropdown(
                    stringResource(Res.string.settings_language_label), languages,
                    languages.firstOrNull { it.first == language } ?: languages.first(),
                    { it.second },
                    { scope.launch { SetLanguage(it)(this) } },
                )
                UnitSettingRow(
                    stringResource(Res.string.settings_units_length), listOf(UnitSetting.METERS, UnitSetting.KILOMETERS),
                    UnitSetting(lengthLabel, lengthFactor),
                ) { scope.launch { SetLengthUnit(it)(this) } }
                UnitSettingRow(
                    stringResource(Res.string.settings_units_area), listOf(UnitSetting.SQ_METERS, UnitSetting.SQ_KILOMETERS),
                    UnitSetting(areaLabel, areaFactor),
                ) { scope.launch { SetAreaUnit(it)(this) } }
                SettingsDropdown(
                    stringResource(Res.string.settings_map_style), MapStyle.entries,
                    MapStyle.entries.firstOrNull { it.name == mapStyle } ?: MapStyle.OsmRaster,
                    { it.displayName },
                    { scope.launch { setMapStyle(it) } },
                    description = stringResource(Res.string.settings_map_style_desc),
                )
            }

            SettingsSection(stringResource(Res.string.settings_section_export)) {
                // The format row is named by the formats themselves ("XLSX / ODS").
                SettingsDropdown(
                    ExportFormat.entries.joinToString(" / ") { it.extension.uppercase() }, ExportFormat.entries,
                    ExportFormat.entries.firstOrNull { it.name == exportFormat } ?: ExportFormat.XLSX,
                    { it.displayName },
                    { scope.launch { setExportFormat(it) } },
                )
                ListItem(
                    headlineContent = { Text(stringResource(Res.string.settings_include_photos)) },
                    supportingContent = { Text(stringResource(Res.string.settings_include_photos_desc)) },
                    trailingContent = {
                        Switch(checked = includePhotos, onCheckedChange = { scope.launch { setExportIncludePhotos(it) } })
                    },
                )
            }

            SettingsSection(stringResource(Res.string.settings_section_field)) {
                SettingsDropdown(
                    stringResource(Res.string.settings_gps_accuracy_label), listOf(5.0, 10.0, 20.0, 50.0, 100.0),
                    gpsAccuracy, { "${it.formatDecimals(0)} m" },
                    { scope.launch { setGpsAccuracyTargetM(it) } },
                    description = stringResource(Res.string.settings_gps_accuracy_desc),
                )
                SettingsDropdown(
                    stringResource(Res.string.settings_gps_timeout_label), listOf(5.0, 10.0, 15.0, 30.0, 60.0),
                    gpsTimeout, { "${it.formatDecimals(0)} s" },
                    { scope.launch { SetGpsAcquireTimeout(it)(this) } },
                    description = stringResource(Res.string.settings_gps_timeout_desc),
                )
                val zooms = listOf(
                    20.0 to stringResource(Res.string.settings_zoom_max),
                    18.0 to stringResource(Res.string.settings_zoom_building),
                    17.0 to stringResource(Res.string.settings_zoom_block),
                    16.0 to stringResource(Res.string.settings_zoom_street),
                    14.0 to stringResource(Res.string.settings_zoom_neighborhood),
                    12.0 to stringResource(Res.string.settings_zoom_town),
                )
                SettingsDropdown(
                    stringResource(Res.string.settings_location_zoom_label), zooms,
                    zooms.firstOrNull { it.first == locationZoom } ?: (locationZoom to locationZoom.formatDecimals(1)),
                    { it.second },
                    { scope.launch { setLocationMapZoom(it) } },
                    description = stringResource(Res.string.settings_location_zoom_desc),
                )
                SettingsDropdown(
                    stringResource(Res.string.settings_photo_remove_label), PhotoDeleteMode.entries,
                    PhotoDeleteMode.entries.firstOrNull { it.name == photoDeleteMode } ?: PhotoDeleteMode.LinkOnly,
                    { stringResource(it.labelRes) },
                    { scope.launch { SetPhotoDeleteMode(it)(this) } },
                    description = stringResource(Res.string.settings_photo_remove_desc),
                    optionColor = photoDeleteModeColor,
                )
            }

            UpdateCheckSection(appVersion)
        }
    }
}

/** A titled group of settings rows. */
@Composable
internal fun SettingsSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
        content()
    }
}

/**
 * A settings row showing [selected]; a tap opens the menu of [options]. [optionColor] may tint an
 * option's label (null keeps the default colour).
 */
@Composable
internal fun <T> SettingsDropdown(
    label: String,
    options: List<T>,
    selected: T,
    optionLabel: @Composable (T) -> String,
    onSelect: (T) -> Unit,
    description: String? = null,
    optionColor: @Composable (T) -> Color? = settingsDropdownDefaultColor,
) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        ListItem(
            headlineContent = { Text(label) },
            supportingContent = description?.let { { Text(it) } },
            trailingContent = { Text(optionLabel(selected), color = optionColor(selected) ?: Color.Unspecified) },
            modifier = Modifier.clickable { expanded = true },
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(optionLabel(option), color = optionColor(option) ?: Color.Unspecified) },
                    onClick = { expanded = false; onSelect(option) },
                )
            }
        }
    }
}

/**
 * Length or area unit: a preset, or a custom unit given by name and size in base units, saved as
 * soon as both are valid.
 */
@Composable
private fun UnitSettingRow(
    title: String,
    presets: List<UnitSetting>,
    current: UnitSetting,
    onSet: (UnitSetting) -> Unit,
) {
    var custom by remember { mutableStateOf(current !in presets) }
    val customLabel = stringResource(Res.string.settings_units_custom)
    SettingsDropdown(
        title, presets + null, current.takeUnless { custom },
        { it?.label ?: customLabel },
        { if (it == null) custom = true else { custom = false; onSet(it) } },
    )
    if (custom) {
        var name by remember { mutableStateOf(current.label) }
        var factorText by remember { mutableStateOf(current.factorFromBase.toString()) }
        val factor = factorText.toDoubleOrNull()?.takeIf { it > 0 }
        OutlinedTextField(
            value = name, onValueChange = { name = it },
            label = { Text(stringResource(Res.string.settings_units_name)) }, singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = factorText, onValueChange = { factorText = it },
            label = { Text(stringResource(Res.string.settings_units_factor)) }, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )
        if (name.isNotBlank() && factor != null) {
            Text(
                // One base unit (the first preset: m or m²) in the custom unit.
                stringResource(Res.string.settings_units_preview, (1 / factor).formatDecimals(4).trimEnd('0').trimEnd('.'), name.trim(), "1 ${presets.first().label}"),
                style = MaterialTheme.typography.bodySmall,
            )
            LaunchedEffect(name, factor) { onSet(UnitSetting(name.trim(), factor)) }
        }
    }
}
