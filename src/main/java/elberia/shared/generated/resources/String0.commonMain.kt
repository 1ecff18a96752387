/*
 * Maps each string key to its localized text by building, on first access, a StringResource that
 * lists one ResourceItem per locale variant. The three variants are a zh-CN file, a zh file and a
 * default file, and each item addresses its record by byte offset and byte length inside a packed
 * .cvr file. Offsets are kept separately for each file and advance by offset + size + 1, so each
 * file has to be traced on its own. The collector at the end reads every property in turn, which
 * runs each lazy initializer and hands the resulting objects to the caller's map under their keys.
 * The file-level opt-in lets these declarations call the library's internal constructors without
 * marking each one.
 */
@file:OptIn(InternalResourceApi::class)

package elberia.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This is the path prefix that every item below joins with a "values…/strings.commonMain.cvr"
 * suffix. It must match the directory layout under which the resource files are packaged,
 * otherwise every lookup fails to find its file rather than falling back.
 */
private const val MD: String = "composeResources/elberia.shared.generated.resources/"

/**
 * Each StringResource gets an id with a "string:" prefix, a key equal to the property name, and
 * one ResourceItem per qualifier variant. Each item names a .cvr file plus the byte offset and
 * byte length of the record inside it. For example, zh-CN reads 26 bytes starting at offset 10,
 * while the default file reads 22 bytes from offset 10. Of the three items, the library uses the
 * one whose qualifiers best fit the current locale: zh with region CN, then zh alone, and the
 * empty qualifier set as the fallback when neither fits.
 *
 * The getter delegates to a Kotlin lazy, which by default is synchronized. The StringResource and
 * its item set are therefore built once, on first access from any thread, and every later access
 * returns that same instance.
 */
public val Res.string.action_add: StringResource by lazy { StringResource("string:action_add", "action_add", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10L, 26L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10L, 26L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10L, 22L),
)) }

/**
 * Records in each .cvr file follow one another with exactly one byte between them. action_add in
 * zh-CN spans 10 + 26 = 36 bytes, so action_back starts at 37. In the default file, 10 + 22 = 32,
 * so it starts at 33. The same rule, offset + size + 1, gives the next start throughout this list.
 */
public val Res.string.action_back: StringResource by lazy { StringResource("string:action_back", "action_back", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 37L, 27L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 37L, 27L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33L, 27L),
)) }

/**
 * Follows action_back in each file. 37 + 27 + 1 = 65 in both zh files and 33 + 27 + 1 = 61 in the
 * default, so the default starts 4 bytes earlier. That gap comes from action_add's shorter default
 * record, 22 bytes against 26.
 */
public val Res.string.action_cancel: StringResource by lazy { StringResource("string:action_cancel", "action_cancel", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 65L, 29L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 65L, 29L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 61L, 29L),
)) }

/**
 * Every record of action_cancel is 29 bytes, so each offset moves by exactly 30: 65 becomes 95 in
 * the zh files and 61 becomes 91 in the default.
 */
public val Res.string.action_clear: StringResource by lazy { StringResource("string:action_clear", "action_clear", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 95L, 28L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 95L, 28L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91L, 28L),
)) }

/**
 * The default variant is longer here (34 bytes against 30), yet the next entry still starts at 155
 * in all three files: 120 + 34 + 1 = 155 and 124 + 30 + 1 = 155. The gap of 4 that the default
 * file had before this point closes here.
 */
public val Res.string.action_confirm: StringResource by lazy { StringResource("string:action_confirm", "action_confirm", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 124L, 30L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 124L, 30L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120L, 34L),
)) }

/**
 * All three items share offset 155 and size 29 only because the preceding byte counts happened to
 * line up. Nothing ties the three files together, so a later change to one file's text must update
 * only that file's offsets.
 */
public val Res.string.action_delete: StringResource by lazy { StringResource("string:action_delete", "action_delete", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155L, 29L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 155L, 29L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155L, 29L),
)) }

/**
 * All three files agree here: 155 + 29 + 1 = 185. With equal sizes of 27, action_edit starts at
 * 185 + 27 + 1 = 213 in every file.
 */
public val Res.string.action_done: StringResource by lazy { StringResource("string:action_done", "action_done", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 185L, 27L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 185L, 27L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 185L, 27L),
)) }

/**
 * Offsets and sizes still match across the three files (213, 27), so action_ok starts at 241 in
 * each. The shared start ends with action_ok, whose default record is 4 bytes shorter.
 */
public val Res.string.action_edit: StringResource by lazy { StringResource("string:action_edit", "action_edit", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 213L, 27L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 213L, 27L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 213L, 27L),
)) }

/**
 * The 4-byte gap reopens here. The zh records are 25 bytes and the default 21, so action_save
 * starts at 241 + 25 + 1 = 267 in the zh files and at 241 + 21 + 1 = 263 in the default.
 */
public val Res.string.action_ok: StringResource by lazy { StringResource("string:action_ok", "action_ok", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 241L, 25L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 241L, 25L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 241L, 21L),
)) }

/**
 * The size is the same in all three files, so the zh files keep their 4-byte lead over the
 * default: 267 + 27 + 1 = 295 against 263 + 27 + 1 = 291.
 */
public val Res.string.action_save: StringResource by lazy { StringResource("string:action_save", "action_save", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 267L, 27L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 267L, 27L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 263L, 27L),
)) }

/**
 * Equal sizes never change a gap between files; only unequal sizes do. So the 4 bytes gained at
 * action_ok carry through these 27-byte records unchanged.
 */
public val Res.string.action_undo: StringResource by lazy { StringResource("string:action_undo", "action_undo", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 295L, 27L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 295L, 27L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 291L, 27L),
)) }

/**
 * app_name follows action_undo directly. 295 + 27 + 1 = 323 in the zh files and 291 + 27 + 1 = 319
 * in the default file, so the default still trails by 4 at this point.
 */
public val Res.string.app_name: StringResource by lazy { StringResource("string:app_name", "app_name", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 323L, 32L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 323L, 32L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 319L, 32L),
)) }

/**
 * The default record is 4 bytes longer here (49 against 45), which cancels the gap. 356 + 45 + 1 =
 * 402 and 352 + 49 + 1 = 402, so appbar_settings starts at 402 in all three files.
 */
public val Res.string.appbar_filter_records: StringResource by lazy { StringResource("string:appbar_filter_records", "appbar_filter_records", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 356L, 45L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 356L, 45L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 352L, 49L),
)) }

