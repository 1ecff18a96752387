/*
 * Describes where each of a set of text resources is stored, so the resources library can load the
 * text that fits the current locale, and makes those descriptions reachable by key. Every
 * extension property on Res.string builds, on first read, a StringResource whose three
 * ResourceItems each point at a byte range in one .cvr file: one for zh with region CN, one for
 * zh, and one with no qualifiers. The collector function reads every property it lists and puts
 * the result into the caller's map under that key, so one call builds all of those descriptors.
 * The file-level opt-in covers every use of API marked InternalResourceApi in this file.
 */
@file:OptIn(InternalResourceApi::class)

package elberia.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix joined to every relative path below. For example, "${MD}values/strings.commonMain.cvr"
 * becomes "composeResources/elberia.shared.generated.resources/values/strings.commonMain.cvr".
 * Changing this one constant moves every lookup in the file at once.
 */
private const val MD = "composeResources/elberia.shared.generated.resources/"

/**
 * Registers every string in this file under its key, so a resource can be found by name at run
 * time. The map is not cleared first. Because entries are added with put, a key already present is
 * replaced by the value given here.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // The entries follow alphabetical key order for reading only. The byte offsets further down do
  // not follow this order, so a position in this list says nothing about where a string sits in a
  // .cvr file.
  map.put("mapoverview_unsupported", Res.string.mapoverview_unsupported)
  // Each put reads the property on its right, which runs that property's lazy initializer. One
  // call of this function therefore builds every descriptor it lists, and later direct reads of a
  // property return the same instance the map holds.
  map.put("mapwidget_acquiring_gps", Res.string.mapwidget_acquiring_gps)
  // Registered before mapwidget_altitude_with_vaccuracy, yet stored after it in all three files:
  // in zh-rCN that record is 5239 plus 69, ending before 5308, and this one starts at 5309.
  map.put("mapwidget_altitude", Res.string.mapwidget_altitude)
  // This key is spelled vaccuracy, and the map key, key field, id and property name all use that
  // spelling. A lookup by name must use it too.
  map.put("mapwidget_altitude_with_vaccuracy", Res.string.mapwidget_altitude_with_vaccuracy)
  // The map key and the property's key field are written separately and nothing here compares
  // them, so renaming a string means changing both the literal and the property, or a lookup by
  // name and a read by property will disagree.
  map.put("mapwidget_autonow_failed", Res.string.mapwidget_autonow_failed)
  map.put("mapwidget_capture_gps", Res.string.mapwidget_capture_gps)
  map.put("mapwidget_change", Res.string.mapwidget_change)
  map.put("mapwidget_change_location", Res.string.mapwidget_change_location)
  map.put("mapwidget_change_path", Res.string.mapwidget_change_path)
  map.put("mapwidget_change_polygon", Res.string.mapwidget_change_polygon)
  map.put("mapwidget_clear_type", Res.string.mapwidget_clear_type)
  // The draw_count pair keeps one order in the map and in every file: in zh-rCN
  // mapwidget_draw_count_points ends before 5777, and mapwidget_draw_count_vertices begins at
  // 5778.
  map.put("mapwidget_draw_count_points", Res.string.mapwidget_draw_count_points)
  map.put("mapwidget_draw_count_vertices", Res.string.mapwidget_draw_count_vertices)
  map.put("mapwidget_draw_new_type", Res.string.mapwidget_draw_new_type)
  map.put("mapwidget_drawing_add_more", Res.string.mapwidget_drawing_add_more)
  map.put("mapwidget_drawing_need_more", Res.string.mapwidget_drawing_need_more)
  map.put("mapwidget_edit_type", Res.string.mapwidget_edit_type)
  // mapwidget_editing_point follows mapwidget_edit_type both here and in the files: in zh-rCN 6043
  // plus 43 ends before 6086, and the next record starts at 6087.
  map.put("mapwidget_editing_point", Res.string.mapwidget_editing_point)
  map.put("mapwidget_invalid", Res.string.mapwidget_invalid)
  map.put("mapwidget_move_marker", Res.string.mapwidget_move_marker)
  map.put("mapwidget_no_data", Res.string.mapwidget_no_data)
  map.put("mapwidget_no_location", Res.string.mapwidget_no_location)
  map.put("mapwidget_no_location_set", Res.string.mapwidget_no_location_set)
  // mapwidget_no_path_set is also stored before mapwidget_no_path, though registered after it: in
  // zh-rCN 6453 plus 49 ends before 6502, and mapwidget_no_path starts at 6503.
  map.put("mapwidget_no_path", Res.string.mapwidget_no_path)
  map.put("mapwidget_no_path_set", Res.string.mapwidget_no_path_set)
  map.put("mapwidget_no_polygon", Res.string.mapwidget_no_polygon)
  map.put("mapwidget_no_polygon_set", Res.string.mapwidget_no_polygon_set)
  map.put("mapwidget_path_size_info", Res.string.mapwidget_path_size_info)
  map.put("mapwidget_polygon_size_info", Res.string.mapwidget_polygon_size_info)
  map.put("mapwidget_select_existing_type", Res.string.mapwidget_select_existing_type)
  map.put("mapwidget_select_new_location", Res.string.mapwidget_select_new_location)
  map.put("mapwidget_start_drawing", Res.string.mapwidget_start_drawing)
  map.put("mapwidget_tap_add_points", Res.string.mapwidget_tap_add_points)
  map.put("mapwidget_tap_add_vertices", Res.string.mapwidget_tap_add_vertices)
  map.put("mapwidget_tap_marker_select", Res.string.mapwidget_tap_marker_select)
  map.put("mapwidget_tap_path_select", Res.string.mapwidget_tap_path_select)
  map.put("mapwidget_tap_place_marker", Res.string.mapwidget_tap_place_marker)
  map.put("mapwidget_tap_polygon_select", Res.string.mapwidget_tap_polygon_select)
  map.put("mapwidget_tap_reposition", Res.string.mapwidget_tap_reposition)
  map.put("mapwidget_tap_select", Res.string.mapwidget_tap_select)
  // markdown_placeholder sits between mapwidget_tap_select and option_add_option both here and in
  // every file. In the default file 7476 plus 48 ends before 7524, and this record begins at 7525.
  map.put("markdown_placeholder", Res.string.markdown_placeholder)
  map.put("option_add_option", Res.string.option_add_option)
  map.put("option_added", Res.string.option_added)
  // option_edit is registered before option_edit_existing but stored after it in the zh files too:
  // in zh-rCN 7689 plus 48 ends before 7737, and option_edit starts at 7738.
  map.put("option_edit", Res.string.option_edit)
  map.put("option_edit_existing", Res.string.option_edit_existing)
  map.put("option_new_option", Res.string.option_new_option)
  map.put("option_no_changes", Res.string.option_no_changes)
  map.put("option_no_options", Res.string.option_no_options)
  map.put("option_preview_changes", Res.string.option_preview_changes)
  // option_remove and option_removed swap places between map and file in zh-rCN as well: 7955 plus
  // 46 ends before 8001, and option_remove starts at 8002.
  map.put("option_remove", Res.string.option_remove)
  map.put("option_removed", Res.string.option_removed)
  map.put("option_renamed", Res.string.option_renamed)
  map.put("option_warning_duplicate", Res.string.option_warning_duplicate)
  // The optioncount entries keep one order in the map and in every file, each record starting one
  // byte after the previous one ends, for example zh-rCN 8168 plus 39 ending before 8207, then
  // 8208.
  map.put("optioncount_add", Res.string.optioncount_add)
  map.put("optioncount_decrease", Res.string.optioncount_decrease)
  map.put("optioncount_increase", Res.string.optioncount_increase)
  map.put("optioncount_remove", Res.string.optioncount_remove)
  // From permission_camera_message through permission_open_settings, registration order matches
  // stored order in all three files. The first of them starts in the default file at 8381, one
  // byte after optioncount_remove (8334 plus 46).
  map.put("permission_camera_message", Res.string.permission_camera_message)
  map.put("permission_camera_qr_message", Res.string.permission_camera_qr_message)
  map.put("permission_camera_title", Res.string.permission_camera_title)
  map.put("permission_grant", Res.string.permission_grant)
  map.put("permission_location_message", Res.string.permission_location_message)
  map.put("permission_location_title", Res.string.permission_location_title)
  map.put("permission_open_settings", Res.string.permission_open_settings)
  // photo_add_title opens the photo keys. In the default file it starts at 8964, right after
  // permission_open_settings, whose 8911 plus 52 ends before 8963.
  map.put("photo_add_title", Res.string.photo_add_title)
  map.put("photo_choose_gallery", Res.string.photo_choose_gallery)
  map.put("photo_delete_device", Res.string.photo_delete_device)
  map.put("photo_delete_mode_ask", Res.string.photo_delete_mode_ask)
  map.put("photo_delete_mode_delete", Res.string.photo_delete_mode_delete)
  map.put("photo_delete_mode_link_only", Res.string.photo_delete_mode_link_only)
  map.put("photo_long_press", Res.string.photo_long_press)
  map.put("photo_move_unused", Res.string.photo_move_unused)
  map.put("photo_pager", Res.string.photo_pager)
  // photo_remove is registered first of its three keys but stored last in the zh files too: zh-rCN
  // holds photo_remove_desc at 9311, photo_remove_title at 9393 and photo_remove at 9448.
  map.put("photo_remove", Res.string.photo_remove)
  map.put("photo_remove_desc", Res.string.photo_remove_desc)
  map.put("photo_remove_title", Res.string.photo_remove_title)
  map.put("photo_selected", Res.string.photo_selected)
  map.put("photo_take", Res.string.photo_take)
  // record_error_maximized starts at 9551, 9571 and 9655, each one byte after photo_take ends in
  // the same file (9524 plus 26, 9544 plus 26, 9620 plus 34).
  map.put("record_error_maximized", Res.string.record_error_maximized)
  map.put("record_last_edit", Res.string.record_last_edit)
  map.put("record_save_next", Res.string.record_save_next)
  map.put("record_view_children", Res.string.record_view_children)
  // settings_about is listed before settings_about_copyright but stored after it in every file: in
  // zh-rCN 9801 plus 88 ends before 9889, and settings_about starts at 9890.
  map.put("settings_about", Res.string.settings_about)
  map.put("settings_about_copyright", Res.string.settings_about_copyright)
  map.put("settings_check_updates", Res.string.settings_check_updates)
  map.put("settings_checking_updates", Res.string.settings_checking_updates)
  map.put("settings_color_theme", Res.string.settings_color_theme)
  map.put("settings_documentation", Res.string.settings_documentation)
  map.put("settings_donate", Res.string.settings_donate)
  // The four gps entries are stored in registration order, the desc record before the label record
  // in each pair, so no reversal applies to them.
  map.put("settings_gps_accuracy_desc", Res.string.settings_gps_accuracy_desc)
  map.put("settings_gps_accuracy_label", Res.string.settings_gps_accuracy_label)
  map.put("settings_gps_timeout_desc", Res.string.settings_gps_timeout_desc)
  map.put("settings_gps_timeout_label", Res.string.settings_gps_timeout_label)
  map.put("settings_include_photos", Res.string.settings_include_photos)
  map.put("settings_include_photos_desc", Res.string.settings_include_photos_desc)
  map.put("settings_language_label", Res.string.settings_language_label)
  map.put("settings_language_system", Res.string.settings_language_system)
  map.put("settings_last_checked", Res.string.settings_last_checked)
  map.put("settings_license", Res.string.settings_license)
  // A property declared without a matching put here could still be read directly, but a lookup by
  // name through the map filled by this function would not find it.
  map.put("settings_location_zoom_desc", Res.string.settings_location_zoom_desc)
}

/**
 * Each property builds its StringResource on first read only. Kotlin's lazy with no mode argument
 * is synchronized, so concurrent first reads still get one instance. The object records where the
 * text lives, not the text itself. Each ResourceItem gives the qualifiers, the file path, the byte
 * offset and the byte count within that file. By the library's qualifier matching, a zh locale
 * with region CN takes the first item, other zh locales take the second, and any other locale
 * takes the item with the empty qualifier set.
 */
