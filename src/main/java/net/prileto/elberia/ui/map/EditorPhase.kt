package net.prileto.elberia.ui.map

/**
 * Declaration order fixes each phase's ordinal and the order of entries.
 */
enum class EditorPhase {
  Viewing,

  Choosing,

  Picking,

  Editing,
}