/**
 * All three items start at 402 because appbar_filter_records evened the files out. The differing
 * sizes here, 31 against 35, are what split the files again for the color_theme entries.
 */
public val Res.string.appbar_settings: StringResource by lazy { StringResource("string:appbar_settings", "appbar_settings", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 402L, 31L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 402L, 31L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 402L, 35L),
)) }

/**
 * From this entry on, the default file runs 4 bytes ahead of the zh files. appbar_settings is 35
 * bytes there against 31, so 402 + 35 + 1 = 438 in the default file and 402 + 31 + 1 = 434 in the
 * zh files.
 */
public val Res.string.color_theme_amber: StringResource by lazy { StringResource("string:color_theme_amber", "color_theme_amber", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 434L, 33L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 434L, 33L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 438L, 33L),
)) }

/**
 * The default's 4-byte lead holds through records of equal size. Amber ends at 434 + 33 = 467 in
 * the zh files, so forest starts at 468 there; in the default it starts at 438 + 33 + 1 = 472.
 */
public val Res.string.color_theme_forest: StringResource by lazy { StringResource("string:color_theme_forest", "color_theme_forest", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 468L, 34L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 468L, 34L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 472L, 34L),
)) }

/**
 * 468 + 34 + 1 = 503 in the zh files and 472 + 34 + 1 = 507 in the default. Each file's next start
 * depends only on that same file's previous record.
 */
public val Res.string.color_theme_ocean: StringResource by lazy { StringResource("string:color_theme_ocean", "color_theme_ocean", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 503L, 33L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 503L, 33L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 507L, 33L),
)) }

/**
 * 503 + 33 + 1 = 537 in the zh files and 507 + 33 + 1 = 541 in the default, still 4 bytes apart
 * because ocean's sizes match.
 */
public val Res.string.color_theme_purple: StringResource by lazy { StringResource("string:color_theme_purple", "color_theme_purple", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 537L, 34L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 537L, 34L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 541L, 34L),
)) }

/**
 * This is the last color_theme entry. 537 + 34 + 1 = 572 and 541 + 34 + 1 = 576 give its starts,
 * and 572 + 32 + 1 = 605 is where common_na begins in the zh files.
 */
public val Res.string.color_theme_teal: StringResource by lazy { StringResource("string:color_theme_teal", "color_theme_teal", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 572L, 32L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 572L, 32L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 576L, 32L),
)) }

/**
 * The default variant here is 21 bytes against 29 in both zh files, which pulls the default
 * offsets back. common_no then starts at 609 + 21 + 1 = 631 in the default file and at 605 + 29 +
 * 1 = 635 in zh-CN.
 */
public val Res.string.common_na: StringResource by lazy { StringResource("string:common_na", "common_na", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 605L, 29L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 605L, 29L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 609L, 21L),
)) }

/**
 * Equal sizes of 21 keep the zh files 4 bytes ahead of the default. common_yes therefore starts at
 * 635 + 21 + 1 = 657 in the zh files and at 631 + 21 + 1 = 653 in the default.
 */
public val Res.string.common_no: StringResource by lazy { StringResource("string:common_no", "common_no", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 635L, 21L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 635L, 21L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 631L, 21L),
)) }

/**
 * 657 + 22 + 1 = 680 in the zh files and 653 + 22 + 1 = 676 in the default give datefilter_all's
 * start offsets.
 */
public val Res.string.common_yes: StringResource by lazy { StringResource("string:common_yes", "common_yes", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 657L, 22L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 657L, 22L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 653L, 22L),
)) }

/**
 * The zh records are 30 bytes against 26 in the default, so the gap grows to 8. datefilter_custom
 * starts at 680 + 30 + 1 = 711 in both zh files and at 676 + 26 + 1 = 703 in the default.
 */
public val Res.string.datefilter_all: StringResource by lazy { StringResource("string:datefilter_all", "datefilter_all", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 680L, 30L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 680L, 30L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 676L, 26L),
)) }

/**
 * This is the first entry where the zh-CN and zh variants differ in size (49 versus 45 bytes),
 * although both start at 711. Each ResourceItem carries a byte offset and a byte length into its
 * own .cvr file, so an offset must never be copied from one qualifier's item to another's, even
 * when the two files have matched up to this point.
 */
public val Res.string.datefilter_custom: StringResource by lazy { StringResource("string:datefilter_custom", "datefilter_custom", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 711L, 49L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 711L, 45L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 703L, 45L),
)) }

/**
 * Worked example of why each variant keeps its own offsets: the zh-CN record for datefilter_custom
 * is 49 bytes and the zh record is 45, so the next record starts at 711 + 49 + 1 = 761 in the
 * zh-CN file and at 711 + 45 + 1 = 757 in the zh file. From here on the zh offsets trail the zh-CN
 * ones by 4 until the lengths even out again.
 */
public val Res.string.datefilter_last30: StringResource by lazy { StringResource("string:datefilter_last30", "datefilter_last30", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 761L, 45L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 757L, 45L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 749L, 41L),
)) }

/**
 * All three records are 40 bytes, so every gap stays as it was. The default trails zh by 12 (803 -
 * 791), and zh trails zh-CN by 4 (807 - 803).
 */
public val Res.string.datefilter_last7: StringResource by lazy { StringResource("string:datefilter_last7", "datefilter_last7", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 807L, 40L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 803L, 40L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 791L, 40L),
)) }

/**
 * File order differs from declaration order here. datefilter_range_full sits before
 * datefilter_range in every file: in zh-CN, last7 ends at 807 + 40 = 847, range_full starts at
 * 848, and 848 + 45 + 1 = 894 is where range starts. Offsets can only be checked by following byte
 * positions, not by following the order of properties.
 */
public val Res.string.datefilter_range: StringResource by lazy { StringResource("string:datefilter_range", "datefilter_range", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 894L, 40L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 890L, 40L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 878L, 40L),
)) }

/**
 * Sits directly after datefilter_last7 in each file: 807 + 40 + 1 = 848, 803 + 40 + 1 = 844 and
 * 791 + 40 + 1 = 832. Its offsets are therefore smaller than datefilter_range's, even though it is
 * declared after that entry.
 */
public val Res.string.datefilter_range_full: StringResource by lazy { StringResource("string:datefilter_range_full", "datefilter_range_full", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 848L, 45L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 844L, 45L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 832L, 45L),
)) }

/**
 * Follows datefilter_range in byte order. The starts are 894 + 40 + 1 = 935 in zh-CN, 890 + 40 + 1
 * = 931 in zh and 878 + 40 + 1 = 919 in the default.
 */