internal val Res.string.mapoverview_unsupported: StringResource by lazy {
  // Throughout this file the id is the key with a "string:" prefix. The key must stay the same as
  // the map key used in the collector above.
  StringResource(
  id = "string:mapoverview_unsupported", 
  key = "mapoverview_unsupported", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5123, 55),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5127, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5211, 67),
  )
)
}

/**
 * Records in one file sit one byte apart. In zh-rCN the previous record covers 5123 plus 55,
 * ending before 5178, and this one starts at 5179. In the default file the previous record is 5211
 * plus 67, ending before 5278, and this one starts at 5279.
 */
internal val Res.string.mapwidget_acquiring_gps: StringResource by lazy {
  // The zh item keeps the 4-byte lead over zh-rCN seen at the first record (5183 against 5179),
  // because the previous record is 55 bytes in both zh files.
  StringResource(
  id = "string:mapwidget_acquiring_gps", 
  key = "mapwidget_acquiring_gps", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5179, 59),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5183, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5279, 55),
  )
)
}

/**
 * In the default file this record starts at 5401, right after mapwidget_altitude_with_vaccuracy
 * (5335 plus 65 ends before 5400). The longer key comes first in the file but second in the
 * collector, so declaration order is not file order.
 */
internal val Res.string.mapwidget_altitude: StringResource by lazy {
  // In zh-rCN this record is 46 bytes from 5309, ending before 5355, and in zh 50 bytes from 5321,
  // ending before 5371; mapwidget_autonow_failed starts one byte later in each, at 5356 and 5372.
  StringResource(
  id = "string:mapwidget_altitude", 
  key = "mapwidget_altitude", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5309, 46),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5321, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5401, 42),
  )
)
}

/**
 * The zh item is 8 bytes longer than the zh-rCN item (77 against 69). Each size is measured within
 * its own file, so sizes for the same key need not agree across qualifier folders.
 */
internal val Res.string.mapwidget_altitude_with_vaccuracy: StringResource by lazy {
  // In both zh files this record comes right after mapwidget_acquiring_gps: zh-rCN 5179 plus 59
  // ends before 5238 and this starts at 5239; zh 5183 plus 59 ends before 5242, then 5243.
  StringResource(
  id = "string:mapwidget_altitude_with_vaccuracy", 
  key = "mapwidget_altitude_with_vaccuracy", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5239, 69),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5243, 77),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5335, 65),
  )
)
}

/**
 * At the first string the zh offset runs 4 bytes past zh-rCN (5127 against 5123). Here the gap is
 * 16: 4, plus 8 from the previous record (77 minus 69), plus 4 from mapwidget_altitude (50 minus
 * 46). Any length change in one file shifts every later offset in that file only. Offsets
 * therefore belong to the path beside them and cannot be copied between folders.
 */
internal val Res.string.mapwidget_autonow_failed: StringResource by lazy {
  // All three sizes are 64, so this record changes no distance between folders. zh-rCN ends before
  // 5420 and zh before 5436, and mapwidget_capture_gps starts at 5421 and 5437.
  StringResource(
  id = "string:mapwidget_autonow_failed", 
  key = "mapwidget_autonow_failed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5356, 64),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5372, 64),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5444, 64),
  )
)
}

/**
 * The default item is 4 bytes longer than both zh items (57 against 53), which moves only later
 * offsets in the default file.
 */
internal val Res.string.mapwidget_capture_gps: StringResource by lazy {
  // In the default file this record starts at 5509, one byte after mapwidget_autonow_failed (5444
  // plus 64 ends before 5508), and ends before 5566, leaving 5567 for mapwidget_change_location.
  StringResource(
  id = "string:mapwidget_capture_gps", 
  key = "mapwidget_capture_gps", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5421, 53),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5437, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5509, 57),
  )
)
}

/**
 * In the default file this record comes after mapwidget_change_location (5567 to 5619),
 * mapwidget_change_path (5621 to 5665) and mapwidget_change_polygon (5667 to 5718). It starts at
 * 5720 and ends before 5752, so it is last of the four in the file though first in the collector.
 */
