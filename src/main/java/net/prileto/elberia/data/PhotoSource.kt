package net.prileto.elberia.data

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.photo_choose_gallery
import elberia.shared.generated.resources.photo_delete_mode_ask
import elberia.shared.generated.resources.photo_take
import org.jetbrains.compose.resources.StringResource

/** Where a photo comes from, with the label shown for it. */
enum class PhotoSource(val labelRes: StringResource) {
    /**
     * Each constant carries the string resource shown as its label.
     */
    Camera(Res.string.photo_take),
    Gallery(Res.string.photo_choose_gallery),
    Ask(Res.string.photo_delete_mode_ask),
}
