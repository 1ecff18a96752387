package net.prileto.elberia.ui.map

/**
 * Sealed, so an exhaustive when over these events must cover every object listed here.
 */
sealed class EditorEvent {
    object PickExisting : EditorEvent()
    object DrawNew : EditorEvent()

    object Confirmed : EditorEvent()
    object Cancelled : EditorEvent()

    object FeatureSelected : EditorEvent()

    object StartChange : EditorEvent()
}
