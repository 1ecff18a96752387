package net.prileto.elberia.ui.record.widgets

// Long-press action for one photo grid cell; does nothing unless the grid is editable.
internal class PhotoGridLongPressAction(
    private val editable: Boolean,
    private val onLongPress: (String) -> Unit,
    private val ref: String,
) : () -> Unit {
    /**
     * When the grid is not editable, a long press is dropped instead of passed on.
     */
    override fun invoke() { if (editable) onLongPress(ref) }
}
