/*
 * Offers five lookup tables on Res, one per resource kind and keyed by resource name. Each is
 * built lazily on first read and handed out typed as a read-only Map.
 */
package dev.ixvolix.maplibrecompose.generated

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

// This module has no resources of its own, so every collection starts out empty.
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    // The mutable map is returned through the read-only Map type, so callers cannot add entries
    // without a cast.
    mutableMapOf<String, DrawableResource>()
}

public val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>()
}

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

public val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}