public val Res.string.datefilter_select_start: StringResource by lazy { StringResource("string:datefilter_select_start", "datefilter_select_start", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 935L, 55L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 931L, 55L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 919L, 55L),
)) }

/**
 * With 55-byte records in all three files, each offset advances by 56: 935 to 991, 931 to 987 and
 * 919 to 975.
 */
public val Res.string.datefilter_start_open: StringResource by lazy { StringResource("string:datefilter_start_open", "datefilter_start_open", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 991L, 41L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 987L, 41L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 975L, 41L),
)) }

/**
 * 991 + 41 + 1 = 1033 in zh-CN. gps_autonow_captured follows this record at 1033 + 32 + 1 = 1066,
 * and 1029 + 32 + 1 = 1062 in zh.
 */
public val Res.string.datefilter_today: StringResource by lazy { StringResource("string:datefilter_today", "datefilter_today", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1033L, 32L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1029L, 32L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1017L, 32L),
)) }

/**
 * The default record is 4 bytes longer (52 against 48), so the default gains 4 on zh.
 * gps_autonow_no_permission starts at 1050 + 52 + 1 = 1103 in the default against 1062 + 48 + 1 =
 * 1111 in zh.
 */
public val Res.string.gps_autonow_captured: StringResource by lazy { StringResource("string:gps_autonow_captured", "gps_autonow_captured", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1066L, 48L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1062L, 48L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1050L, 52L),
)) }

/**
 * The three variants differ in length here: 97 bytes in the zh files and 105 in the default file.
 * A reader must take the size from the matched item, never from another variant of the same key.
 */
public val Res.string.gps_autonow_no_permission: StringResource by lazy { StringResource("string:gps_autonow_no_permission", "gps_autonow_no_permission", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1115L, 97L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1111L, 97L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1103L, 105L),
)) }

/**
 * Here the zh file and the default start on the same byte, 1209, reached by 1111 + 97 + 1 and 1103
 * + 105 + 1. zh-CN stays 4 bytes further on at 1213.
 */
public val Res.string.home_add_project: StringResource by lazy { StringResource("string:home_add_project", "home_add_project", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1213L, 40L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1209L, 40L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1209L, 44L),
)) }

/**
 * The default's 44-byte home_add_project moves it past zh. 1209 + 44 + 1 = 1254 equals zh-CN's
 * 1213 + 40 + 1 = 1254, while zh reaches only 1209 + 40 + 1 = 1250.
 */
public val Res.string.home_check_update: StringResource by lazy { StringResource("string:home_check_update", "home_check_update", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1254L, 41L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1250L, 41L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1254L, 49L),
)) }

/**
 * The default record is 8 bytes longer than zh-CN's (49 against 41), so home_date_range starts at
 * 1254 + 49 + 1 = 1304 in the default against 1254 + 41 + 1 = 1296 in zh-CN.
 */
public val Res.string.home_date_range: StringResource by lazy { StringResource("string:home_date_range", "home_date_range", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1296L, 39L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1292L, 39L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1304L, 39L),
)) }

/**
 * The zh variants of this record are 115 bytes and the default is 99, so the zh text is longer
 * here. The next default record starts at 1344 + 99 + 1 = 1444, while zh-CN continues at 1336 +
 * 115 + 1 = 1452.
 */
public val Res.string.home_delete_message: StringResource by lazy { StringResource("string:home_delete_message", "home_delete_message", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1336L, 115L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1332L, 115L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1344L, 99L),
)) }

/**
 * After home_delete_message the lead is reversed. The default now trails zh-CN by 8 (1444 against
 * 1452) and zh by 4 (1448), and the equal 57-byte records carry those gaps into home_export_local.
 */
public val Res.string.home_delete_title: StringResource by lazy { StringResource("string:home_delete_title", "home_delete_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1452L, 57L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1448L, 57L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1444L, 57L),
)) }

/**
 * home_export lies near the end of its group in the files even though it is declared first. In
 * zh-CN, home_exporting at 1641 + 38 + 1 = 1680 leads straight into this record, while
 * home_export_local starts earlier at 1510. Reordering these properties changes nothing, but
 * editing any offset requires tracing the real byte order.
 */
public val Res.string.home_export: StringResource by lazy { StringResource("string:home_export", "home_export", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1680L, 27L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1676L, 27L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1676L, 27L),
)) }

/**
 * Starts right after home_delete_title: 1452 + 57 + 1 = 1510 in zh-CN, 1448 + 57 + 1 = 1506 in zh
 * and 1444 + 57 + 1 = 1502 in the default. In byte order it comes before the other home_export
 * keys.
 */
public val Res.string.home_export_local: StringResource by lazy { StringResource("string:home_export_local", "home_export_local", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1510L, 41L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1506L, 41L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1502L, 41L),
)) }

/**
 * The default record runs 4 bytes longer (47 against 43), which brings the default level with zh:
 * 1544 + 47 + 1 = 1592 and 1548 + 43 + 1 = 1592.
 */
public val Res.string.home_export_options: StringResource by lazy { StringResource("string:home_export_options", "home_export_options", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1552L, 43L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1548L, 43L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1544L, 47L),
)) }

/**
 * 1596 + 44 + 1 = 1641 in zh-CN, and 1592 + 44 + 1 = 1637 in both zh and the default. These are
 * the starts of home_exporting.
 */
public val Res.string.home_export_progress: StringResource by lazy { StringResource("string:home_export_progress", "home_export_progress", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1596L, 44L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1592L, 44L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1592L, 44L),
)) }

/**
 * home_exporting ends at 1641 + 38 = 1679 in zh-CN and at 1637 + 38 = 1675 in the other two files.
 * home_export therefore starts at 1680 and 1676, and home_full_description follows home_export,
 * not this entry.
 */
public val Res.string.home_exporting: StringResource by lazy { StringResource("string:home_exporting", "home_exporting", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1641L, 38L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1637L, 38L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1637L, 38L),
)) }

/**
 * Follows home_export in byte order: 1680 + 27 + 1 = 1708 in zh-CN, and 1676 + 27 + 1 = 1704 in zh
 * and the default. The default record is 8 bytes longer (53 against 45), so the default then moves
 * 4 ahead of zh-CN.
 */
public val Res.string.home_full_description: StringResource by lazy { StringResource("string:home_full_description", "home_full_description", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1708L, 45L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1704L, 45L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1704L, 53L),
)) }