internal val Res.string.mapwidget_change: StringResource by lazy {
  // All three items are 32 bytes, so zh stays 16 past zh-rCN (5640 against 5624), the same gap as
  // at mapwidget_autonow_failed.
  StringResource(
  id = "string:mapwidget_change", 
  key = "mapwidget_change", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5624, 32),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5640, 32),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5720, 32),
  )
)
}

/**
 * All three lengths differ by folder (49, 49, 53), while the offsets keep the one-byte spacing.
 * The default record here ends before 5620, and mapwidget_change_path begins at 5621.
 */
internal val Res.string.mapwidget_change_location: StringResource by lazy {
  // In zh-rCN this record starts at 5475, after mapwidget_capture_gps's 5421 plus 53 ends before
  // 5474; in zh it starts at 5491, after 5437 plus 53 ends before 5490.
  StringResource(
  id = "string:mapwidget_change_location", 
  key = "mapwidget_change_location", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5475, 49),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5491, 49),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5567, 53),
  )
)
}

/**
 * Equal sizes in all three files (45) keep the zh gap at 16: 5541 against 5525.
 */
internal val Res.string.mapwidget_change_path: StringResource by lazy {
  // In the default file 5621 plus 45 ends before 5666, and mapwidget_change_polygon starts at
  // 5667; in zh-rCN the same pair is 5525 plus 45, ending before 5570, then 5571.
  StringResource(
  id = "string:mapwidget_change_path", 
  key = "mapwidget_change_path", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5525, 45),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5541, 45),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5621, 45),
  )
)
}

/**
 * Stored after mapwidget_change_path and before mapwidget_change in every folder, so this key is
 * third of the four change keys in the files though fourth in the collector.
 */
internal val Res.string.mapwidget_change_polygon: StringResource by lazy {
  // The zh-rCN record ends before 5623 (5571 plus 52), and mapwidget_change begins at 5624; in zh
  // 5587 plus 52 ends before 5639, and mapwidget_change begins at 5640.
  StringResource(
  id = "string:mapwidget_change_polygon", 
  key = "mapwidget_change_polygon", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5571, 52),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5587, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5667, 52),
  )
)
}

/**
 * All three items are 44 bytes, and each starts one byte after mapwidget_change ends in its own
 * file.
 */
internal val Res.string.mapwidget_clear_type: StringResource by lazy {
  // Default 5720 plus 32 ends before 5752, so this record starts at 5753 and ends before 5797,
  // with mapwidget_draw_count_points at 5798.
  StringResource(
  id = "string:mapwidget_clear_type", 
  key = "mapwidget_clear_type", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5657, 44),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5673, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5753, 44),
  )
)
}

/**
 * Both zh items are 8 bytes longer than the default item (75 against 67), so the default offset,
 * 96 past zh-rCN here (5798 against 5702), is only 88 past it at the next record (5866 against
 * 5778).
 */
internal val Res.string.mapwidget_draw_count_points: StringResource by lazy {
  // In zh-rCN 5657 plus 44 ends before 5701, and this starts at 5702; it ends before 5777, leaving
  // 5778 for mapwidget_draw_count_vertices.
  StringResource(
  id = "string:mapwidget_draw_count_points", 
  key = "mapwidget_draw_count_points", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5702, 75),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5718, 75),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5798, 67),
  )
)
}

/**
 * Again both zh items exceed the default by 8 (81 against 73), so the default-to-zh-rCN distance
 * falls from 88 to 80 at mapwidget_draw_new_type (5940 against 5860).
 */
internal val Res.string.mapwidget_draw_count_vertices: StringResource by lazy {
  // The three records end before 5859, 5875 and 5939, each one byte short of the next record's
  // start in the same file.
  StringResource(
  id = "string:mapwidget_draw_count_vertices", 
  key = "mapwidget_draw_count_vertices", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5778, 81),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5794, 81),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5866, 73),
  )
)
}

/**
 * Both zh items are 55 bytes and the default 51, so the default-to-zh-rCN distance falls from 80
 * to 76 at mapwidget_drawing_add_more (5992 against 5916).
 */
internal val Res.string.mapwidget_draw_new_type: StringResource by lazy {
  // In the default file this record is 5940 plus 51, ending before 5991, and
  // mapwidget_drawing_add_more begins at 5992.
  StringResource(
  id = "string:mapwidget_draw_new_type", 
  key = "mapwidget_draw_new_type", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5860, 55),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5876, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5940, 51),
  )
)
}

/**
 * Both zh items are 62 bytes and the default 54, so the default-to-zh-rCN distance drops by 8 to
 * 68 at mapwidget_drawing_need_more (6047 against 5979).
 */
internal val Res.string.mapwidget_drawing_add_more: StringResource by lazy {
  // In zh-rCN 5916 plus 62 ends before 5978, and mapwidget_drawing_need_more starts at 5979.
  StringResource(
  id = "string:mapwidget_drawing_add_more", 
  key = "mapwidget_drawing_add_more", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5916, 62),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5932, 62),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5992, 54),
  )
)
}

/**
 * Both zh items are 63 bytes and the default 59, cutting the default-to-zh-rCN distance from 68 to
 * 64 at mapwidget_edit_type (6107 against 6043).
 */
internal val Res.string.mapwidget_drawing_need_more: StringResource by lazy {
  // In zh 5995 plus 63 ends before 6058, and mapwidget_edit_type starts at 6059.
  StringResource(
  id = "string:mapwidget_drawing_need_more", 
  key = "mapwidget_drawing_need_more", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5979, 63),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 5995, 63),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6047, 59),
  )
)
}

/**
 * Both zh items are 43 bytes and the default 39, so the default-to-zh-rCN distance falls from 64
 * to 60 at mapwidget_editing_point (6147 against 6087).
 */
internal val Res.string.mapwidget_edit_type: StringResource by lazy {
  // In the default file 6107 plus 39 ends before 6146, and mapwidget_editing_point starts at 6147.
  StringResource(
  id = "string:mapwidget_edit_type", 
  key = "mapwidget_edit_type", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6043, 43),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6059, 43),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6107, 39),
  )
)
}

/**
 * This is one of the largest records in the file: 143 bytes in both zh files and 123 in the
 * default file. Sizes are byte counts taken from the .cvr file, not the length of the text shown.
 */
internal val Res.string.mapwidget_editing_point: StringResource by lazy {
  // The 20-byte size difference (143 against 123) cuts the default-to-zh-rCN distance from 60 to
  // 40 at mapwidget_invalid (6271 against 6231).
  StringResource(
  id = "string:mapwidget_editing_point", 
  key = "mapwidget_editing_point", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6087, 143),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6103, 143),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6147, 123),
  )
)
}

/**
 * 41 bytes in all three files; its zh-rCN and zh offsets (6231 and 6247) still differ by 16.
 */
internal val Res.string.mapwidget_invalid: StringResource by lazy {
  // In zh 6103 plus 143 ends before 6246, and this starts at 6247; it ends before 6288, and
  // mapwidget_move_marker follows at 6289.
  StringResource(
  id = "string:mapwidget_invalid", 
  key = "mapwidget_invalid", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6231, 41),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6247, 41),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6271, 41),
  )
)
}

/**
 * Equal 45-byte items keep both distances steady: zh is 16 past zh-rCN and default 40 past it
 * (6273, 6289, 6313).
 */
internal val Res.string.mapwidget_move_marker: StringResource by lazy {
  // The default record starts at 6313, one byte after mapwidget_invalid (6271 plus 41 ends before
  // 6312), and ends before 6358.
  StringResource(
  id = "string:mapwidget_move_marker", 
  key = "mapwidget_move_marker", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6273, 45),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6289, 45),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6313, 45),
  )
)
}

/**
 * 37 bytes in every file, so neither folder distance changes here.
 */
