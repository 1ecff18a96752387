package net.prileto.elberia.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** SettingsDropdown の既定の色ラムダ: 常に null を返す */
internal val settingsDropdownDefaultColor: @Composable (Any?) -> Color? = { null }