/**
 * 1704 + 53 + 1 = 1758 in the default and 1708 + 45 + 1 = 1754 in zh-CN, with zh at 1750. The
 * default's shorter 41-byte record here closes its lead on zh-CN at the next entry.
 */
public val Res.string.home_import_enter_url: StringResource by lazy { StringResource("string:home_import_enter_url", "home_import_enter_url", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1754L, 45L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1750L, 45L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1758L, 41L),
)) }

/**
 * zh-CN and the default both reach 1800, by 1754 + 45 + 1 and 1758 + 41 + 1. zh trails both by 4
 * at 1796.
 */
public val Res.string.home_import_from_url: StringResource by lazy { StringResource("string:home_import_from_url", "home_import_from_url", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1800L, 48L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1796L, 48L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1800L, 48L),
)) }

/**
 * The previous records were all 48 bytes, so the positions hold: 1800 + 48 + 1 = 1849 in zh-CN and
 * the default, and 1796 + 48 + 1 = 1845 in zh.
 */
public val Res.string.home_import_method_file: StringResource by lazy { StringResource("string:home_import_method_file", "home_import_method_file", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1849L, 39L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1845L, 39L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1849L, 39L),
)) }

/**
 * The default record is 4 bytes shorter here (34 against 38). home_import_subtitle therefore
 * starts at 1889 + 34 + 1 = 1924 in the default, the same byte as zh's 1885 + 38 + 1 = 1924, while
 * zh-CN moves to 1928.
 */
public val Res.string.home_import_method_url: StringResource by lazy { StringResource("string:home_import_method_url", "home_import_method_url", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1889L, 38L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1885L, 38L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1889L, 34L),
)) }

/**
 * The default's 80-byte record against 76 lifts it to zh-CN's position: 1924 + 80 + 1 = 2005 and
 * 1928 + 76 + 1 = 2005. zh is at 2001.
 */
public val Res.string.home_import_subtitle: StringResource by lazy { StringResource("string:home_import_subtitle", "home_import_subtitle", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1928L, 76L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 1924L, 76L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1924L, 80L),
)) }

/**
 * The default record is 53 bytes against 45, so after this entry the default leads zh-CN by 8:
 * 2005 + 53 + 1 = 2059 against 2005 + 45 + 1 = 2051.
 */
public val Res.string.home_import_title: StringResource by lazy { StringResource("string:home_import_title", "home_import_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2005L, 45L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2001L, 45L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2005L, 53L),
)) }

/**
 * Equal 39-byte records carry the 8-byte lead forward: 2059 + 39 + 1 = 2099 in the default and
 * 2051 + 39 + 1 = 2091 in zh-CN.
 */
public val Res.string.home_no_project: StringResource by lazy { StringResource("string:home_no_project", "home_no_project", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2051L, 39L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2047L, 39L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2059L, 39L),
)) }

/**
 * home_scan_qr starts at 2099 + 62 + 1 = 2162 in the default and at 2091 + 62 + 1 = 2154 in zh-CN;
 * zh sits at 2150.
 */
public val Res.string.home_projects_selected: StringResource by lazy { StringResource("string:home_projects_selected", "home_projects_selected", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2091L, 62L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2087L, 62L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2099L, 62L),
)) }

/**
 * The default record is 36 bytes against 40, which cuts its lead over zh-CN from 8 to 4: 2162 + 36
 * + 1 = 2199 versus 2154 + 40 + 1 = 2195.
 */
public val Res.string.home_scan_qr: StringResource by lazy { StringResource("string:home_scan_qr", "home_scan_qr", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2154L, 40L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2150L, 40L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2162L, 36L),
)) }

/**
 * home_selected_count starts at 2199 + 52 + 1 = 2252 in the default and at 2195 + 52 + 1 = 2248 in
 * zh-CN.
 */
public val Res.string.home_select_file: StringResource by lazy { StringResource("string:home_select_file", "home_select_file", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2195L, 52L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2191L, 52L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2199L, 52L),
)) }

/**
 * The default record is 47 bytes and zh-CN's is 51, so both reach 2300 for int_decrease (2252 + 47
 * + 1 and 2248 + 51 + 1). zh reaches 2244 + 51 + 1 = 2296.
 */
public val Res.string.home_selected_count: StringResource by lazy { StringResource("string:home_selected_count", "home_selected_count", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2248L, 51L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2244L, 51L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2252L, 47L),
)) }

/**
 * From the shared start of 2300, the default's 40-byte record against 36 puts int_increase at 2341
 * in the default and at 2337 in zh-CN.
 */
public val Res.string.int_decrease: StringResource by lazy { StringResource("string:int_decrease", "int_decrease", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2300L, 36L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2296L, 36L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2300L, 40L),
)) }

/**
 * Another 40 against 36, so the default now leads zh-CN by 8: 2341 + 40 + 1 = 2382 and 2337 + 36 +
 * 1 = 2374.
 */
public val Res.string.int_increase: StringResource by lazy { StringResource("string:int_increase", "int_increase", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2337L, 36L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2333L, 36L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2341L, 40L),
)) }

/**
 * Equal 29-byte records. map_type_location starts at 2374 + 29 + 1 = 2404 in zh-CN, 2370 + 29 + 1
 * = 2400 in zh and 2382 + 29 + 1 = 2412 in the default.
 */
public val Res.string.map_type_item: StringResource by lazy { StringResource("string:map_type_item", "map_type_item", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2374L, 29L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2370L, 29L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2382L, 29L),
)) }

/**
 * The default record is 37 bytes against 33, which widens the default's lead over zh-CN to 12:
 * 2412 + 37 + 1 = 2450 against 2404 + 33 + 1 = 2438.
 */
public val Res.string.map_type_location: StringResource by lazy { StringResource("string:map_type_location", "map_type_location", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2404L, 33L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2400L, 33L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2412L, 37L),
)) }

/**
 * map_type_polygon starts at 2438 + 29 + 1 = 2468 in zh-CN, 2434 + 29 + 1 = 2464 in zh and 2450 +
 * 29 + 1 = 2480 in the default.
 */
public val Res.string.map_type_path: StringResource by lazy { StringResource("string:map_type_path", "map_type_path", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2438L, 29L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2434L, 29L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2450L, 29L),
)) }

/**
 * After this record the map_unit group begins with map_unit_points, not map_unit_point. It starts
 * at 2468 + 36 + 1 = 2505 in zh-CN and at 2480 + 36 + 1 = 2517 in the default.
 */
public val Res.string.map_type_polygon: StringResource by lazy { StringResource("string:map_type_polygon", "map_type_polygon", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2468L, 36L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2464L, 36L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2480L, 36L),
)) }

