/*
 * Data for one map overlay button; icon defaults to none, enabled to true.
 */
package net.prileto.elberia.ui.map

import androidx.compose.ui.graphics.vector.ImageVector

data class MapOverlayButton(
  val label: String,
  val leadingIcon: ImageVector? = null,
  val enabled: Boolean = true,
  val onClick: () -> Unit,
)