internal val Res.string.mapwidget_no_data: StringResource by lazy {
  // In zh-rCN 6319 plus 37 ends before 6356, and the next record there is
  // mapwidget_no_location_set at 6357, not mapwidget_no_location.
  StringResource(
  id = "string:mapwidget_no_data", 
  key = "mapwidget_no_data", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6319, 37),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6335, 37),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6359, 37),
  )
)
}

/**
 * The default item is 4 bytes longer than both zh items (45 against 41), raising the
 * default-to-zh-rCN distance from 40 to 44 at mapwidget_no_path_set (6497 against 6453).
 */
internal val Res.string.mapwidget_no_location: StringResource by lazy {
  // In zh-rCN this record covers 6411 plus 41, ending before 6452, and mapwidget_no_path_set comes
  // next at 6453.
  StringResource(
  id = "string:mapwidget_no_location", 
  key = "mapwidget_no_location", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6411, 41),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6427, 41),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6451, 45),
  )
)
}

/**
 * In every folder this record comes before mapwidget_no_location. In the default file it is 6397
 * plus 53, ending before 6450, and mapwidget_no_location starts at 6451, the reverse of the
 * collector's order.
 */
internal val Res.string.mapwidget_no_location_set: StringResource by lazy {
  // All three sizes are 53, and the record starts one byte after mapwidget_no_data ends in each
  // file: 6357, 6373 and 6397 against ends before 6356, 6372 and 6396.
  StringResource(
  id = "string:mapwidget_no_location_set", 
  key = "mapwidget_no_location_set", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6357, 53),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6373, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6397, 53),
  )
)
}

/**
 * 37 bytes in every file, so no folder distance changes here.
 */
internal val Res.string.mapwidget_no_path: StringResource by lazy {
  // In the default file 6497 plus 45 ends before 6542, so this starts at 6543; it ends before
  // 6580, and mapwidget_no_polygon_set follows at 6581.
  StringResource(
  id = "string:mapwidget_no_path", 
  key = "mapwidget_no_path", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6503, 37),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6519, 37),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6543, 37),
  )
)
}

/**
 * The default item is 4 bytes shorter than both zh items (45 against 49), cutting the
 * default-to-zh-rCN distance from 44 to 40 at mapwidget_no_path (6543 against 6503).
 */
internal val Res.string.mapwidget_no_path_set: StringResource by lazy {
  // In zh 6469 plus 49 ends before 6518, and mapwidget_no_path begins at 6519.
  StringResource(
  id = "string:mapwidget_no_path_set", 
  key = "mapwidget_no_path_set", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6453, 49),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6469, 49),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6497, 45),
  )
)
}

/**
 * 44 bytes in every file, so the distances set by mapwidget_no_polygon_set carry over unchanged.
 */
internal val Res.string.mapwidget_no_polygon: StringResource by lazy {
  // In zh-rCN 6541 plus 56 ends before 6597, and this starts at 6598; it ends before 6642, and
  // mapwidget_path_size_info starts at 6643.
  StringResource(
  id = "string:mapwidget_no_polygon", 
  key = "mapwidget_no_polygon", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6598, 44),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6614, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6634, 44),
  )
)
}

/**
 * The same reversal as the location pair. In the default file 6581 plus 52 ends before 6633, and
 * mapwidget_no_polygon begins at 6634.
 */
internal val Res.string.mapwidget_no_polygon_set: StringResource by lazy {
  // Both zh items are 4 bytes longer than the default item (56 against 52), so at
  // mapwidget_no_polygon the default offset is 36 past zh-rCN (6634 against 6598) instead of 40.
  StringResource(
  id = "string:mapwidget_no_polygon_set", 
  key = "mapwidget_no_polygon_set", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6541, 56),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6557, 56),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6581, 52),
  )
)
}

/**
 * 60 bytes in every file; no distance between folders changes.
 */
internal val Res.string.mapwidget_path_size_info: StringResource by lazy {
  // Starts at 6643, 6659 and 6679, each one byte past the end of mapwidget_no_polygon in the same
  // file (ends before 6642, 6658 and 6678).
  StringResource(
  id = "string:mapwidget_path_size_info", 
  key = "mapwidget_path_size_info", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6643, 60),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6659, 60),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6679, 60),
  )
)
}

/**
 * 63 bytes in every file; no distance between folders changes.
 */
internal val Res.string.mapwidget_polygon_size_info: StringResource by lazy {
  // In zh-rCN 6643 plus 60 ends before 6703, and this starts at 6704; it ends before 6767, leaving
  // 6768 for mapwidget_select_existing_type.
  StringResource(
  id = "string:mapwidget_polygon_size_info", 
  key = "mapwidget_polygon_size_info", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6704, 63),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6720, 63),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6740, 63),
  )
)
}

/**
 * The default item is 4 bytes longer than both zh items (66 against 62), raising the
 * default-to-zh-rCN distance from 36 to 40 at mapwidget_select_new_location (6871 against 6831).
 */
internal val Res.string.mapwidget_select_existing_type: StringResource by lazy {
  // In zh 6784 plus 62 ends before 6846, and mapwidget_select_new_location starts at 6847.
  StringResource(
  id = "string:mapwidget_select_existing_type", 
  key = "mapwidget_select_existing_type", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6768, 62),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6784, 62),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6804, 66),
  )
)
}

/**
 * The default item is 8 bytes longer (65 against 57), so the default-to-zh-rCN distance grows from
 * 40 to 48 at mapwidget_start_drawing (6937 against 6889).
 */
internal val Res.string.mapwidget_select_new_location: StringResource by lazy {
  // In the default file 6871 plus 65 ends before 6936, and mapwidget_start_drawing starts at 6937.
  StringResource(
  id = "string:mapwidget_select_new_location", 
  key = "mapwidget_select_new_location", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6831, 57),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6847, 57),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6871, 65),
  )
)
}

/**
 * The default item is 4 bytes longer (51 against 47), raising the default-to-zh-rCN distance from
 * 48 to 52 at mapwidget_tap_add_points (6989 against 6937).
 */
internal val Res.string.mapwidget_start_drawing: StringResource by lazy {
  // Its default offset, 6937, is the same number as the zh-rCN offset of mapwidget_tap_add_points;
  // the two numbers index different files and do not refer to the same bytes.
  StringResource(
  id = "string:mapwidget_start_drawing", 
  key = "mapwidget_start_drawing", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6889, 47),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6905, 47),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6937, 51),
  )
)
}

/**
 * Both zh items are 8 bytes longer than the default (68 against 60), cutting the default-to-zh-rCN
 * distance from 52 to 44 at mapwidget_tap_add_vertices (7050 against 7006).
 */
internal val Res.string.mapwidget_tap_add_points: StringResource by lazy {
  // In zh-rCN 6889 plus 47 ends before 6936, and this record starts at 6937.
  StringResource(
  id = "string:mapwidget_tap_add_points", 
  key = "mapwidget_tap_add_points", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6937, 68),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 6953, 68),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6989, 60),
  )
)
}

/**
 * Both zh items are 4 bytes longer (70 against 66), so the default-to-zh-rCN distance falls from
 * 44 to 40 at mapwidget_tap_marker_select (7117 against 7077).
 */
internal val Res.string.mapwidget_tap_add_vertices: StringResource by lazy {
  // In zh 6953 plus 68 ends before 7021; this starts at 7022 and ends before 7092, with
  // mapwidget_tap_marker_select at 7093.
  StringResource(
  id = "string:mapwidget_tap_add_vertices", 
  key = "mapwidget_tap_add_vertices", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7006, 70),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7022, 70),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7050, 66),
  )
)
}

/**
 * The default item is 8 bytes longer (71 against 63), raising the default-to-zh-rCN distance from
 * 40 to 48 at mapwidget_tap_path_select (7189 against 7141).
 */
internal val Res.string.mapwidget_tap_marker_select: StringResource by lazy {
  // In the default file 7050 plus 66 ends before 7116; this starts at 7117 and ends before 7188.
  StringResource(
  id = "string:mapwidget_tap_marker_select", 
  key = "mapwidget_tap_marker_select", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7077, 63),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7093, 63),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7117, 71),
  )
)
}