/**
 * The default record is 30 bytes against 26, so after it the default leads zh-CN by 16.
 * map_unit_vertices starts at 2549 + 30 + 1 = 2580 in the default and at 2537 + 26 + 1 = 2564 in
 * zh-CN.
 */
public val Res.string.map_unit_point: StringResource by lazy { StringResource("string:map_unit_point", "map_unit_point", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2537L, 26L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2533L, 26L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2549L, 30L),
)) }

/**
 * map_unit_points precedes map_unit_point in each file despite being declared after it. In zh-CN,
 * 2505 + 31 + 1 = 2537 is where map_unit_point begins.
 */
public val Res.string.map_unit_points: StringResource by lazy { StringResource("string:map_unit_points", "map_unit_points", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2505L, 31L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2501L, 31L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2517L, 31L),
)) }

/**
 * map_unit_vert follows map_unit_vertices in every file. In zh-CN, 2564 + 37 + 1 = 2602.
 * Declaration order is alphabetical by key and says nothing about byte position.
 */
public val Res.string.map_unit_vert: StringResource by lazy { StringResource("string:map_unit_vert", "map_unit_vert", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2602L, 29L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2598L, 29L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2618L, 29L),
)) }

/**
 * Placed before map_unit_vert in each file. Its successor starts at 2564 + 37 + 1 = 2602 in zh-CN,
 * 2560 + 37 + 1 = 2598 in zh and 2580 + 37 + 1 = 2618 in the default.
 */
public val Res.string.map_unit_vertices: StringResource by lazy { StringResource("string:map_unit_vertices", "map_unit_vertices", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2564L, 37L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2560L, 37L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2580L, 37L),
)) }

/**
 * The zh-CN and zh variants realign here. 2632 + 51 = 2683 and 2628 + 55 = 2683, so both records
 * end on the same byte. That is why the next entry starts at 2684 in both files. Changing either
 * length alone shifts every later offset in that one file.
 */
public val Res.string.mapcontrols_exit_fullscreen: StringResource by lazy { StringResource("string:mapcontrols_exit_fullscreen", "mapcontrols_exit_fullscreen", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2632L, 51L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2628L, 55L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2648L, 55L),
)) }

/**
 * Here the zh-CN and zh items are identical again (2684, 57). The default file still sits 20 bytes
 * later at 2704, since its earlier records add up to different lengths.
 */
public val Res.string.mapcontrols_maximize_edit: StringResource by lazy { StringResource("string:mapcontrols_maximize_edit", "mapcontrols_maximize_edit", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2684L, 57L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2684L, 57L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2704L, 57L),
)) }

/**
 * The equal 57-byte records of mapcontrols_maximize_edit keep the 20-byte gap: 2684 + 57 + 1 =
 * 2742 in the zh files and 2704 + 57 + 1 = 2762 in the default.
 */
public val Res.string.mapcontrols_move_current: StringResource by lazy { StringResource("string:mapcontrols_move_current", "mapcontrols_move_current", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2742L, 60L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2742L, 60L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2762L, 64L),
)) }

/**
 * The default's 64-byte move_current against 60 raises the gap to 24: 2762 + 64 + 1 = 2827 against
 * 2742 + 60 + 1 = 2803.
 */
public val Res.string.mapcontrols_move_marker: StringResource by lazy { StringResource("string:mapcontrols_move_marker", "mapcontrols_move_marker", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2803L, 59L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2803L, 59L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2827L, 63L),
)) }

/**
 * Another 4-byte difference (63 against 59) takes the gap to 28: 2827 + 63 + 1 = 2891 and 2803 +
 * 59 + 1 = 2863.
 */
public val Res.string.mapcontrols_press_move: StringResource by lazy { StringResource("string:mapcontrols_press_move", "mapcontrols_press_move", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2863L, 58L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2863L, 58L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2891L, 58L),
)) }

/**
 * 2863 + 58 + 1 = 2922 in both zh files and 2891 + 58 + 1 = 2950 in the default. The zh-CN and zh
 * items stay identical from mapcontrols_maximize_edit until mapoverview_move_records_hint, where
 * their sizes differ.
 */
public val Res.string.mapoverview_assign_hint: StringResource by lazy { StringResource("string:mapoverview_assign_hint", "mapoverview_assign_hint", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2922L, 71L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2922L, 71L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2950L, 75L),
)) }

/**
 * The default's 75 bytes against 71 make the gap 32: 2950 + 75 + 1 = 3026 and 2922 + 71 + 1 =
 * 2994. This record is shorter in the default (84 against 88), so the gap then falls back to 28.
 */
public val Res.string.mapoverview_assign_title: StringResource by lazy { StringResource("string:mapoverview_assign_title", "mapoverview_assign_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2994L, 88L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 2994L, 88L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3026L, 84L),
)) }

/**
 * 2994 + 88 + 1 = 3083 in the zh files and 3026 + 84 + 1 = 3111 in the default, 28 bytes apart.
 */
public val Res.string.mapoverview_coming_soon: StringResource by lazy { StringResource("string:mapoverview_coming_soon", "mapoverview_coming_soon", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3083L, 75L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3083L, 75L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3111L, 75L),
)) }

/**
 * 3083 + 75 + 1 = 3159 and 3111 + 75 + 1 = 3187. The default's 60-byte record against 52 then
 * widens the gap to 36.
 */
public val Res.string.mapoverview_confirm_location: StringResource by lazy { StringResource("string:mapoverview_confirm_location", "mapoverview_confirm_location", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3159L, 52L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3159L, 52L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3187L, 60L),
)) }

/**
 * 3159 + 52 + 1 = 3212 and 3187 + 60 + 1 = 3248. With 68 bytes against 60 here, the gap reaches 44
 * at the next entry.
 */
public val Res.string.mapoverview_confirm_new_location: StringResource by lazy { StringResource("string:mapoverview_confirm_new_location", "mapoverview_confirm_new_location", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3212L, 60L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3212L, 60L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3248L, 68L),
)) }

/**
 * 3212 + 60 + 1 = 3273 in the zh files and 3248 + 68 + 1 = 3317 in the default, 44 bytes apart.
 * Equal 48-byte records keep that gap into mapoverview_delete_count.
 */
public val Res.string.mapoverview_confirm_type: StringResource by lazy { StringResource("string:mapoverview_confirm_type", "mapoverview_confirm_type", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3273L, 48L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3273L, 48L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3317L, 48L),
)) }

