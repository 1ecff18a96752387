/*
 * Lists the photo delete modes, and ties each one to a Compose resource string that the UI shows
 * as its label.
 */
package net.prileto.elberia.data

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.photo_delete_mode_ask
import elberia.shared.generated.resources.photo_delete_mode_delete
import elberia.shared.generated.resources.photo_delete_mode_link_only

import org.jetbrains.compose.resources.StringResource

/**
 * labelRes is only a resource key and must be resolved, for example with stringResource, before
 * display.
 */
enum class PhotoDeleteMode(val labelRes: StringResource){
    LinkOnly(Res.string.photo_delete_mode_link_only),
    Ask(Res.string.photo_delete_mode_ask),
    Delete(Res.string.photo_delete_mode_delete)
}
