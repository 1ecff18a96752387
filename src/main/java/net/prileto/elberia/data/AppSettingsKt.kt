@file:JvmName("AppSettingsKt")

package net.prileto.elberia.data

import kotlinx.serialization.json.Json

/**
 * Pairs of a language tag and its name written in that language.
 */
val SupportedLanguages: List<Pair<String, String>> = listOf(
    "en" to "English",
    "zh"    to "繁體中文",
    "zh-CN" to "简体中文",
)

/**
 * Returns the latest release's tag and page URL, or null on any network or parsing failure.
 */
suspend fun fetchLatestAppRelease(): Pair<String, String>? = runCatching {
    val body = httpGetText(
        System.getProperty("elberia.releaseServer", "https://codeberg.org") + "/api/v1/repos/example-user/ElbeRia/releases/latest"
    )
    val json = Json { ignoreUnknownKeys = true }
    val r = json.decodeFromString<CodebergRelease>(body)
    r.tagName to r.htmlUrl
}.getOrNull()