/**
 * The default item is 4 bytes longer (65 against 61), so the default-to-zh-rCN distance grows from
 * 48 to 52 at mapwidget_tap_place_marker (7255 against 7203).
 */
internal val Res.string.mapwidget_tap_path_select: StringResource by lazy {
  // In zh-rCN 7077 plus 63 ends before 7140, and this record starts at 7141.
  StringResource(
  id = "string:mapwidget_tap_path_select", 
  key = "mapwidget_tap_path_select", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7141, 61),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7157, 61),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7189, 65),
  )
)
}

/**
 * Both zh items are 4 bytes longer (70 against 66), cutting the default-to-zh-rCN distance from 52
 * to 48 at mapwidget_tap_polygon_select (7322 against 7274).
 */
internal val Res.string.mapwidget_tap_place_marker: StringResource by lazy {
  // In zh 7157 plus 61 ends before 7218; this starts at 7219 and ends before 7289, and
  // mapwidget_tap_polygon_select follows at 7290.
  StringResource(
  id = "string:mapwidget_tap_place_marker", 
  key = "mapwidget_tap_place_marker", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7203, 70),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7219, 70),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7255, 66),
  )
)
}

/**
 * The default item is 4 bytes longer (80 against 76), raising the default-to-zh-rCN distance from
 * 48 to 52 at mapwidget_tap_reposition (7403 against 7351).
 */
internal val Res.string.mapwidget_tap_polygon_select: StringResource by lazy {
  // At 80 bytes from 7322, ending before 7402, this is the largest default item among the
  // mapwidget_tap keys.
  StringResource(
  id = "string:mapwidget_tap_polygon_select", 
  key = "mapwidget_tap_polygon_select", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7274, 76),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7290, 76),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7322, 80),
  )
)
}

/**
 * Both zh items are 4 bytes longer (76 against 72), so the default-to-zh-rCN distance falls from
 * 52 to 48 at mapwidget_tap_select (7476 against 7428).
 */
internal val Res.string.mapwidget_tap_reposition: StringResource by lazy {
  // In zh-rCN 7274 plus 76 ends before 7350, and this record starts at 7351.
  StringResource(
  id = "string:mapwidget_tap_reposition", 
  key = "mapwidget_tap_reposition", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7351, 76),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7367, 76),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7403, 72),
  )
)
}

/**
 * 48 bytes in every file; no distance between folders changes.
 */
internal val Res.string.mapwidget_tap_select: StringResource by lazy {
  // In the default file 7403 plus 72 ends before 7475, and this record starts at 7476; the zh-rCN
  // record for the same key starts at 7428.
  StringResource(
  id = "string:mapwidget_tap_select", 
  key = "mapwidget_tap_select", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7428, 48),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7444, 48),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7476, 48),
  )
)
}

/**
 * This record is 124 bytes in both zh files and 112 in the default file. Like every item here, it
 * is read by offset and length alone, with no search in the file.
 */
internal val Res.string.markdown_placeholder: StringResource by lazy {
  // The 12-byte size difference (124 against 112) cuts the default-to-zh-rCN distance from 48 to
  // 36 at option_add_option (7638 against 7602).
  StringResource(
  id = "string:markdown_placeholder", 
  key = "markdown_placeholder", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7477, 124),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7493, 124),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7525, 112),
  )
)
}

/**
 * 41 bytes in every file; no distance between folders changes.
 */
internal val Res.string.option_add_option: StringResource by lazy {
  // In zh 7493 plus 124 ends before 7617, and this record starts at 7618.
  StringResource(
  id = "string:option_add_option", 
  key = "option_add_option", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7602, 41),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7618, 41),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7638, 41),
  )
)
}

/**
 * Both zh items are 4 bytes longer (44 against 40), so the default-to-zh-rCN distance falls from
 * 36 to 32 at option_edit_existing (7721 against 7689).
 */
internal val Res.string.option_added: StringResource by lazy {
  // In the default file 7638 plus 41 ends before 7679; this starts at 7680 and ends before 7720,
  // and the next default record is option_edit_existing at 7721.
  StringResource(
  id = "string:option_added", 
  key = "option_added", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7644, 44),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7660, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7680, 40),
  )
)
}

/**
 * 35 bytes in every file; the default offset stays 28 past zh-rCN (7766 against 7738).
 */
internal val Res.string.option_edit: StringResource by lazy {
  // In zh-rCN 7738 plus 35 ends before 7773, and option_new_option starts at 7774.
  StringResource(
  id = "string:option_edit", 
  key = "option_edit", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7738, 35),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7754, 35),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7766, 35),
  )
)
}

/**
 * In the default file this record spans 7721 to 7764. option_edit follows at 7766, so the longer
 * key again comes first in the file.
 */
internal val Res.string.option_edit_existing: StringResource by lazy {
  // In zh it starts at 7705, one byte after option_added (7660 plus 44 ends before 7704), the same
  // placement as in the other two files.
  StringResource(
  id = "string:option_edit_existing", 
  key = "option_edit_existing", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7689, 48),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7705, 48),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7721, 44),
  )
)
}

/**
 * The default item is 4 bytes longer (41 against 37), raising the default-to-zh-rCN distance from
 * 28 to 32 at option_no_changes (7844 against 7812).
 */
internal val Res.string.option_new_option: StringResource by lazy {
  // In zh 7790 plus 37 ends before 7827, and option_no_changes starts at 7828.
  StringResource(
  id = "string:option_new_option", 
  key = "option_new_option", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7774, 37),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7790, 37),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7802, 41),
  )
)
}

/**
 * 41 bytes in every file; no distance between folders changes.
 */
internal val Res.string.option_no_changes: StringResource by lazy {
  // In zh-rCN 7812 plus 41 ends before 7853, and option_no_options starts at 7854.
  StringResource(
  id = "string:option_no_changes", 
  key = "option_no_changes", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7812, 41),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7828, 41),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7844, 41),
  )
)
}

/**
 * The default item is 4 bytes longer (53 against 49), so the default-to-zh-rCN distance grows from
 * 32 to 36 at option_preview_changes (7940 against 7904).
 */
internal val Res.string.option_no_options: StringResource by lazy {
  // In the default file 7886 plus 53 ends before 7939, and option_preview_changes starts at 7940.
  StringResource(
  id = "string:option_no_options", 
  key = "option_no_options", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7854, 49),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7870, 49),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7886, 53),
  )
)
}

/**
 * The default item is 4 bytes longer (54 against 50), raising the default-to-zh-rCN distance from
 * 36 to 40 at option_removed (7995 against 7955).
 */
internal val Res.string.option_preview_changes: StringResource by lazy {
  // In the default file 7940 plus 54 ends before 7994, and the next record is option_removed at
  // 7995, ahead of option_remove.
  StringResource(
  id = "string:option_preview_changes", 
  key = "option_preview_changes", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7904, 50),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7920, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7940, 54),
  )
)
}

/**
 * 37 bytes in every file; no distance between folders changes.
 */
internal val Res.string.option_remove: StringResource by lazy {
  // In zh 7971 plus 46 ends before 8017, so this record starts at 8018, after option_removed, as
  // in the other two files.
  StringResource(
  id = "string:option_remove", 
  key = "option_remove", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8002, 37),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8018, 37),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8038, 37),
  )
)
}

/**
 * This record starts at 7995 and runs 42 bytes, ending before 8037. option_remove starts at 8038,
 * so "removed" precedes "remove" in the default file.
 */
internal val Res.string.option_removed: StringResource by lazy {
  // Both zh items are 46 bytes and the default 42, so at option_remove the default runs 36 past
  // zh-rCN (8038 against 8002) instead of 40.
  StringResource(
  id = "string:option_removed", 
  key = "option_removed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 7955, 46),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 7971, 46),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7995, 42),
  )
)
}

/**
 * Here zh is 4 bytes longer than zh-rCN (54 against 50). That raises the offset gap between the
 * two folders from 16 to 20, as seen in the next record at 8091 and 8111.
 */