/**
 * Starts at 3273 + 48 + 1 = 3322 in the zh files and at 3317 + 48 + 1 = 3366 in the default. Here
 * the default is 4 bytes shorter (48 against 52), so the gap drops to 40 afterwards.
 */
public val Res.string.mapoverview_delete_count: StringResource by lazy { StringResource("string:mapoverview_delete_count", "mapoverview_delete_count", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3322L, 52L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3322L, 52L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3366L, 48L),
)) }

/**
 * Starts at 3322 + 52 + 1 = 3375 in the zh files and at 3366 + 48 + 1 = 3415 in the default. The
 * default's shorter 86-byte record against 90 narrows the gap to 36 for mapoverview_draw_hint.
 */
public val Res.string.mapoverview_draw_for_records_title: StringResource by lazy { StringResource("string:mapoverview_draw_for_records_title", "mapoverview_draw_for_records_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3375L, 90L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3375L, 90L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3415L, 86L),
)) }

/**
 * The zh variants are 97 bytes and the default is 81. This is another place where the default
 * offsets move relative to the zh ones: the next entry starts at 3564 in the zh files and at 3502
 * + 81 + 1 = 3584 in the default file.
 */
public val Res.string.mapoverview_draw_hint: StringResource by lazy { StringResource("string:mapoverview_draw_hint", "mapoverview_draw_hint", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3466L, 97L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3466L, 97L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3502L, 81L),
)) }

/**
 * The default's 54 bytes against 58 bring mapoverview_draw_new_type to 3584 + 54 + 1 = 3639
 * against 3564 + 58 + 1 = 3623, a gap of 16.
 */
public val Res.string.mapoverview_draw_new_title: StringResource by lazy { StringResource("string:mapoverview_draw_new_title", "mapoverview_draw_new_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3564L, 58L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3564L, 58L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3584L, 54L),
)) }

/**
 * 53 bytes against 57 narrows the gap to 12. mapoverview_error_no_onmap starts at 3639 + 53 + 1 =
 * 3693 in the default and at 3623 + 57 + 1 = 3681 in the zh files.
 */
public val Res.string.mapoverview_draw_new_type: StringResource by lazy { StringResource("string:mapoverview_draw_new_type", "mapoverview_draw_new_type", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3623L, 57L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3623L, 57L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3639L, 53L),
)) }

/**
 * The default record is 16 bytes longer (94 against 78), so the gap grows from 12 to 28: 3693 + 94
 * + 1 = 3788 and 3681 + 78 + 1 = 3760.
 */
public val Res.string.mapoverview_error_no_onmap: StringResource by lazy { StringResource("string:mapoverview_error_no_onmap", "mapoverview_error_no_onmap", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3681L, 78L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3681L, 78L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3693L, 94L),
)) }

/**
 * Equal 85-byte records keep the 28-byte gap: 3760 + 85 + 1 = 3846 and 3788 + 85 + 1 = 3874.
 */
public val Res.string.mapoverview_error_onmap_not_found: StringResource by lazy { StringResource("string:mapoverview_error_onmap_not_found", "mapoverview_error_onmap_not_found", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3760L, 85L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3760L, 85L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3788L, 85L),
)) }

/**
 * The record is 116 bytes in every file, so the gap stays at 28: 3846 + 116 + 1 = 3963 in the zh
 * files and 3874 + 116 + 1 = 3991 in the default.
 */
public val Res.string.mapoverview_error_wrong_type: StringResource by lazy { StringResource("string:mapoverview_error_wrong_type", "mapoverview_error_wrong_type", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3846L, 116L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3846L, 116L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3874L, 116L),
)) }

/**
 * The next entry starts at 3963 + 60 + 1 = 4024 in both zh files and at 3991 + 64 + 1 = 4056 in
 * the default, where the 4-byte size difference widens the gap to 32.
 */
public val Res.string.mapoverview_move_current: StringResource by lazy { StringResource("string:mapoverview_move_current", "mapoverview_move_current", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3963L, 60L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 3963L, 60L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3991L, 64L),
)) }

/**
 * The zh file runs ahead of zh-CN again from this point: 4024 + 85 + 1 = 4110 for zh-CN and 4024 +
 * 89 + 1 = 4114 for zh, which are the start offsets of the next entry. Any edit that assumes the
 * two files share offsets would read the wrong bytes from here to the end.
 */
public val Res.string.mapoverview_move_records_hint: StringResource by lazy { StringResource("string:mapoverview_move_records_hint", "mapoverview_move_records_hint", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4024L, 85L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4024L, 89L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4056L, 93L),
)) }

/**
 * Byte order runs from this title to both move_to_existing records and only then to
 * mapoverview_move_to. The next starts are 4110 + 66 + 1 = 4177 in zh-CN, 4114 + 66 + 1 = 4181 in
 * zh and 4150 + 66 + 1 = 4217 in the default.
 */
public val Res.string.mapoverview_move_records_title: StringResource by lazy { StringResource("string:mapoverview_move_records_title", "mapoverview_move_records_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4110L, 66L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4114L, 66L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4150L, 66L),
)) }

/**
 * mapoverview_move_to comes after both move_to_existing entries in the files. In zh-CN, the
 * existing_title record ends at 4279 + 90 = 4369, so this one starts at 4370.
 */
public val Res.string.mapoverview_move_to: StringResource by lazy { StringResource("string:mapoverview_move_to", "mapoverview_move_to", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4370L, 43L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4374L, 43L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4430L, 43L),
)) }

/**
 * The default record is 117 bytes against 101, so its lead over zh-CN grows from 40 to 56: 4217 +
 * 117 + 1 = 4335 against 4177 + 101 + 1 = 4279.
 */
public val Res.string.mapoverview_move_to_existing_hint: StringResource by lazy { StringResource("string:mapoverview_move_to_existing_hint", "mapoverview_move_to_existing_hint", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4177L, 101L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4181L, 101L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4217L, 117L),
)) }

/**
 * 4279 + 90 + 1 = 4370 in zh-CN, 4283 + 90 + 1 = 4374 in zh and 4335 + 94 + 1 = 4430 in the
 * default. These are the starts of mapoverview_move_to.
 */
public val Res.string.mapoverview_move_to_existing_title: StringResource by lazy { StringResource("string:mapoverview_move_to_existing_title", "mapoverview_move_to_existing_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4279L, 90L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4283L, 90L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4335L, 94L),
)) }

/**
 * Follows mapoverview_move_to: 4370 + 43 + 1 = 4414 in zh-CN and 4430 + 43 + 1 = 4474 in the
 * default. The default record is 4 bytes shorter (31 against 35), which narrows the zh-CN gap from
 * 60 to 56.
 */
