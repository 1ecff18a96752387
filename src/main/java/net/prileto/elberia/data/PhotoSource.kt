package net.prileto.elberia.data

import elberia.shared.generated.resources.Res
import org.jetbrains.compose.resources.StringResource

/** Where a photo comes from, with the label shown for it. */
enum class PhotoSource(val labelRes: StringResource) {
    /**
     * Each constant carries the string resource shown as its label.
     */
    Camera(Res.string.photo_take),
    Gallery(Res.string.photo_choose_gallery),
    Ask(Res.string.photo_source_ask),
}
