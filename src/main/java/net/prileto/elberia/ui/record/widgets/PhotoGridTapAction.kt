package net.prileto.elberia.ui.record.widgets

// Tap action for one photo grid cell: toggles selection in selection mode, otherwise opens the photo.
internal class PhotoGridTapAction(
    private val selectionMode: Boolean,
    private val onToggleSelect: (String) -> Unit,
    private val ref: String,
    private val onOpen: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Selection mode takes precedence, so a tap toggles this ref and never opens.
        if (selectionMode) onToggleSelect(ref) else onOpen(ref)
    }
}