public val Res.string.mapoverview_new: StringResource by lazy { StringResource("string:mapoverview_new", "mapoverview_new", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4414L, 35L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4418L, 35L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4474L, 31L),
)) }

/**
 * 4414 + 35 + 1 = 4450 in zh-CN, 4418 + 35 + 1 = 4454 in zh and 4474 + 31 + 1 = 4506 in the
 * default.
 */
public val Res.string.mapoverview_records_count: StringResource by lazy { StringResource("string:mapoverview_records_count", "mapoverview_records_count", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4450L, 53L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4454L, 53L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4506L, 53L),
)) }

/**
 * Equal 53-byte records precede this one: 4450 + 53 + 1 = 4504 and 4506 + 53 + 1 = 4560. Its
 * default text is 16 bytes longer (96 against 80), so the default's lead over zh-CN reaches 72 at
 * the next entry.
 */
public val Res.string.mapoverview_select_existing_hint: StringResource by lazy { StringResource("string:mapoverview_select_existing_hint", "mapoverview_select_existing_hint", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4504L, 80L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4508L, 80L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4560L, 96L),
)) }

/**
 * 4504 + 80 + 1 = 4585 in zh-CN and 4560 + 96 + 1 = 4657 in the default. Here 73 bytes against 69
 * add another 4 to the default's lead.
 */
public val Res.string.mapoverview_select_existing_title: StringResource by lazy { StringResource("string:mapoverview_select_existing_title", "mapoverview_select_existing_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4585L, 69L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4589L, 69L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4657L, 73L),
)) }

/**
 * 4585 + 69 + 1 = 4655 in zh-CN and 4657 + 73 + 1 = 4731 in the default. The 68-byte default
 * record against 64 puts mapoverview_select_location_hint at 4800 in the default and 4720 in
 * zh-CN.
 */
public val Res.string.mapoverview_select_existing_type: StringResource by lazy { StringResource("string:mapoverview_select_existing_type", "mapoverview_select_existing_type", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4655L, 64L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4659L, 64L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4731L, 68L),
)) }

/**
 * The default variant of this hint is shorter (108 bytes against 120). 4800 + 108 + 1 = 4909 gives
 * the start of select_location_title in the default file, while zh-CN uses 4720 + 120 + 1 = 4841.
 */
public val Res.string.mapoverview_select_location_hint: StringResource by lazy { StringResource("string:mapoverview_select_location_hint", "mapoverview_select_location_hint", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4720L, 120L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4724L, 120L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4800L, 108L),
)) }

/**
 * The default record is 81 bytes against 73, so mapoverview_select_type_hint starts at 4909 + 81 +
 * 1 = 4991 in the default and at 4841 + 73 + 1 = 4915 in zh-CN.
 */
public val Res.string.mapoverview_select_location_title: StringResource by lazy { StringResource("string:mapoverview_select_location_title", "mapoverview_select_location_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4841L, 73L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4845L, 73L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4909L, 81L),
)) }

/**
 * 4991 + 92 + 1 = 5084 in the default and 4915 + 84 + 1 = 5000 in zh-CN. zh stays 4 bytes behind
 * zh-CN, at 5004, down to the last entry.
 */
public val Res.string.mapoverview_select_type_hint: StringResource by lazy { StringResource("string:mapoverview_select_type_hint", "mapoverview_select_type_hint", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4915L, 84L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 4919L, 84L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4991L, 92L),
)) }

/**
 * 5084 + 73 + 1 = 5158 in the default and 5004 + 69 + 1 = 5074 in zh. These are the starts of
 * mapoverview_show_all, the last entry declared in this list.
 */
public val Res.string.mapoverview_select_type_title: StringResource by lazy { StringResource("string:mapoverview_select_type_title", "mapoverview_select_type_title", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5000L, 69L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5004L, 69L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5084L, 73L),
)) }

/**
 * This is the last entry of this group. In zh-CN, select_type_title ends at 5000 + 69 = 5069, so
 * this record starts at 5070 and runs to 5121. The default file continues at 5158 because its
 * earlier records are longer.
 */
public val Res.string.mapoverview_show_all: StringResource by lazy { StringResource("string:mapoverview_show_all", "mapoverview_show_all", setOf(
  ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5070L, 52L),
  ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5074L, 52L),
  ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5158L, 52L),
)) }

