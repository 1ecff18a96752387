/*
 * Maps the JSON keys tag_name and html_url to a release's tag name and page URL.
 */
package net.prileto.elberia.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CodebergRelease(
    @SerialName("tag_name") val tagName: String,
    @SerialName("html_url") val htmlUrl: String
)
