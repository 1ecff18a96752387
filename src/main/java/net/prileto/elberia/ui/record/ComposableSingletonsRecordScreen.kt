/*
 * Keeps six icon lambdas as fields of one object, so a button slot can reuse the same composable
 * value instead of building a new lambda on each recomposition. Each lambda draws one Material
 * icon and reads its content description through stringResource from the generated Res strings
 * when it composes. The object is internal, so only code in this module can reach these fields.
 */
package net.prileto.elberia.ui.record

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_back
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.action_done
import elberia.shared.generated.resources.action_edit
import elberia.shared.generated.resources.record_save_next
import elberia.shared.generated.resources.record_view_children

import org.jetbrains.compose.resources.stringResource

// Icon contents shared by the record screen's buttons.
internal object ComposableSingletonsRecordScreenKt {
  /**
   * AutoMirrored variant, so the arrow flips to point the other way in right-to-left layouts.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.action_back))
  }

  internal val viewChildrenIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ChevronRight, contentDescription = stringResource(Res.string.record_view_children))
  }

  /**
   * Icons.Default is the same icon set as Icons.Filled used above, so these icons keep the filled
   * style.
   */
  internal val doneIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Done, contentDescription = stringResource(Res.string.action_done))
  }

  internal val cancelIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(Res.string.action_cancel))
  }

  /**
   * Also AutoMirrored, so in right-to-left layouts it points opposite the back arrow.
   */
  internal val saveNextIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForward, contentDescription = stringResource(Res.string.record_save_next))
  }

  internal val editIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Edit, contentDescription = stringResource(Res.string.action_edit))
  }
}