/**
 * Adds the string resources declared above to the caller's map, keyed by name. Reading each
 * Res.string property here runs its lazy initializer, so one call builds every StringResource, not
 * only those used later. The map is never cleared, so entries already in it under other keys stay.
 * The marker annotation makes callers opt in before they can use this function.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each map key must equal the key passed to that StringResource, which is also the property
  // name. MutableMap.put replaces any earlier value for the same key, so a duplicate key from
  // another collector would silently overwrite one entry.
  map.put("action_add", Res.string.action_add)
  // Keys go in the same alphabetical order as the declarations. That order has no link to the byte
  // order inside the .cvr files, and it matters only if the caller's map keeps insertion order.
  map.put("action_back", Res.string.action_back)
  map.put("action_cancel", Res.string.action_cancel)
  map.put("action_clear", Res.string.action_clear)
  map.put("action_confirm", Res.string.action_confirm)
  map.put("action_delete", Res.string.action_delete)
  map.put("action_done", Res.string.action_done)
  map.put("action_edit", Res.string.action_edit)
  map.put("action_ok", Res.string.action_ok)
  map.put("action_save", Res.string.action_save)
  map.put("action_undo", Res.string.action_undo)
  map.put("app_name", Res.string.app_name)
  map.put("appbar_filter_records", Res.string.appbar_filter_records)
  map.put("appbar_settings", Res.string.appbar_settings)
  map.put("color_theme_amber", Res.string.color_theme_amber)
  map.put("color_theme_forest", Res.string.color_theme_forest)
  map.put("color_theme_ocean", Res.string.color_theme_ocean)
  map.put("color_theme_purple", Res.string.color_theme_purple)
  map.put("color_theme_teal", Res.string.color_theme_teal)
  map.put("common_na", Res.string.common_na)
  map.put("common_no", Res.string.common_no)
  map.put("common_yes", Res.string.common_yes)
  map.put("datefilter_all", Res.string.datefilter_all)
  map.put("datefilter_custom", Res.string.datefilter_custom)
  map.put("datefilter_last30", Res.string.datefilter_last30)
  map.put("datefilter_last7", Res.string.datefilter_last7)
  // datefilter_range and datefilter_range_full differ only by a suffix. Each must be written in
  // full to reach its own StringResource, whose offsets are 894 and 848 in zh-CN.
  map.put("datefilter_range", Res.string.datefilter_range)
  map.put("datefilter_range_full", Res.string.datefilter_range_full)
  map.put("datefilter_select_start", Res.string.datefilter_select_start)
  map.put("datefilter_start_open", Res.string.datefilter_start_open)
  map.put("datefilter_today", Res.string.datefilter_today)
  map.put("gps_autonow_captured", Res.string.gps_autonow_captured)
  map.put("gps_autonow_no_permission", Res.string.gps_autonow_no_permission)
  map.put("home_add_project", Res.string.home_add_project)
  map.put("home_check_update", Res.string.home_check_update)
  map.put("home_date_range", Res.string.home_date_range)
  map.put("home_delete_message", Res.string.home_delete_message)
  map.put("home_delete_title", Res.string.home_delete_title)
  // home_export is put before home_export_local here, although its record lies after
  // home_exporting in the files. The map holds only the StringResource, so that byte order never
  // reaches the map.
  map.put("home_export", Res.string.home_export)
  map.put("home_export_local", Res.string.home_export_local)
  map.put("home_export_options", Res.string.home_export_options)
  map.put("home_export_progress", Res.string.home_export_progress)
  map.put("home_exporting", Res.string.home_exporting)
  map.put("home_full_description", Res.string.home_full_description)
  map.put("home_import_enter_url", Res.string.home_import_enter_url)
  map.put("home_import_from_url", Res.string.home_import_from_url)
  map.put("home_import_method_file", Res.string.home_import_method_file)
  map.put("home_import_method_url", Res.string.home_import_method_url)
  map.put("home_import_subtitle", Res.string.home_import_subtitle)
  map.put("home_import_title", Res.string.home_import_title)
  map.put("home_no_project", Res.string.home_no_project)
  map.put("home_projects_selected", Res.string.home_projects_selected)
  map.put("home_scan_qr", Res.string.home_scan_qr)
  map.put("home_select_file", Res.string.home_select_file)
  map.put("home_selected_count", Res.string.home_selected_count)
  map.put("int_decrease", Res.string.int_decrease)
  map.put("int_increase", Res.string.int_increase)
  map.put("map_type_item", Res.string.map_type_item)
  map.put("map_type_location", Res.string.map_type_location)
  map.put("map_type_path", Res.string.map_type_path)
  map.put("map_type_polygon", Res.string.map_type_polygon)
  // map_unit_point and map_unit_points are separate keys with separate records: 2537 and 2505 in
  // zh-CN. Neither is derived from the other.
  map.put("map_unit_point", Res.string.map_unit_point)
  map.put("map_unit_points", Res.string.map_unit_points)
  // map_unit_vert and map_unit_vertices likewise point at different records, 2602 and 2564 in
  // zh-CN, even though one name is a prefix of the other.
  map.put("map_unit_vert", Res.string.map_unit_vert)
  map.put("map_unit_vertices", Res.string.map_unit_vertices)
  map.put("mapcontrols_exit_fullscreen", Res.string.mapcontrols_exit_fullscreen)
  map.put("mapcontrols_maximize_edit", Res.string.mapcontrols_maximize_edit)
  map.put("mapcontrols_move_current", Res.string.mapcontrols_move_current)
  map.put("mapcontrols_move_marker", Res.string.mapcontrols_move_marker)
  map.put("mapcontrols_press_move", Res.string.mapcontrols_press_move)
  map.put("mapoverview_assign_hint", Res.string.mapoverview_assign_hint)
  map.put("mapoverview_assign_title", Res.string.mapoverview_assign_title)
  map.put("mapoverview_coming_soon", Res.string.mapoverview_coming_soon)
  map.put("mapoverview_confirm_location", Res.string.mapoverview_confirm_location)
  map.put("mapoverview_confirm_new_location", Res.string.mapoverview_confirm_new_location)
  map.put("mapoverview_confirm_type", Res.string.mapoverview_confirm_type)
  map.put("mapoverview_delete_count", Res.string.mapoverview_delete_count)
  map.put("mapoverview_draw_for_records_title", Res.string.mapoverview_draw_for_records_title)
  map.put("mapoverview_draw_hint", Res.string.mapoverview_draw_hint)
  map.put("mapoverview_draw_new_title", Res.string.mapoverview_draw_new_title)
  map.put("mapoverview_draw_new_type", Res.string.mapoverview_draw_new_type)
  map.put("mapoverview_error_no_onmap", Res.string.mapoverview_error_no_onmap)
  map.put("mapoverview_error_onmap_not_found", Res.string.mapoverview_error_onmap_not_found)
  map.put("mapoverview_error_wrong_type", Res.string.mapoverview_error_wrong_type)
  // mapcontrols_move_current and mapoverview_move_current share a suffix but are separate entries
  // with their own offsets: 2742 and 3963 in zh-CN.
  map.put("mapoverview_move_current", Res.string.mapoverview_move_current)
  map.put("mapoverview_move_records_hint", Res.string.mapoverview_move_records_hint)
  map.put("mapoverview_move_records_title", Res.string.mapoverview_move_records_title)
  map.put("mapoverview_move_to", Res.string.mapoverview_move_to)
  map.put("mapoverview_move_to_existing_hint", Res.string.mapoverview_move_to_existing_hint)
  map.put("mapoverview_move_to_existing_title", Res.string.mapoverview_move_to_existing_title)
  map.put("mapoverview_new", Res.string.mapoverview_new)
  map.put("mapoverview_records_count", Res.string.mapoverview_records_count)
  map.put("mapoverview_select_existing_hint", Res.string.mapoverview_select_existing_hint)
  map.put("mapoverview_select_existing_title", Res.string.mapoverview_select_existing_title)
  map.put("mapoverview_select_existing_type", Res.string.mapoverview_select_existing_type)
  map.put("mapoverview_select_location_hint", Res.string.mapoverview_select_location_hint)
  map.put("mapoverview_select_location_title", Res.string.mapoverview_select_location_title)
  map.put("mapoverview_select_type_hint", Res.string.mapoverview_select_type_hint)
  map.put("mapoverview_select_type_title", Res.string.mapoverview_select_type_title)
  // This is the last put. Calling the collector again puts the same lazily built instances under
  // the same keys, so a second call leaves the map's values as they were.
  map.put("mapoverview_show_all", Res.string.mapoverview_show_all)
}