internal val Res.string.option_renamed: StringResource by lazy {
  // In the default file 8076 plus 42 ends before 8118, and option_warning_duplicate starts at
  // 8119; the default-to-zh-rCN distance falls from 36 to 28 there, because 42 is 8 less than 50.
  StringResource(
  id = "string:option_renamed", 
  key = "option_renamed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8040, 50),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8056, 54),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8076, 42),
  )
)
}

/**
 * The default record spans 8119 plus 84, ending before 8203, and optioncount_add begins at 8204.
 * Its zh-rCN and zh offsets differ by 20, while the default offset is independent of both.
 */
internal val Res.string.option_warning_duplicate: StringResource by lazy {
  // The default item is 8 bytes longer (84 against 76), widening the default-to-zh-rCN distance
  // from 28 to 36 at optioncount_add (8204 against 8168).
  StringResource(
  id = "string:option_warning_duplicate", 
  key = "option_warning_duplicate", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8091, 76),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8111, 76),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8119, 84),
  )
)
}

/**
 * 39 bytes in every file; no distance between folders changes.
 */
internal val Res.string.optioncount_add: StringResource by lazy {
  // In zh-rCN 8091 plus 76 ends before 8167, and this starts at 8168; in zh 8111 plus 76 ends
  // before 8187, then 8188.
  StringResource(
  id = "string:optioncount_add", 
  key = "optioncount_add", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8168, 39),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8188, 39),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8204, 39),
  )
)
}

/**
 * The default item is 4 bytes longer (44 against 40), so the default-to-zh-rCN distance grows from
 * 36 to 40 at optioncount_increase (8289 against 8249).
 */
internal val Res.string.optioncount_decrease: StringResource by lazy {
  // In the default file 8204 plus 39 ends before 8243, and this record starts at 8244.
  StringResource(
  id = "string:optioncount_decrease", 
  key = "optioncount_decrease", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8208, 40),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8228, 40),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8244, 44),
  )
)
}

/**
 * The default item is 4 bytes longer (44 against 40), raising the default-to-zh-rCN distance from
 * 40 to 44 at optioncount_remove (8334 against 8290).
 */
internal val Res.string.optioncount_increase: StringResource by lazy {
  // In zh-rCN 8208 plus 40 ends before 8248, and this starts at 8249, ending before 8289; 8289 is
  // also this key's default offset, which indexes a different file.
  StringResource(
  id = "string:optioncount_increase", 
  key = "optioncount_increase", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8249, 40),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8269, 40),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8289, 44),
  )
)
}

/**
 * The default item is 4 bytes longer (46 against 42), so the default-to-zh-rCN distance grows from
 * 44 to 48 at permission_camera_message (8381 against 8333).
 */
internal val Res.string.optioncount_remove: StringResource by lazy {
  // In zh 8269 plus 40 ends before 8309, so this record starts at 8310.
  StringResource(
  id = "string:optioncount_remove", 
  key = "optioncount_remove", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8290, 42),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8310, 42),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8334, 46),
  )
)
}

/**
 * Here the zh-rCN item is 4 bytes longer than the zh item (137 against 133). The gap between the
 * two folders falls from 20 back to 16, so the next record starts at 8471 and 8487.
 */
internal val Res.string.permission_camera_message: StringResource by lazy {
  // The default item matches the zh item (133), so only zh-rCN shifts against the others here; the
  // default-to-zh-rCN distance drops from 48 to 44 at the next record (8515 against 8471).
  StringResource(
  id = "string:permission_camera_message", 
  key = "permission_camera_message", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8333, 137),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8353, 133),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8381, 133),
  )
)
}

/**
 * The default item is 8 bytes longer (96 against 88), raising the default-to-zh-rCN distance from
 * 44 to 52 at permission_camera_title (8612 against 8560).
 */
internal val Res.string.permission_camera_qr_message: StringResource by lazy {
  // In the default file 8381 plus 133 ends before 8514, and this starts at 8515, ending before
  // 8611.
  StringResource(
  id = "string:permission_camera_qr_message", 
  key = "permission_camera_qr_message", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8471, 88),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8487, 88),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8515, 96),
  )
)
}

/**
 * The default item is 8 bytes longer (63 against 55), so the default-to-zh-rCN distance grows from
 * 52 to 60 at permission_grant (8676 against 8616).
 */
internal val Res.string.permission_camera_title: StringResource by lazy {
  // In zh 8487 plus 88 ends before 8575, and this record starts at 8576.
  StringResource(
  id = "string:permission_camera_title", 
  key = "permission_camera_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8560, 55),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8576, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8612, 63),
  )
)
}

/**
 * The default item is 8 bytes longer (48 against 40), raising the default-to-zh-rCN distance from
 * 60 to 68 at permission_location_message (8725 against 8657).
 */
internal val Res.string.permission_grant: StringResource by lazy {
  // In zh-rCN 8560 plus 55 ends before 8615, and this starts at 8616; it ends before 8656, and
  // permission_location_message follows at 8657.
  StringResource(
  id = "string:permission_grant", 
  key = "permission_grant", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8616, 40),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8632, 40),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8676, 48),
  )
)
}

/**
 * Here zh is 4 bytes longer again (119 against 115). The gap rises back to 20, so the next record
 * starts at 8773 and 8793.
 */
internal val Res.string.permission_location_message: StringResource by lazy {
  // The default item, 115 bytes, equals the zh-rCN item, so the default-to-zh-rCN distance stays
  // 68 at permission_location_title (8841 against 8773).
  StringResource(
  id = "string:permission_location_message", 
  key = "permission_location_message", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8657, 115),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8673, 119),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8725, 115),
  )
)
}

/**
 * The default item is 12 bytes longer (69 against 57), raising the default-to-zh-rCN distance from
 * 68 to 80 at permission_open_settings (8911 against 8831).
 */
internal val Res.string.permission_location_title: StringResource by lazy {
  // In the default file 8725 plus 115 ends before 8840, and this record starts at 8841.
  StringResource(
  id = "string:permission_location_title", 
  key = "permission_location_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8773, 57),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8793, 57),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8841, 69),
  )
)
}

/**
 * The default item is 4 bytes longer (52 against 48), so the default-to-zh-rCN distance grows from
 * 80 to 84 at photo_add_title (8964 against 8880).
 */
internal val Res.string.permission_open_settings: StringResource by lazy {
  // In zh 8793 plus 57 ends before 8850; this starts at 8851 and ends before 8899, and
  // photo_add_title follows at 8900.
  StringResource(
  id = "string:permission_open_settings", 
  key = "permission_open_settings", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8831, 48),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8851, 48),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8911, 52),
  )
)
}

/**
 * Both zh items are 4 bytes longer (39 against 35), cutting the default-to-zh-rCN distance from 84
 * to 80 at photo_choose_gallery (9000 against 8920).
 */
internal val Res.string.photo_add_title: StringResource by lazy {
  // In zh-rCN 8831 plus 48 ends before 8879, and this record starts at 8880.
  StringResource(
  id = "string:photo_add_title", 
  key = "photo_add_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8880, 39),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8900, 39),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8964, 35),
  )
)
}

/**
 * The default item is 8 bytes longer (56 against 48), raising the default-to-zh-rCN distance from
 * 80 to 88 at photo_delete_device (9057 against 8969).
 */
internal val Res.string.photo_choose_gallery: StringResource by lazy {
  // In the default file 8964 plus 35 ends before 8999, and this record starts at 9000.
  StringResource(
  id = "string:photo_choose_gallery", 
  key = "photo_choose_gallery", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8920, 48),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8940, 48),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9000, 56),
  )
)
}

/**
 * The default item is 4 bytes longer (51 against 47), so the default-to-zh-rCN distance grows from
 * 88 to 92 at photo_delete_mode_ask (9109 against 9017).
 */
internal val Res.string.photo_delete_device: StringResource by lazy {
  // In zh 8940 plus 48 ends before 8988, and this record starts at 8989.
  StringResource(
  id = "string:photo_delete_device", 
  key = "photo_delete_device", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 8969, 47),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 8989, 47),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9057, 51),
  )
)
}

/**
 * The default item is 4 bytes longer (49 against 45), raising the default-to-zh-rCN distance from
 * 92 to 96 at photo_delete_mode_delete (9159 against 9063).
 */
