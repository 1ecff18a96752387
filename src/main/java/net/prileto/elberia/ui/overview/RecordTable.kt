/*
 * Renders records as a table with a sortable creation-time column and one column per variable
 * marked for the overview. It also provides a confirmation dialog for deleting selected records,
 * and a formatter that turns raw entry strings into short cell text. RecordTable keeps the sort
 * order, a sorted copy of the rows and a list of selected IDs, and a LaunchedEffect re-sorts
 * whenever the order or the input map changes. The header and every data row share one horizontal
 * scroll state, so all columns scroll together. Selection can only start in leaf tables through a
 * long press; each change is reported through onSelectionChanged, and the caller ends the mode by
 * passing inSelectionMode as false.
 */
package net.prileto.elberia.ui.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.common_no
import elberia.shared.generated.resources.common_yes
import elberia.shared.generated.resources.record_view_children
import elberia.shared.generated.resources.survey_delete_message
import elberia.shared.generated.resources.survey_delete_title
import elberia.shared.generated.resources.survey_photo_count
import elberia.shared.generated.resources.survey_sort_by_create

import net.prileto.elberia.formatDecimals
import net.prileto.elberia.formatTimestamp
import net.prileto.elberia.data.DisplayUnits
import net.prileto.elberia.data.Entry
import net.prileto.elberia.data.Record
import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableType
import net.prileto.elberia.ui.map.formatPathLength
import net.prileto.elberia.ui.map.formatPolygonArea
import net.prileto.elberia.ui.map.samplesFromString
import net.prileto.elberia.ui.map.toPositions

import org.jetbrains.compose.resources.stringResource

/**
 * Each key of recordsData is a row, and its list pairs variables with their entries. onRecordClick
 * gets the record ID on a plain tap outside selection mode, and onEnterChildRecord gets it from
 * the chevron shown only when isLeaf is false. inSelectionMode is the caller's side of the mode:
 * it turning false clears the table's selection, but it turning true does not start the mode here.
 */
