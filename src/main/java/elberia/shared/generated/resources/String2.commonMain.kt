/*
 * Builds lazily initialised StringResource handles for settings, status, survey, theme, update,
 * validation and widget strings, plus a function that registers them by key. Each handle holds
 * three ResourceItem variants: zh with region CN, zh alone, and an unqualified fallback. Each
 * variant names a strings.commonMain.cvr file, a byte offset and a byte length, so reading a
 * string means reading only that slice. Compose resources picks the variant whose language and
 * region qualifiers match the running locale. _collectCommonMainString2Resources reads every
 * handle into a caller's map under the same key each handle carries, so a lookup by name returns
 * the same cached object as direct property access.
 */
package elberia.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Root directory under which the three strings.commonMain.cvr files named below sit; every
 * ResourceItem path in this file begins with exactly this text.
 */
private const val MD: String = "composeResources/elberia.shared.generated.resources/"

/**
 * Opts in to InternalResourceApi, the marker on the StringResource and ResourceItem constructors
 * used below; opt-in applies to each declaration separately, which is why every declaration here
 * repeats it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_location_zoom_label: StringResource by lazy {
      // The first argument is the id, formed as "string:" plus the key, and the second is the key
      // itself. The key must equal the map key used in _collectCommonMainString2Resources so that
      // lookup by name and direct access agree. Each ResourceItem gives a byte offset, then a byte
      // length: the zh-CN variant here spans bytes 10971 through 11038, since 10971 + 68 − 1 =
      // 11038.
      StringResource("string:settings_location_zoom_label", "settings_location_zoom_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 10971, 68),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 10991, 68),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11127, 72),
      ))
}

/**
 * In all three files this string is stored after settings_map_style_desc, not before it. The
 * unqualified settings_map_style_desc takes 11200 + 87, ending at byte 11286; one byte is skipped,
 * and this entry starts at 11288. File order therefore does not follow declaration order.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_map_style: StringResource by lazy {
      StringResource("string:settings_map_style", "settings_map_style", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11116, 42),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11136, 42),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11288, 38),
      ))
}

/**
 * Stored directly after settings_location_zoom_label in each file. For zh-CN, 10971 + 68 = 11039,
 * one byte is skipped, and this entry starts at 11040. For zh, 10991 + 68 = 11059, so this entry
 * starts at 11060. That one-byte spacing holds between every pair of neighbouring entries, so
 * changing the length of one string moves the offsets of every later string in the same file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_map_style_desc: StringResource by lazy {
      StringResource("string:settings_map_style_desc", "settings_map_style_desc", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11040, 75),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11060, 75),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11200, 87),
      ))
}

/**
 * All three variants are 98 bytes long, yet they start at 11159, 11179 and 11327, because the
 * content before them differs in each file. The zh-CN and zh offsets are still 20 apart, as they
 * have been since the first entry.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_photo_remove_desc: StringResource by lazy {
      StringResource("string:settings_photo_remove_desc", "settings_photo_remove_desc", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11159, 98),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11179, 98),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11327, 98),
      ))
}

/**
 * zh-CN starts at 11258 = 11159 + 98 + 1, right after settings_photo_remove_desc. The unqualified
 * variant starts at 11426 and is 63 bytes against 55 for zh, so its slice ends at byte 11488.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_photo_remove_label: StringResource by lazy {
      StringResource("string:settings_photo_remove_label", "settings_photo_remove_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11258, 55),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11278, 55),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11426, 63),
      ))
}

/**
 * The unqualified slice runs from 11490 = 11426 + 63 + 1 for 44 bytes, ending at 11533; the zh
 * copies are 40 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_section_display: StringResource by lazy {
      StringResource("string:settings_section_display", "settings_section_display", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11314, 40),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11334, 40),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11490, 44),
      ))
}

/**
 * All three variants are 39 bytes; zh-CN starts at 11355 = 11314 + 40 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_section_export: StringResource by lazy {
      StringResource("string:settings_section_export", "settings_section_export", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11355, 39),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11375, 39),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11535, 39),
      ))
}

/**
 * zh starts at 11415 = 11375 + 39 + 1 and the unqualified copy at 11575 = 11535 + 39 + 1,
 * continuing the contiguous layout.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_section_field: StringResource by lazy {
      StringResource("string:settings_section_field", "settings_section_field", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11395, 38),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11415, 38),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11575, 38),
      ))
}

/**
 * zh-CN starts at 11434 = 11395 + 38 + 1. The unqualified copy is four bytes longer than the zh
 * copies (44 against 40) and ends at 11657.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_section_updates: StringResource by lazy {
      StringResource("string:settings_section_updates", "settings_section_updates", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11434, 40),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11454, 40),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11614, 44),
      ))
}

/**
 * The unqualified copy starts at 11659 = 11614 + 44 + 1, so the longer unqualified
 * settings_section_updates pushes this offset; this is how one length carries forward through the
 * whole file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_source_code: StringResource by lazy {
      StringResource("string:settings_source_code", "settings_source_code", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11475, 40),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11495, 40),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11659, 44),
      ))
}

/**
 * 30 bytes in every variant, the shortest strings so far; zh-CN starts at 11516 = 11475 + 40 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_theme: StringResource by lazy {
      StringResource("string:settings_theme", "settings_theme", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11516, 30),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11536, 30),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11704, 30),
      ))
}

/**
 * zh-CN starts at 11547 = 11516 + 30 + 1. The unqualified copy is 34 bytes and starts at 11735 =
 * 11704 + 30 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_title: StringResource by lazy {
      StringResource("string:settings_title", "settings_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11547, 30),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11567, 30),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11735, 34),
      ))
}

/**
 * 35 bytes in every variant; the unqualified copy starts at 11770 = 11735 + 34 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_units_area: StringResource by lazy {
      StringResource("string:settings_units_area", "settings_units_area", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11578, 35),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11598, 35),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11770, 35),
      ))
}

/**
 * The zh-CN variant is 45 bytes but the zh variant is 41, so the distance between zh and zh-CN
 * offsets shrinks here. It is 11634 − 11614 = 20 for this entry and 11676 − 11660 = 16 for the
 * next.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_units_custom: StringResource by lazy {
      StringResource("string:settings_units_custom", "settings_units_custom", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11614, 45),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11634, 41),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11806, 41),
      ))
}

/**
 * zh-CN starts at 11660 = 11614 + 45 + 1 and zh at 11676 = 11634 + 41 + 1. The unqualified copy is
 * 37 bytes, against 45 for both zh variants.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_units_factor: StringResource by lazy {
      StringResource("string:settings_units_factor", "settings_units_factor", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11660, 45),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11676, 45),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11848, 37),
      ))
}

/**
 * 37 bytes in all three variants; zh-CN starts at 11706 = 11660 + 45 + 1 and zh at 11722 = 11676 +
 * 45 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_units_length: StringResource by lazy {
      StringResource("string:settings_units_length", "settings_units_length", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11706, 37),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11722, 37),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11886, 37),
      ))
}

/**
 * 35 bytes in every variant; the unqualified copy starts at 11924 = 11886 + 37 + 1 and ends at
 * 11958.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_units_name: StringResource by lazy {
      StringResource("string:settings_units_name", "settings_units_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11744, 35),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11760, 35),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11924, 35),
      ))
}

/**
 * 62 bytes in each variant. zh-CN starts at 11780 = 11744 + 35 + 1 and zh at 11796 = 11760 + 35 +
 * 1, keeping the 16-byte distance between the two zh files.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_units_preview: StringResource by lazy {
      StringResource("string:settings_units_preview", "settings_units_preview", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11780, 62),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11796, 62),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 11960, 62),
      ))
}

/**
 * The zh slices are 67 bytes, longer than the unqualified slice, which is 51 bytes and runs from
 * 12023 to 12073. zh-CN starts at 11843 = 11780 + 62 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_up_to_date: StringResource by lazy {
      StringResource("string:settings_up_to_date", "settings_up_to_date", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11843, 67),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11859, 67),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12023, 51),
      ))
}

/**
 * The unqualified copy starts at 12075 = 12023 + 51 + 1 and is 65 bytes; zh-CN starts at 11911 =
 * 11843 + 67 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_update_available: StringResource by lazy {
      StringResource("string:settings_update_available", "settings_update_available", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11911, 61),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11927, 61),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12075, 65),
      ))
}

/**
 * At 84 bytes this is the longest settings entry in the zh files, spanning 11973 to 12056 in
 * zh-CN; the unqualified variant is 72 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_update_check_failed: StringResource by lazy {
      StringResource("string:settings_update_check_failed", "settings_update_check_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 11973, 84),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 11989, 84),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12141, 72),
      ))
}

/**
 * zh-CN starts at 12058 = 11973 + 84 + 1. The unqualified copy starts at 12214 = 12141 + 72 + 1
 * and is 63 bytes, against 71 for zh.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_zoom_block: StringResource by lazy {
      StringResource("string:settings_zoom_block", "settings_zoom_block", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12058, 71),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12074, 71),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12214, 63),
      ))
}

/**
 * zh starts at 12146 = 12074 + 71 + 1. The unqualified copy is 54 bytes, four fewer than the zh
 * copies.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_zoom_building: StringResource by lazy {
      StringResource("string:settings_zoom_building", "settings_zoom_building", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12130, 58),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12146, 58),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12278, 54),
      ))
}

/**
 * zh-CN starts at 12189 = 12130 + 58 + 1 and is 61 bytes; the unqualified copy starts at 12333, is
 * 53 bytes and ends at 12385.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_zoom_max: StringResource by lazy {
      StringResource("string:settings_zoom_max", "settings_zoom_max", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12189, 61),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12205, 61),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12333, 53),
      ))
}

/**
 * Here the unqualified copy is the longer one, 66 bytes against 62; zh-CN starts at 12251 = 12189
 * + 61 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_zoom_neighborhood: StringResource by lazy {
      StringResource("string:settings_zoom_neighborhood", "settings_zoom_neighborhood", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12251, 62),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12267, 62),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12387, 66),
      ))
}

/**
 * zh-CN starts at 12314 = 12251 + 62 + 1 and the unqualified copy at 12454 = 12387 + 66 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_zoom_street: StringResource by lazy {
      StringResource("string:settings_zoom_street", "settings_zoom_street", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12314, 56),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12330, 56),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12454, 52),
      ))
}

/**
 * This is the last settings entry. The zh-CN slice runs from 12371 to 12424 (54 bytes), and the
 * next zh-CN entry, status_delete_error, begins at 12426 after the one skipped byte.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.settings_zoom_town: StringResource by lazy {
      StringResource("string:settings_zoom_town", "settings_zoom_town", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12371, 54),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12387, 54),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12507, 46),
      ))
}

/**
 * The zh copy is 75 bytes while zh-CN is 67. As a result, the distance between zh and zh-CN
 * offsets grows from 16 here (12442 − 12426) to 24 for the next entry (12518 − 12494).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_delete_error: StringResource by lazy {
      StringResource("string:status_delete_error", "status_delete_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12426, 67),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12442, 75),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12554, 67),
      ))
}

/**
 * zh starts at 12518 = 12442 + 75 + 1. The unqualified copy is 77 bytes, eight more than the zh
 * copies.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_delete_success: StringResource by lazy {
      StringResource("string:status_delete_success", "status_delete_success", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12494, 69),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12518, 69),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12622, 77),
      ))
}

/**
 * Same shape as status_delete_error: zh-CN and unqualified copies are 67 bytes and zh is 75. The
 * zh distance therefore widens again, from 24 here to 32 for status_export_starting.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_export_error: StringResource by lazy {
      StringResource("string:status_export_error", "status_export_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12564, 67),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12588, 75),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12700, 67),
      ))
}

/**
 * 46 bytes in each file; zh starts at 12664 = 12588 + 75 + 1 and zh-CN at 12632 = 12564 + 67 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_export_starting: StringResource by lazy {
      StringResource("string:status_export_starting", "status_export_starting", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12632, 46),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12664, 46),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12768, 46),
      ))
}

/**
 * zh-CN starts at 12679 = 12632 + 46 + 1 and is 77 bytes. The unqualified copy is 73 bytes and
 * runs from 12815 to 12887.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_export_success: StringResource by lazy {
      StringResource("string:status_export_success", "status_export_success", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12679, 77),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12711, 77),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12815, 73),
      ))
}

/**
 * 77 bytes in every variant; the unqualified copy starts at 12889 = 12815 + 73 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_import_already: StringResource by lazy {
      StringResource("string:status_import_already", "status_import_already", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12757, 77),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12789, 77),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12889, 77),
      ))
}

/**
 * This is the third entry with zh at 75 bytes against 67 elsewhere. The zh distance goes from 32
 * here (12867 − 12835) to 40 on the next entry (12943 − 12903).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_import_error: StringResource by lazy {
      StringResource("string:status_import_error", "status_import_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12835, 67),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12867, 75),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 12967, 67),
      ))
}

/**
 * The zh copies are 53 bytes and the unqualified copy 69; the unqualified copy starts at 13035 =
 * 12967 + 67 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_import_success: StringResource by lazy {
      StringResource("string:status_import_success", "status_import_success", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12903, 53),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12943, 53),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13035, 69),
      ))
}

/**
 * Three different lengths: zh 83 bytes, zh-CN 75 and unqualified 71. After this entry the zh
 * distance is 48 (13081 − 13033).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_import_url_error: StringResource by lazy {
      StringResource("string:status_import_url_error", "status_import_url_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 12957, 75),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 12997, 83),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13105, 71),
      ))
}

/**
 * 62 bytes in every variant; zh starts at 13081 = 12997 + 83 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_project_updated: StringResource by lazy {
      StringResource("string:status_project_updated", "status_project_updated", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13033, 62),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13081, 62),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13177, 62),
      ))
}

/**
 * A separate key from settings_up_to_date with its own slices. zh-CN runs from 13096 to 13168 (73
 * bytes), against 69 bytes for the unqualified copy.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_up_to_date: StringResource by lazy {
      StringResource("string:status_up_to_date", "status_up_to_date", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13096, 73),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13144, 73),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13240, 69),
      ))
}

/**
 * 70 bytes in each file; zh-CN starts at 13170 = 13096 + 73 + 1 and the unqualified copy at 13310
 * = 13240 + 69 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_update_check_failed: StringResource by lazy {
      StringResource("string:status_update_check_failed", "status_update_check_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13170, 70),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13218, 70),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13310, 70),
      ))
}

/**
 * 56 bytes in each file; zh starts at 13289 = 13218 + 70 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.status_update_failed: StringResource by lazy {
      StringResource("string:status_update_failed", "status_update_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13241, 56),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13289, 56),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13381, 56),
      ))
}

/**
 * zh-CN starts at 13298 = 13241 + 56 + 1. The unqualified copy is 45 bytes, against 41 for zh.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.survey_add_record: StringResource by lazy {
      StringResource("string:survey_add_record", "survey_add_record", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13298, 41),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13346, 41),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13438, 45),
      ))
}

/**
 * 117 bytes in every variant, one of the longer strings here; zh-CN covers bytes 13340 to 13456.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.survey_delete_message: StringResource by lazy {
      StringResource("string:survey_delete_message", "survey_delete_message", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13340, 117),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13388, 117),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13484, 117),
      ))
}

/**
 * 55 bytes in every variant; zh-CN starts at 13458 = 13340 + 117 + 1 and the unqualified copy at
 * 13602 = 13484 + 117 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.survey_delete_title: StringResource by lazy {
      StringResource("string:survey_delete_title", "survey_delete_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13458, 55),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13506, 55),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13602, 55),
      ))
}

/**
 * 42 bytes in all variants; zh starts at 13562 = 13506 + 55 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.survey_edit_record: StringResource by lazy {
      StringResource("string:survey_edit_record", "survey_edit_record", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13514, 42),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13562, 42),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13658, 42),
      ))
}

/**
 * 49 bytes in all variants; the unqualified copy starts at 13701 = 13658 + 42 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.survey_filter_by_date: StringResource by lazy {
      StringResource("string:survey_filter_by_date", "survey_filter_by_date", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13557, 49),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13605, 49),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13701, 49),
      ))
}

/**
 * 46 bytes in every variant; zh-CN starts at 13607 = 13557 + 49 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.survey_photo_count: StringResource by lazy {
      StringResource("string:survey_photo_count", "survey_photo_count", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13607, 46),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13655, 46),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13751, 46),
      ))
}

/**
 * The zh copies are 63 bytes and the unqualified copy 59; the unqualified copy starts at 13798 =
 * 13751 + 46 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.survey_records_selected: StringResource by lazy {
      StringResource("string:survey_records_selected", "survey_records_selected", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13654, 63),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13702, 63),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13798, 59),
      ))
}

/**
 * 57 bytes in every variant; zh-CN starts at 13718 = 13654 + 63 + 1 and the unqualified copy at
 * 13858 = 13798 + 59 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.survey_sort_by_create: StringResource by lazy {
      StringResource("string:survey_sort_by_create", "survey_sort_by_create", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13718, 57),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13766, 57),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13858, 57),
      ))
}

/**
 * 50 bytes in every variant; zh starts at 13824 = 13766 + 57 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.survey_toggle_view: StringResource by lazy {
      StringResource("string:survey_toggle_view", "survey_toggle_view", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13776, 50),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13824, 50),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13916, 50),
      ))
}

/**
 * 31 bytes in every file; zh-CN starts at 13827 = 13776 + 50 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.theme_mode_dark: StringResource by lazy {
      StringResource("string:theme_mode_dark", "theme_mode_dark", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13827, 31),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13875, 31),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13967, 31),
      ))
}

/**
 * 32 bytes in every file; the unqualified copy starts at 13999 = 13967 + 31 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.theme_mode_light: StringResource by lazy {
      StringResource("string:theme_mode_light", "theme_mode_light", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13859, 32),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13907, 32),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 13999, 32),
      ))
}

/**
 * The zh copies are 41 bytes and the unqualified copy 45; zh-CN starts at 13892 = 13859 + 32 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.theme_mode_system: StringResource by lazy {
      StringResource("string:theme_mode_system", "theme_mode_system", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13892, 41),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13940, 41),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14032, 45),
      ))
}

/**
 * The zh copies are 67 bytes; the unqualified copy is 55 bytes and starts at 14078 = 14032 + 45 +
 * 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_all_records_lost: StringResource by lazy {
      StringResource("string:update_all_records_lost", "update_all_records_lost", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 13934, 67),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 13982, 67),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14078, 55),
      ))
}

/**
 * 36 bytes in every variant; zh-CN starts at 14002 = 13934 + 67 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_apply: StringResource by lazy {
      StringResource("string:update_apply", "update_apply", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14002, 36),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14050, 36),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14134, 36),
      ))
}

/**
 * The zh copies are 55 bytes and the unqualified copy 47; zh starts at 14087 = 14050 + 36 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_entries_lost: StringResource by lazy {
      StringResource("string:update_entries_lost", "update_entries_lost", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14039, 55),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14087, 55),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14171, 47),
      ))
}

/**
 * The zh copies are 47 bytes; the unqualified copy is 51 bytes and starts at 14219 = 14171 + 47 +
 * 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_export_first: StringResource by lazy {
      StringResource("string:update_export_first", "update_export_first", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14095, 47),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14143, 47),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14219, 51),
      ))
}

/**
 * 55 bytes in every variant; zh-CN starts at 14143 = 14095 + 47 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_name_changed: StringResource by lazy {
      StringResource("string:update_name_changed", "update_name_changed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14143, 55),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14191, 55),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14271, 55),
      ))
}

/**
 * All three lengths differ: zh-CN 73, zh 77 and unqualified 85. The 4 extra bytes in zh widen the
 * zh distance from 48 here (14247 − 14199) to 52 for the next entry (14325 − 14273).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_no_changes: StringResource by lazy {
      StringResource("string:update_no_changes", "update_no_changes", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14199, 73),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14247, 77),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14327, 85),
      ))
}

/**
 * The zh copies are 59 bytes and the unqualified copy 55; zh starts at 14325 = 14247 + 77 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_prop_changed: StringResource by lazy {
      StringResource("string:update_prop_changed", "update_prop_changed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14273, 59),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14325, 59),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14413, 55),
      ))
}

/**
 * The zh copies are 48 bytes and the unqualified copy 44; the unqualified copy starts at 14469 =
 * 14413 + 55 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_title: StringResource by lazy {
      StringResource("string:update_title", "update_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14333, 48),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14385, 48),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14469, 44),
      ))
}

/**
 * 42 bytes in every variant; zh-CN starts at 14382 = 14333 + 48 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_version: StringResource by lazy {
      StringResource("string:update_version", "update_version", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14382, 42),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14434, 42),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14514, 42),
      ))
}

/**
 * The zh copies are 152 bytes. The unqualified copy is 168 bytes and spans 14557 to 14724.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_warn_args: StringResource by lazy {
      StringResource("string:update_warn_args", "update_warn_args", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14425, 152),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14477, 152),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14557, 168),
      ))
}

/**
 * The longest entry in this file: the zh copies are 183 bytes and the unqualified copy 203. zh-CN
 * starts at 14578 = 14425 + 152 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_warn_removed: StringResource by lazy {
      StringResource("string:update_warn_removed", "update_warn_removed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14578, 183),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14630, 183),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14726, 203),
      ))
}

/**
 * The zh copies are 116 bytes and the unqualified copy 124; the unqualified copy starts at 14930 =
 * 14726 + 203 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.update_warn_type: StringResource by lazy {
      StringResource("string:update_warn_type", "update_warn_type", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14762, 116),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14814, 116),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 14930, 124),
      ))
}

/**
 * The zh copies are 55 bytes and the unqualified copy 59; zh-CN starts at 14879 = 14762 + 116 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_invalid_date: StringResource by lazy {
      StringResource("string:validation_invalid_date", "validation_invalid_date", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14879, 55),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14931, 55),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15055, 59),
      ))
}

/**
 * 66 bytes in every variant; the unqualified copy starts at 15115 = 15055 + 59 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_invalid_integer: StringResource by lazy {
      StringResource("string:validation_invalid_integer", "validation_invalid_integer", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 14935, 66),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 14987, 66),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15115, 66),
      ))
}

/**
 * The zh copies are 49 bytes and the unqualified copy 53; zh starts at 15054 = 14987 + 66 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_invalid_number: StringResource by lazy {
      StringResource("string:validation_invalid_number", "validation_invalid_number", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15002, 49),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15054, 49),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15182, 53),
      ))
}

/**
 * The zh copies are 55 bytes and the unqualified copy 59. zh-CN starts at 15052 = 15002 + 49 + 1,
 * and the next zh-CN slice is validation_max_value at 15108, not validation_max.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_invalid_time: StringResource by lazy {
      StringResource("string:validation_invalid_time", "validation_invalid_time", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15052, 55),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15104, 55),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15236, 59),
      ))
}

/**
 * Stored after validation_max_value in every file: for zh-CN, 15108 + 52 + 1 = 15161; for the
 * unqualified copy, 15296 + 56 + 1 = 15353. The unqualified copy is 34 bytes, 12 fewer than the
 * 46-byte zh copies.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_max: StringResource by lazy {
      StringResource("string:validation_max", "validation_max", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15161, 46),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15213, 46),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15353, 34),
      ))
}

/**
 * Declared after validation_max but stored before it. zh starts at 15160 = 15104 + 55 + 1,
 * directly after validation_invalid_time.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_max_value: StringResource by lazy {
      StringResource("string:validation_max_value", "validation_max_value", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15108, 52),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15160, 52),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15296, 56),
      ))
}

/**
 * Stored after validation_min_value in each file: for zh-CN, 15208 + 52 + 1 = 15261; for zh, 15260
 * + 52 + 1 = 15313.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_min: StringResource by lazy {
      StringResource("string:validation_min", "validation_min", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15261, 46),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15313, 46),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15445, 34),
      ))
}

/**
 * zh-CN starts at 15208 = 15161 + 46 + 1, directly after validation_max. The unqualified copy is
 * 56 bytes and starts at 15388 = 15353 + 34 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_min_value: StringResource by lazy {
      StringResource("string:validation_min_value", "validation_min_value", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15208, 52),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15260, 52),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15388, 56),
      ))
}

/**
 * The zh copies are 64 bytes; the unqualified copy is 72 bytes and starts at 15480 = 15445 + 34 +
 * 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_photo_min: StringResource by lazy {
      StringResource("string:validation_photo_min", "validation_photo_min", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15308, 64),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15360, 64),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15480, 72),
      ))
}

/**
 * Stored after validation_required_named: for zh-CN, 15373 + 53 + 1 = 15427. The zh copies are 35
 * bytes and the unqualified copy 39.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_required: StringResource by lazy {
      StringResource("string:validation_required", "validation_required", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15427, 35),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15479, 35),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15611, 39),
      ))
}

/**
 * zh-CN starts at 15373 = 15308 + 64 + 1, right after validation_photo_min. The unqualified copy
 * is 57 bytes and spans 15553 to 15609.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.validation_required_named: StringResource by lazy {
      StringResource("string:validation_required_named", "validation_required_named", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15373, 53),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15425, 53),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15553, 57),
      ))
}

/**
 * 33 bytes in every variant; the unqualified copy starts at 15651 = 15611 + 39 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.widget_date_label: StringResource by lazy {
      StringResource("string:widget_date_label", "widget_date_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15463, 33),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15515, 33),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15651, 33),
      ))
}

/**
 * The zh copies are 31 bytes and the unqualified copy 35; zh-CN starts at 15497 = 15463 + 33 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.widget_help_tip: StringResource by lazy {
      StringResource("string:widget_help_tip", "widget_help_tip", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15497, 31),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15549, 31),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15685, 35),
      ))
}

/**
 * 33 bytes in every variant; zh starts at 15581 = 15549 + 31 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.widget_help_title: StringResource by lazy {
      StringResource("string:widget_help_title", "widget_help_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15529, 33),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15581, 33),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15721, 33),
      ))
}

/**
 * 35 bytes in every variant; the unqualified copy starts at 15755 = 15721 + 33 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.widget_maximize: StringResource by lazy {
      StringResource("string:widget_maximize", "widget_maximize", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15563, 35),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15615, 35),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15755, 35),
      ))
}

/**
 * 35 bytes in every variant; zh-CN starts at 15599 = 15563 + 35 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.widget_minimize: StringResource by lazy {
      StringResource("string:widget_minimize", "widget_minimize", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15599, 35),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15651, 35),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15791, 35),
      ))
}

/**
 * The zh copies are 64 bytes and the unqualified copy 68; zh starts at 15687 = 15651 + 35 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.widget_not_converted: StringResource by lazy {
      StringResource("string:widget_not_converted", "widget_not_converted", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15635, 64),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15687, 64),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15827, 68),
      ))
}

/**
 * The zh copies are 55 bytes and the unqualified copy 59; the unqualified copy starts at 15896 =
 * 15827 + 68 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.widget_required_generic: StringResource by lazy {
      StringResource("string:widget_required_generic", "widget_required_generic", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15700, 55),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15752, 55),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15896, 59),
      ))
}

/**
 * 33 bytes in every variant. The zh-CN slice spans 15756 to 15788 and the unqualified slice 15956
 * to 15988.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.widget_time_label: StringResource by lazy {
      StringResource("string:widget_time_label", "widget_time_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "composeResources/elberia.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 15756, 33),
      ResourceItem(setOf(LanguageQualifier("zh"),), "composeResources/elberia.shared.generated.resources/values-zh/strings.commonMain.cvr", 15808, 33),
      ResourceItem(setOf(), "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr", 15956, 33),
      ))
}

/**
 * This marker sits on the function itself, so any caller has to opt in to InternalResourceApi
 * before calling it.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // Each key text repeats the property name and the key inside the StringResource; renaming one of
  // the three without the others leaves lookup by name and the resource id out of step.
  map.put("settings_location_zoom_label", Res.string.settings_location_zoom_label)
  map.put("settings_map_style", Res.string.settings_map_style)
  map.put("settings_map_style_desc", Res.string.settings_map_style_desc)
  map.put("settings_photo_remove_desc", Res.string.settings_photo_remove_desc)
  map.put("settings_photo_remove_label", Res.string.settings_photo_remove_label)
  map.put("settings_section_display", Res.string.settings_section_display)
  map.put("settings_section_export", Res.string.settings_section_export)
  map.put("settings_section_field", Res.string.settings_section_field)
  map.put("settings_section_updates", Res.string.settings_section_updates)
  map.put("settings_source_code", Res.string.settings_source_code)
  map.put("settings_theme", Res.string.settings_theme)
  map.put("settings_title", Res.string.settings_title)
  map.put("settings_units_area", Res.string.settings_units_area)
  map.put("settings_units_custom", Res.string.settings_units_custom)
  map.put("settings_units_factor", Res.string.settings_units_factor)
  map.put("settings_units_length", Res.string.settings_units_length)
  map.put("settings_units_name", Res.string.settings_units_name)
  map.put("settings_units_preview", Res.string.settings_units_preview)
  map.put("settings_up_to_date", Res.string.settings_up_to_date)
  map.put("settings_update_available", Res.string.settings_update_available)
  map.put("settings_update_check_failed", Res.string.settings_update_check_failed)
  map.put("settings_zoom_block", Res.string.settings_zoom_block)
  map.put("settings_zoom_building", Res.string.settings_zoom_building)
  map.put("settings_zoom_max", Res.string.settings_zoom_max)
  map.put("settings_zoom_neighborhood", Res.string.settings_zoom_neighborhood)
  map.put("settings_zoom_street", Res.string.settings_zoom_street)
  map.put("settings_zoom_town", Res.string.settings_zoom_town)
  map.put("status_delete_error", Res.string.status_delete_error)
  map.put("status_delete_success", Res.string.status_delete_success)
  map.put("status_export_error", Res.string.status_export_error)
  map.put("status_export_starting", Res.string.status_export_starting)
  map.put("status_export_success", Res.string.status_export_success)
  map.put("status_import_already", Res.string.status_import_already)
  map.put("status_import_error", Res.string.status_import_error)
  map.put("status_import_success", Res.string.status_import_success)
  map.put("status_import_url_error", Res.string.status_import_url_error)
  map.put("status_project_updated", Res.string.status_project_updated)
  // status_up_to_date is registered apart from settings_up_to_date; the two keys lead to different
  // slices in every file.
  map.put("status_up_to_date", Res.string.status_up_to_date)
  map.put("status_update_check_failed", Res.string.status_update_check_failed)
  map.put("status_update_failed", Res.string.status_update_failed)
  map.put("survey_add_record", Res.string.survey_add_record)
  map.put("survey_delete_message", Res.string.survey_delete_message)
  map.put("survey_delete_title", Res.string.survey_delete_title)
  map.put("survey_edit_record", Res.string.survey_edit_record)
  map.put("survey_filter_by_date", Res.string.survey_filter_by_date)
  map.put("survey_photo_count", Res.string.survey_photo_count)
  map.put("survey_records_selected", Res.string.survey_records_selected)
  map.put("survey_sort_by_create", Res.string.survey_sort_by_create)
  map.put("survey_toggle_view", Res.string.survey_toggle_view)
  map.put("theme_mode_dark", Res.string.theme_mode_dark)
  map.put("theme_mode_light", Res.string.theme_mode_light)
  map.put("theme_mode_system", Res.string.theme_mode_system)
  map.put("update_all_records_lost", Res.string.update_all_records_lost)
  map.put("update_apply", Res.string.update_apply)
  map.put("update_entries_lost", Res.string.update_entries_lost)
  map.put("update_export_first", Res.string.update_export_first)
  map.put("update_name_changed", Res.string.update_name_changed)
  map.put("update_no_changes", Res.string.update_no_changes)
  map.put("update_prop_changed", Res.string.update_prop_changed)
  map.put("update_title", Res.string.update_title)
  map.put("update_version", Res.string.update_version)
  map.put("update_warn_args", Res.string.update_warn_args)
  map.put("update_warn_removed", Res.string.update_warn_removed)
  map.put("update_warn_type", Res.string.update_warn_type)
  map.put("validation_invalid_date", Res.string.validation_invalid_date)
  map.put("validation_invalid_integer", Res.string.validation_invalid_integer)
  map.put("validation_invalid_number", Res.string.validation_invalid_number)
  map.put("validation_invalid_time", Res.string.validation_invalid_time)
  // validation_max and validation_max_value are separate entries, because map keys compare whole
  // strings and one name being a prefix of the other does not matter.
  map.put("validation_max", Res.string.validation_max)
  map.put("validation_max_value", Res.string.validation_max_value)
  map.put("validation_min", Res.string.validation_min)
  map.put("validation_min_value", Res.string.validation_min_value)
  map.put("validation_photo_min", Res.string.validation_photo_min)
  map.put("validation_required", Res.string.validation_required)
  map.put("validation_required_named", Res.string.validation_required_named)
  map.put("widget_date_label", Res.string.widget_date_label)
  map.put("widget_help_tip", Res.string.widget_help_tip)
  map.put("widget_help_title", Res.string.widget_help_title)
  map.put("widget_maximize", Res.string.widget_maximize)
  map.put("widget_minimize", Res.string.widget_minimize)
  map.put("widget_not_converted", Res.string.widget_not_converted)
  map.put("widget_required_generic", Res.string.widget_required_generic)
  // The last put; after it the map holds every handle declared above under its own key.
  map.put("widget_time_label", Res.string.widget_time_label)
}