internal val Res.string.photo_delete_mode_ask: StringResource by lazy {
  // The three photo_delete_mode keys are stored in registration order in every file: ask, then
  // delete, then link_only.
  StringResource(
  id = "string:photo_delete_mode_ask", 
  key = "photo_delete_mode_ask", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9017, 45),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9037, 45),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9109, 49),
  )
)
}

/**
 * The default item is 12 bytes longer (64 against 52), so the default-to-zh-rCN distance grows
 * from 96 to 108 at photo_delete_mode_link_only (9224 against 9116).
 */
internal val Res.string.photo_delete_mode_delete: StringResource by lazy {
  // In zh-rCN 9017 plus 45 ends before 9062, and this record starts at 9063.
  StringResource(
  id = "string:photo_delete_mode_delete", 
  key = "photo_delete_mode_delete", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9063, 52),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9083, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9159, 64),
  )
)
}

/**
 * Both zh items are 4 bytes longer (59 against 55), cutting the default-to-zh-rCN distance from
 * 108 to 104 at photo_long_press (9280 against 9176).
 */
internal val Res.string.photo_delete_mode_link_only: StringResource by lazy {
  // In the default file 9159 plus 64 ends before 9223, and this record starts at 9224.
  StringResource(
  id = "string:photo_delete_mode_link_only", 
  key = "photo_delete_mode_link_only", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9116, 59),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9136, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9224, 55),
  )
)
}

/**
 * The default item is 8 bytes longer (52 against 44), raising the default-to-zh-rCN distance from
 * 104 to 112 at photo_move_unused (9333 against 9221).
 */
internal val Res.string.photo_long_press: StringResource by lazy {
  // In zh 9136 plus 59 ends before 9195, and this record starts at 9196.
  StringResource(
  id = "string:photo_long_press", 
  key = "photo_long_press", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9176, 44),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9196, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9280, 52),
  )
)
}

/**
 * Both zh items are 8 bytes longer (53 against 45), cutting the default-to-zh-rCN distance from
 * 112 to 104 at photo_pager (9379 against 9275).
 */
internal val Res.string.photo_move_unused: StringResource by lazy {
  // In the default file 9280 plus 52 ends before 9332, and this record starts at 9333.
  StringResource(
  id = "string:photo_move_unused", 
  key = "photo_move_unused", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9221, 53),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9241, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9333, 45),
  )
)
}

/**
 * 35 bytes in every file; no distance between folders changes.
 */
internal val Res.string.photo_pager: StringResource by lazy {
  // All three items are the same size, so the default offset stays 104 past zh-rCN here (9379
  // against 9275) and zh stays 20 past it.
  StringResource(
  id = "string:photo_pager", 
  key = "photo_pager", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9275, 35),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9295, 35),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9379, 35),
  )
)
}

/**
 * In the default file this record comes after photo_remove_desc (9415 to 9491) and
 * photo_remove_title (9493 to 9546). It covers 9548 to 9575, and photo_selected follows at 9577.
 */
internal val Res.string.photo_remove: StringResource by lazy {
  // All three items are 28 bytes; the default offset is 100 past zh-rCN (9548 against 9448), the
  // same distance as at photo_remove_title.
  StringResource(
  id = "string:photo_remove", 
  key = "photo_remove", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9448, 28),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9468, 28),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9548, 28),
  )
)
}

/**
 * Both zh items are 4 bytes longer (81 against 77), cutting the default-to-zh-rCN distance from
 * 104 to 100 at photo_remove_title (9493 against 9393).
 */
internal val Res.string.photo_remove_desc: StringResource by lazy {
  // Stored first of the three photo_remove keys in every file: in zh-rCN 9275 plus 35 ends before
  // 9310, and this starts at 9311.
  StringResource(
  id = "string:photo_remove_desc", 
  key = "photo_remove_desc", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9311, 81),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9331, 81),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9415, 77),
  )
)
}

/**
 * 54 bytes in every file; no distance between folders changes.
 */
internal val Res.string.photo_remove_title: StringResource by lazy {
  // In zh 9331 plus 81 ends before 9412, and this starts at 9413; it ends before 9467, and
  // photo_remove follows at 9468.
  StringResource(
  id = "string:photo_remove_title", 
  key = "photo_remove_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9393, 54),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9413, 54),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9493, 54),
  )
)
}

/**
 * Both zh items are 4 bytes longer (46 against 42), cutting the default-to-zh-rCN distance from
 * 100 to 96 at photo_take (9620 against 9524).
 */
internal val Res.string.photo_selected: StringResource by lazy {
  // In zh-rCN 9448 plus 28 ends before 9476, and this starts at 9477; it ends before 9523, and
  // photo_take follows at 9524.
  StringResource(
  id = "string:photo_selected", 
  key = "photo_selected", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9477, 46),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9497, 46),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9577, 42),
  )
)
}

/**
 * The default record (34 bytes) is longer than both zh records (26 bytes). It ends before 9654,
 * and record_error_maximized begins at 9655.
 */
internal val Res.string.photo_take: StringResource by lazy {
  // The default item is 8 bytes longer, so the default-to-zh-rCN distance grows from 96 to 104 at
  // record_error_maximized.
  StringResource(
  id = "string:photo_take", 
  key = "photo_take", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9524, 26),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9544, 26),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9620, 34),
  )
)
}

/**
 * This record is 102 bytes in all three files, yet it sits at three different offsets (9551, 9571
 * and 9655). Equal sizes do not make offsets interchangeable.
 */
internal val Res.string.record_error_maximized: StringResource by lazy {
  // Equal sizes keep every folder distance unchanged here: zh stays 20 past zh-rCN and the default
  // 104 past it.
  StringResource(
  id = "string:record_error_maximized", 
  key = "record_error_maximized", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9551, 102),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9571, 102),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9655, 102),
  )
)
}

/**
 * Both zh items are 12 bytes longer (52 against 40), cutting the default-to-zh-rCN distance from
 * 104 to 92 at record_save_next (9799 against 9707).
 */
internal val Res.string.record_last_edit: StringResource by lazy {
  // In zh 9571 plus 102 ends before 9673, and this record starts at 9674.
  StringResource(
  id = "string:record_last_edit", 
  key = "record_last_edit", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9654, 52),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9674, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9758, 40),
  )
)
}

/**
 * 44 bytes in every file; no distance between folders changes.
 */
internal val Res.string.record_save_next: StringResource by lazy {
  // In the default file 9758 plus 40 ends before 9798; this starts at 9799 and ends before 9843.
  StringResource(
  id = "string:record_save_next", 
  key = "record_save_next", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9707, 44),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9727, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9799, 44),
  )
)
}

/**
 * The default item is 4 bytes longer (52 against 48), raising the default-to-zh-rCN distance from
 * 92 to 96 at settings_about_copyright (9897 against 9801).
 */
internal val Res.string.record_view_children: StringResource by lazy {
  // In zh-rCN 9707 plus 44 ends before 9751, and this starts at 9752; it ends before 9800, and
  // settings_about_copyright follows at 9801.
  StringResource(
  id = "string:record_view_children", 
  key = "record_view_children", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9752, 48),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9772, 48),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9844, 52),
  )
)
}

/**
 * 30 bytes in every file; no distance between folders changes.
 */
internal val Res.string.settings_about: StringResource by lazy {
  // In zh 9821 plus 88 ends before 9909, and this record starts at 9910.
  StringResource(
  id = "string:settings_about", 
  key = "settings_about", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9890, 30),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9910, 30),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9994, 30),
  )
)
}

/**
 * In the default file this record spans 9897 to 9992. settings_about follows at 9994, so the
 * longer key is stored first.
 */
internal val Res.string.settings_about_copyright: StringResource by lazy {
  // The default item is 8 bytes longer (96 against 88), widening the default-to-zh-rCN distance
  // from 96 to 104 at settings_about (9994 against 9890).
  StringResource(
  id = "string:settings_about_copyright", 
  key = "settings_about_copyright", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9801, 88),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9821, 88),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9897, 96),
  )
)
}

