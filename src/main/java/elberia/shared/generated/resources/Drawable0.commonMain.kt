/*
 * Declares five drawables as lazy extension properties on Res.drawable, each naming one XML file
 * under this module's resource folder. A collector function registers them by name into a caller's
 * map. Because the collector reads each property, calling it creates every DrawableResource once,
 * and later reads return those same instances.
 */
@file:OptIn(InternalResourceApi::class)

package elberia.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi

/**
 * This is the same prefix that Res.readBytes and Res.getUri prepend, so item paths here line up
 * with the paths passed to those calls.
 */
private const val MD: String = "composeResources/elberia.shared.generated.resources/"

internal val Res.drawable.compose_multiplatform: org.jetbrains.compose.resources.DrawableResource by lazy {
      // The id takes a drawable: prefix while the path uses the file name, which here has a hyphen
      // where the property name has an underscore. The single item has an empty qualifier set, so
      // this file is the only variant.
      org.jetbrains.compose.resources.DrawableResource("drawable:compose_multiplatform", setOf(
          org.jetbrains.compose.resources.ResourceItem(emptySet(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
      ))
    }

internal val Res.drawable.direction_arrow: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:direction_arrow", setOf(
          org.jetbrains.compose.resources.ResourceItem(emptySet(), "${MD}drawable/direction_arrow.xml", -1, -1),
      ))
    }

internal val Res.drawable.heading_cone: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:heading_cone", setOf(
          org.jetbrains.compose.resources.ResourceItem(emptySet(), "${MD}drawable/heading_cone.xml", -1, -1),
      ))
    }

internal val Res.drawable.marker: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:marker", setOf(
          org.jetbrains.compose.resources.ResourceItem(emptySet(), "${MD}drawable/marker.xml", -1, -1),
      ))
    }

internal val Res.drawable.marker_pending: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:marker_pending", setOf(
          org.jetbrains.compose.resources.ResourceItem(emptySet(), "${MD}drawable/marker_pending.xml", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, org.jetbrains.compose.resources.DrawableResource>) {
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("direction_arrow", Res.drawable.direction_arrow)
  map.put("heading_cone", Res.drawable.heading_cone)
  map.put("marker", Res.drawable.marker)
  map.put("marker_pending", Res.drawable.marker_pending)
}