@Composable
fun RecordTable(
    isLeaf: Boolean,
    recordsData: Map<Record, List<Pair<Variable, Entry>>>,
    onRecordClick: (String) -> Unit,
    onEnterChildRecord: (String) -> Unit,
    onSelectionChanged: (List<String>) -> Unit = {},
    modifier: Modifier = Modifier,
    inSelectionMode: Boolean = false,
) {
    // A single scroll state is passed to the header's inner Row and to every data row's inner Row,
    // so dragging any of them shifts all columns by the same offset.
    val scrollState = rememberScrollState()
    // 정렬 순서 (생성일시): 기본 오름차순
    var sortOrder by rememberSaveable { mutableStateOf(SortOrder.ASCENDING) }

    // 정렬된 리스트
    var sortedRecords by remember { mutableStateOf(recordsData.toList()) }

    // Only a long press on a leaf row sets this to true, so the header checkbox, row checkboxes
    // and tap-to-toggle never appear in non-leaf tables. It returns to false when the selection
    // empties or the caller leaves the mode.
    var isSelectionMode by remember { mutableStateOf(false) }
    // A snapshot state list, so rows that read it recompose when an ID is added or removed. The
    // toggle paths check contains before adding, and the header clears before addAll, so an ID is
    // never held twice.
    val selectedIds = remember { mutableStateListOf<String>() }

    // 현재 선택된 ID 목록을 상위로 전달
    fun reportSelection() {
        // An empty selection ends selection mode, as it does for the caller.
        if (selectedIds.isEmpty()) isSelectionMode = false
        // Sends a copy, so the caller never holds the live state list that later toggles keep
        // changing.
        onSelectionChanged(selectedIds.toList())
    }

    // When the caller leaves selection mode (close or delete), the table drops its selection too.
    LaunchedEffect(inSelectionMode) {
        // Keyed on inSelectionMode, so this also runs on first composition, where the default
        // false just clears an already empty list.
        if (!inSelectionMode) { selectedIds.clear(); isSelectionMode = false }
    }

    // 정렬 로직: sortOrder가 변경되거나 recordsData가 변경되면 실행
    LaunchedEffect(sortOrder, recordsData) {
        // 생성일시 기준으로 정렬
        sortedRecords = when (sortOrder) {
            // Until this effect first runs, sortedRecords holds recordsData in map order, so the
            // first frame can be unsorted. The sort is stable, so ties keep map order.
            SortOrder.ASCENDING -> recordsData.toList().sortedWith(CreatedAtAscending())
            SortOrder.DESCENDING -> recordsData.toList().sortedWith(CreatedAtDescending())
        }
    }

    // 화면에 표시할 변수(variable) 목록을 동적으로 추출합니다.
    val overviewVariables: List<Variable> = recordsData.values.flatten()
        .map { it.first }
        .filter { it.showInOverview }
        .distinctBy { it.variableId }

    // The 80 dp bottom content padding leaves empty space below the last row when the list is
    // scrolled to its end.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        contentPadding = PaddingValues(bottom = 80.dp),
    ) {
        // The header is an ordinary first item, not a sticky one, so it scrolls out of view
        // vertically along with the rows.
        item {
            // 헤더 행
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 스크롤되는 부분을 감싸는 Row
                Row(
                    modifier = Modifier
                        .weight(1f) // 남는 공간을 모두 차지
                        .horizontalScroll(scrollState),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The widths here (40 dp checkbox, 80 dp date, 100 dp per variable) match the
                    // data rows' cells, and that match is what keeps header and cells aligned in
                    // the same column.
                    if (isSelectionMode) {
                        // The box shows checked only when every record is selected, so tapping a
                        // partly selected header selects all.
                        val allSelected = recordsData.keys.all { selectedIds.contains(it.recordId) }
                        // Example: with 3 records and 2 selected, allSelected is false, so a tap
                        // reports checked = true and all 3 IDs get selected. Tapping again once
                        // all are selected clears the list, and reportSelection then ends
                        // selection mode because the list is empty.
                        Checkbox(
                            checked = allSelected,
                            onCheckedChange = { checked ->
                                if (checked) {
                                    selectedIds.clear()
                                    selectedIds.addAll(recordsData.keys.map { it.recordId })
                                } else {
                                    selectedIds.clear()
                                }
                                reportSelection()
                            },
                            modifier = Modifier.width(40.dp),
                        )
                    }
                    // 생성일시 컬럼 헤더
                    IconButton(
                        onClick = {
                            sortOrder = when (sortOrder) {
                                // Each tap flips the order, and the sort effect keyed on sortOrder
                                // then rebuilds sortedRecords.
                                SortOrder.ASCENDING -> SortOrder.DESCENDING
                                SortOrder.DESCENDING -> SortOrder.ASCENDING
                            }
                        },
                        modifier = Modifier
                            .width(80.dp)
                            .padding(4.dp),
                    ) {
                        Icon(
                            imageVector = when (sortOrder) {
                                SortOrder.ASCENDING -> Icons.Default.ArrowUpward
                                SortOrder.DESCENDING -> Icons.Default.ArrowDownward
                            },
                            contentDescription = stringResource(Res.string.survey_sort_by_create),
                            tint = MaterialTheme.colorScheme.onPrimary,
                        )
                    }

                    // 동적으로 추출된 모든 변수 컬럼 헤더를 표시합니다.
                    overviewVariables.forEach { variable ->
                        Text(
                            text = variable.variableName,
                            modifier = Modifier
                                .padding(4.dp)
                                .width(100.dp), // 각 컬럼의 너비를 조정하세요.
                            color = MaterialTheme.colorScheme.onPrimary,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                }

                // 고정되는 부분 (보기 버튼)
                if (!isLeaf) {
                    // An empty 40 dp cell takes the place of the chevron column in non-leaf
                    // tables, so the scrolling header part ends at the same x as the rows'
                    // scrolling part.
                    Text(
                        modifier = Modifier
                            .width(40.dp)
                            .padding(4.dp), // 다른 헤더 패딩과 일관성 있게
                        text = "",
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }

        // 데이터 행 (정렬된 리스트 사용)
        items(sortedRecords) { (record, values) ->
            val isSelected = selectedIds.contains(record.recordId)
            // Selected rows get surfaceVariant as background and all other rows get surface. A
            // long press on a leaf row enters selection mode and toggles that row; in selection
            // mode a single or double tap also toggles it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .background(
                        color = when {
                            isSelected -> MaterialTheme.colorScheme.surfaceVariant
                            isSelectionMode && isLeaf -> MaterialTheme.colorScheme.surface
                            else -> MaterialTheme.colorScheme.surface
                        }
                    )
                    .combinedClickable(
                        onLongClick = {
                            if (!isLeaf) return@combinedClickable
                            // 꾹 모드 진입 또는 유지
                            isSelectionMode = true
                            if (selectedIds.contains(record.recordId)) selectedIds.remove(record.recordId) else selectedIds.add(
                                record.recordId
                            )
                            reportSelection()
                        },
                        onDoubleClick = {
                            if (!isLeaf || !isSelectionMode) return@combinedClickable
                            if (selectedIds.contains(record.recordId)) selectedIds.remove(record.recordId) else selectedIds.add(
                                record.recordId
                            )
                            reportSelection()
                        },
                    ) {
                        // In selection mode a tap toggles the row instead of opening it. Removing
                        // the last selected ID makes reportSelection leave selection mode, so the
                        // next tap opens the record again.
                        if (isSelectionMode) {
                            if (selectedIds.contains(record.recordId)) selectedIds.remove(record.recordId) else selectedIds.add(
                                record.recordId
                            )
                            reportSelection()
                        } else {
                            // Because onDoubleClick is set, combinedClickable waits out the
                            // double-tap timeout before running this single-tap handler, so
                            // opening a record comes with a short delay.
                            onRecordClick(record.recordId)
                        }
                    }
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 스크롤되는 부분을 감싸는 Row
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .horizontalScroll(scrollState),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (isSelectionMode) {
                        // checked = true only arrives when the row is unselected (the box reflects
                        // isSelected), so add here cannot create a duplicate.
                        Checkbox(
                            checked = isSelected,
                            onCheckedChange = { checked ->
                                if (checked) selectedIds.add(record.recordId) else selectedIds.remove(
                                    record.recordId
                                )
                                reportSelection()
                            },
                            modifier = Modifier.width(40.dp),
                        )
                    }
                    // 생성일시 컬럼
                    Text(
                        text = formatTimestamp(record.createdAt, "yyyy-MM-dd\nHH:mm"),
                        modifier = Modifier
                            .padding(4.dp)
                            .width(80.dp),
                        // No ellipsis: with softWrap off it would cut the text to one line and hide the time.
                        softWrap = false,
                        style = MaterialTheme.typography.bodySmall,
                    )

                    // Each cell takes the first entry whose variableId matches. A record with no
                    // entry for that variable gets "", which formatValueForOverview turns into
                    // "-".
                    overviewVariables.forEach { variable ->
                        val value = values.find { it.first.variableId == variable.variableId }?.second?.value ?: ""
                        Text(
                            text = formatValueForOverview(variable.variableType, value),
                            modifier = Modifier
                                .padding(4.dp)
                                .width(100.dp),
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }

                // 고정되는 부분 (보기 버튼)
                if (!isLeaf && !isSelectionMode) {
                    // The chevron is left out in selection mode; because that mode is reachable
                    // only in leaf tables, in practice it appears on every row of a non-leaf
                    // table.
                    IconButton(
                        onClick = { onEnterChildRecord(record.recordId) },
                        modifier = Modifier
                            .width(40.dp)
                            .padding(4.dp), // 다른 데이터 셀 패딩과 일관성 있게
                    ) {
                        Icon(
                            imageVector = Icons.Default.ChevronRight,
                            contentDescription = stringResource(Res.string.record_view_children),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
            // One divider follows each data row, below its row inside the same lazy item.
            HorizontalDivider()
        }
    }
}

/**
 * Only asks for confirmation; the size of selectedRecords goes into the title, and the deletion
 * itself is left to onConfirm.
 */
@Composable
fun TrashDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    selectedRecords: List<String>
) {
    // Tapping outside the dialog and pressing the No button both call onDismiss; only the Yes
    // button calls onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(Res.string.common_yes))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(Res.string.common_no))
            }
        },
        icon = { Icon(Icons.Filled.Delete, contentDescription = "Trash") },
        title = {
            Text(text = stringResource(Res.string.survey_delete_title, selectedRecords.size))
        },
        text = {
            Text(stringResource(Res.string.survey_delete_message))
        }
    )
}

/**
 * Returns "-" for a blank raw value of any type before it looks at the type. Types not listed fall
 * through and show the raw string unchanged.
 */
@Composable
internal fun formatValueForOverview(type: VariableType, raw: String): String {
    if (raw.isBlank()) return "-"
    // Read once per call, but used only by the path-length and polygon-area branches.
    val units = DisplayUnits.current
    return when (type) {
        // Only the exact string "true" maps to the yes text; any other non-blank value, such as
        // "TRUE" or "1", shows the no text.
        VariableType.Boolean -> if (raw == "true") stringResource(Res.string.common_yes) else stringResource(Res.string.common_no)
        VariableType.Photo -> {
            // Empty pieces are skipped: "a,,b" splits into three parts but counts as 2.
            val count = raw.split(",").count { it.isNotBlank() }
            stringResource(Res.string.survey_photo_count, count)
        }
        VariableType.LocationMap -> {
            // Only the first sample is shown. Coordinates go through formatDecimals with 4 places
            // and accuracy with 0, and the accuracy part is left out when accuracyMeters is null.
            // If parsing yields null or no samples, the raw string is shown.
            val sample = samplesFromString(raw)?.firstOrNull()
            if (sample != null) {
                val accuracyStr = sample.accuracyMeters?.let { " ±${it.formatDecimals(0)} m" } ?: ""
                "${sample.position.latitude.formatDecimals(4)},${sample.position.longitude.formatDecimals(4)}$accuracyStr"
            } else raw
        }
        VariableType.PathMap -> {
            val positions = samplesFromString(raw)?.toPositions()
            // A path needs at least two positions to have a length and a polygon at least three to
            // have an area; with fewer, or on failed parsing, the cell shows "-".
            if (positions != null && positions.size >= 2) formatPathLength(positions, units) else "-"
        }
        VariableType.PolygonMap -> {
            val positions = samplesFromString(raw)?.toPositions()
            if (positions != null && positions.size >= 3) formatPolygonArea(positions, units) else "-"
        }
        // Example: "a:2, b:0, c:x, d" keeps only "a:2". The zero count is dropped, "x" parses to 0
        // and is dropped, and "d" has no colon and is dropped. "a:1:2" splits into three parts and
        // is dropped too. If nothing survives, the cell shows "0".
        VariableType.OptionCount -> {
            val parsed = raw.split(",")
                .mapNotNull { entry ->
                    val parts = entry.trim().split(":")
                    if (parts.size == 2) {
                        val name = parts[0].trim()
                        val count = parts[1].trim().toIntOrNull() ?: 0
                        if (count > 0) "$name:$count" else null
                    } else null
                }
                .joinToString(", ")
            parsed.ifEmpty { "0" }
        }
        VariableType.Markdown -> {
            // Only the first non-blank line is used. For "## Title", the "# " prefix does not
            // match, then "## " is removed, giving "Title"; four or more hashes stay as they are.
            // Bold is replaced before italic, so "**Bold** and *it*" becomes "Bold and it" instead
            // of the single-star pattern consuming half of the double markers.
            val firstLine = raw.lines().firstOrNull { it.isNotBlank() } ?: return "—"
            // 줄 시작 헤딩 기호 제거: '# ', '## ', '### '
            val withoutHeading = firstLine.removePrefix("# ").removePrefix("## ").removePrefix("### ")
            // **굵게**, *기울임* 마커 제거
            withoutHeading
                .replace(Regex("\\*\\*(.+?)\\*\\*"), "$1")
                .replace(Regex("\\*(.+?)\\*"), "$1")
                .trim()
        }
        else -> raw
    }
}