/**
 * The default item is 8 bytes longer (54 against 46), raising the default-to-zh-rCN distance from
 * 104 to 112 at settings_checking_updates (10080 against 9968).
 */
internal val Res.string.settings_check_updates: StringResource by lazy {
  // In the default file 9994 plus 30 ends before 10024, and this record starts at 10025.
  StringResource(
  id = "string:settings_check_updates", 
  key = "settings_check_updates", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9921, 46),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9941, 46),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10025, 54),
  )
)
}

/**
 * 49 bytes in every file; no distance between folders changes.
 */
internal val Res.string.settings_checking_updates: StringResource by lazy {
  // In zh-rCN 9921 plus 46 ends before 9967, and this record starts at 9968.
  StringResource(
  id = "string:settings_checking_updates", 
  key = "settings_checking_updates", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 9968, 49),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 9988, 49),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10080, 49),
  )
)
}

/**
 * 44 bytes in every file; no distance between folders changes.
 */
internal val Res.string.settings_color_theme: StringResource by lazy {
  // In zh 9988 plus 49 ends before 10037, and this record starts at 10038.
  StringResource(
  id = "string:settings_color_theme", 
  key = "settings_color_theme", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10018, 44),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10038, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10130, 44),
  )
)
}

/**
 * The default item is 4 bytes longer (50 against 46), so the default-to-zh-rCN distance grows from
 * 112 to 116 at settings_donate (10226 against 10110).
 */
internal val Res.string.settings_documentation: StringResource by lazy {
  // In the default file 10130 plus 44 ends before 10174, and this record starts at 10175.
  StringResource(
  id = "string:settings_documentation", 
  key = "settings_documentation", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10063, 46),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10083, 46),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10175, 50),
  )
)
}

/**
 * 39 bytes in every file; no distance between folders changes.
 */
internal val Res.string.settings_donate: StringResource by lazy {
  // In zh-rCN 10063 plus 46 ends before 10109, and this starts at 10110. The zh offset, 10130, is
  // the same number as settings_color_theme's default offset, but the two index different files.
  StringResource(
  id = "string:settings_donate", 
  key = "settings_donate", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10110, 39),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10130, 39),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10226, 39),
  )
)
}

/**
 * The default item is 12 bytes longer (146 against 134), raising the default-to-zh-rCN distance
 * from 116 to 128 at settings_gps_accuracy_label (10413 against 10285).
 */
internal val Res.string.settings_gps_accuracy_desc: StringResource by lazy {
  // In the default file 10226 plus 39 ends before 10265, and this starts at 10266, ending before
  // 10412; at 146 bytes it is the largest default item of any record here.
  StringResource(
  id = "string:settings_gps_accuracy_desc", 
  key = "settings_gps_accuracy_desc", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10150, 134),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10170, 134),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10266, 146),
  )
)
}

/**
 * The default item is 4 bytes longer (63 against 59), so the default-to-zh-rCN distance grows from
 * 128 to 132 at settings_gps_timeout_desc (10477 against 10345).
 */
internal val Res.string.settings_gps_accuracy_label: StringResource by lazy {
  // In zh 10170 plus 134 ends before 10304, and this record starts at 10305.
  StringResource(
  id = "string:settings_gps_accuracy_label", 
  key = "settings_gps_accuracy_label", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10285, 59),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10305, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10413, 63),
  )
)
}

/**
 * The default item is 12 bytes longer (121 against 109), raising the default-to-zh-rCN distance
 * from 132 to 144 at settings_gps_timeout_label (10599 against 10455).
 */
internal val Res.string.settings_gps_timeout_desc: StringResource by lazy {
  // In zh-rCN 10285 plus 59 ends before 10344, and this record starts at 10345.
  StringResource(
  id = "string:settings_gps_timeout_desc", 
  key = "settings_gps_timeout_desc", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10345, 109),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10365, 109),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10477, 121),
  )
)
}

/**
 * The default item is 8 bytes longer (66 against 58), so the default-to-zh-rCN distance grows from
 * 144 to 152 at settings_include_photos_desc (10666 against 10514).
 */
internal val Res.string.settings_gps_timeout_label: StringResource by lazy {
  // In the default file 10477 plus 121 ends before 10598; this starts at 10599 and ends before
  // 10665, and settings_include_photos_desc follows at 10666.
  StringResource(
  id = "string:settings_gps_timeout_label", 
  key = "settings_gps_timeout_label", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10455, 58),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10475, 58),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10599, 66),
  )
)
}

/**
 * The default item is 4 bytes longer (63 against 59), raising the default-to-zh-rCN distance from
 * 148 to 152 at settings_language_label (10815 against 10663).
 */
internal val Res.string.settings_include_photos: StringResource by lazy {
  // In zh 10534 plus 88 ends before 10622, and this record starts at 10623.
  StringResource(
  id = "string:settings_include_photos", 
  key = "settings_include_photos", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10603, 59),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10623, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10751, 63),
  )
)
}

/**
 * In the default file this record spans 10666 to 10749, and settings_include_photos follows at
 * 10751. The same order holds in both zh files (10514 plus 88, then 10603).
 */
internal val Res.string.settings_include_photos_desc: StringResource by lazy {
  // The default item is 4 bytes shorter (84 against 88), so the default-to-zh-rCN distance falls
  // from 152 to 148 at settings_include_photos (10751 against 10603).
  StringResource(
  id = "string:settings_include_photos_desc", 
  key = "settings_include_photos_desc", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10514, 88),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10534, 88),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10666, 84),
  )
)
}

/**
 * The default item is 8 bytes longer (55 against 47), raising the default-to-zh-rCN distance from
 * 152 to 160 at settings_language_system (10871 against 10711).
 */
internal val Res.string.settings_language_label: StringResource by lazy {
  // In the default file 10751 plus 63 ends before 10814, and this record starts at 10815.
  StringResource(
  id = "string:settings_language_label", 
  key = "settings_language_label", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10663, 47),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10683, 47),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10815, 55),
  )
)
}

/**
 * The default item is 4 bytes longer (52 against 48), so the default-to-zh-rCN distance grows from
 * 160 to 164 at settings_last_checked (10924 against 10760).
 */
internal val Res.string.settings_language_system: StringResource by lazy {
  // In zh-rCN 10663 plus 47 ends before 10710, and this record starts at 10711.
  StringResource(
  id = "string:settings_language_system", 
  key = "settings_language_system", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10711, 48),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10731, 48),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10871, 52),
  )
)
}

/**
 * Both zh items are 12 bytes longer (65 against 53), cutting the default-to-zh-rCN distance from
 * 164 to 152 at settings_license (10978 against 10826).
 */
internal val Res.string.settings_last_checked: StringResource by lazy {
  // In zh 10731 plus 48 ends before 10779, and this record starts at 10780.
  StringResource(
  id = "string:settings_last_checked", 
  key = "settings_last_checked", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10760, 65),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10780, 65),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10924, 53),
  )
)
}

/**
 * Both zh items are 4 bytes longer (40 against 36), cutting the default-to-zh-rCN distance from
 * 152 to 148 at settings_location_zoom_desc (11015 against 10867).
 */
internal val Res.string.settings_license: StringResource by lazy {
  // In the default file 10924 plus 53 ends before 10977, and this record starts at 10978.
  StringResource(
  id = "string:settings_license", 
  key = "settings_license", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10826, 40),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10846, 40),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10978, 36),
  )
)
}

/**
 * This is the last record listed for each file. It ends before 10970 in zh-rCN (10867 plus 103),
 * before 10990 in zh (10887 plus 103) and before 11126 in the default file (11015 plus 111).
 */
internal val Res.string.settings_location_zoom_desc: StringResource by lazy {
  // In zh-rCN this record starts one byte after settings_license ends (10826 plus 40 ends before
  // 10866). Here zh runs 20 past zh-rCN and the default 148 past it, distances built up from every
  // size difference above.
  StringResource(
  id = "string:settings_location_zoom_desc", 
  key = "settings_location_zoom_desc", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10867, 103),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings.commonMain.cvr", 10887, 103),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11015, 111),
  )
)
}
