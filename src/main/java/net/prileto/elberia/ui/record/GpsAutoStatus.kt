/*
 * Two serializable states, Acquiring and Failed, which kotlinx.serialization encodes by constant
 * name.
 */
package net.prileto.elberia.ui.record

import kotlinx.serialization.Serializable

@Serializable
enum class GpsAutoStatus { Acquiring, Failed }
