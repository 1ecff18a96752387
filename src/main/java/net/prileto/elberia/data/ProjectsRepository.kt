/*
 * Keeps survey projects, their section tree and their variables in the DAOs, and moves them in and
 * out of the app. parseYamlToProjectDefinition turns a YAML definition into a
 * RawProjectDefinition. handleImportForDefinition then inserts it, reports it as up to date, or
 * returns a diff so that applyProjectUpdate can reconcile sections and variables later. Export
 * writes one spreadsheet sheet per section and a zip of photo files, optionally limited to the
 * record trees whose top-level record falls in a date range. On insert and on update, section
 * parent links and leaf flags are written only after every section has an id, because sections
 * name their parent instead of referring to its id.
 */
package net.prileto.elberia.data

import com.charleskorn.kaml.Yaml
import com.charleskorn.kaml.YamlList
import com.charleskorn.kaml.YamlMap
import com.charleskorn.kaml.YamlNode
import com.charleskorn.kaml.YamlScalar
import com.charleskorn.kaml.yamlMap
import com.charleskorn.kaml.yamlScalar

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import net.prileto.elberia.epochMillisToLocalDateTime
import net.prileto.elberia.formatTimestamp

/**
 * Owns the five DAOs; sectionDao and variableDao are internal so the import, update-check and
 * export body functions that receive this repository can query them directly.
 */
class ProjectsRepository(
    private val projectDao: ProjectDao,
    internal val sectionDao: SectionDao,
    internal val variableDao: VariableDao,
    private val recordDao: RecordDao,
    private val entryDao: EntryDao,
) {
    /**
     * The getter calls projectDao.getAllProjects() on every read, so each access yields a fresh
     * Flow rather than a shared one.
     */
    val allProjectsStream: Flow<List<Project>> get() = projectDao.getAllProjects()
    fun getProjectStream(projectId: String): Flow<Project?> = projectDao.getProject(projectId)

    suspend fun insertProject(project: Project) = projectDao.insert(project)
    suspend fun deleteProject(project: Project) = projectDao.delete(project)
    /**
     * Only the ids are passed down, so the delete goes by projectId and ignores the other fields
     * of the given objects.
     */
    suspend fun deleteProjects(projects: List<Project>) = projectDao.deleteProjects(projects.map { it.projectId })
    suspend fun updateProject(project: Project) = projectDao.update(project)

    // ---- Import ----

    suspend fun importProjectFromYaml(yamlText: String, importUrlOverride: String? = null): ImportResult =
        withContext(Dispatchers.IO) { importProjectFromYamlBody(yamlText, this@ProjectsRepository, importUrlOverride) }

    suspend fun checkForUpdate(project: Project): Result<CheckForUpdateResult?> =
        withContext(Dispatchers.IO) { checkForUpdateBody(project, this@ProjectsRepository) }

    /**
     * Steps run in a fixed order: match and delete sections, update kept ones, insert new ones,
     * relink parents and leaf flags, then reconcile each section's variables, and finally rewrite
     * the project row. Parents must be relinked only after every kept or new section has an id in
     * nameToSectionId.
     */
    suspend fun applyProjectUpdate(project: Project, parsedDefinition: RawProjectDefinition) =
        withContext(Dispatchers.IO) {
            val existingSections = sectionDao.getSectionsForProject(project.projectId).first()
            // By its use below, the result holds pairs of (existing row, incoming section),
            // existing rows left without a match, and incoming sections left without a match.
            val (updated, sectionsToDelete, sectionsToInsert) = matchByStableIdThenName(
                current = existingSections,
                new = parsedDefinition.sections,
                currentStableId = { it.stableId }, newStableId = { it.stableId },
                currentName = { it.sectionName }, newName = { it.name },
            )
            // Children of removed sections are detached first, so that the parent's ON DELETE
            // CASCADE spares those that stay; their parents are linked again below.
            val removedIds = sectionsToDelete.map { it.sectionId }.toSet()
            existingSections.filter { it.parentSectionId in removedIds }.forEach { sectionDao.updateParentSectionId(it.sectionId, null) }
            sectionsToDelete.forEach { sectionDao.delete(it) }
            // Keyed by incoming section name; it is the only bridge from the parent names in the
            // definition to database ids in the relink pass.
            val nameToSectionId = mutableMapOf<String, Short>()
            updated.forEach { (existing, incoming) ->
                // Use the incoming stableId if present, otherwise keep the existing one
                val resolvedStableId = incoming.stableId ?: existing.stableId
                // The parent read above may be a removed section; the links are set again below.
                sectionDao.update(existing.copy(sectionName = incoming.name, weight = incoming.weight, parentSectionId = null, onMap = incoming.onMap, stableId = resolvedStableId, titleVar = incoming.titleVar))
                nameToSectionId[incoming.name] = existing.sectionId
            }
            // New sections start as leaves with no parent; the pass below sets both from the
            // definition.
            sectionsToInsert.forEach { incoming ->
                val id = sectionDao.insert(Section(projectId = project.projectId, sectionName = incoming.name, weight = incoming.weight, isLeaf = true, onMap = incoming.onMap, stableId = incoming.stableId, titleVar = incoming.titleVar))
                nameToSectionId[incoming.name] = id.toShort()
            }
            // A section is a leaf exactly when no incoming section names it as Parent; for
            // example, if B has Parent A, A gets isLeaf false and B stays true.
            val parentNamesUsed = parsedDefinition.sections.mapNotNull { it.parentName }.toSet()
            parsedDefinition.sections.forEach { incoming ->
                val sectionId = nameToSectionId[incoming.name] ?: return@forEach
                // A parent name with no matching incoming section, or no parent at all, leaves the
                // link null, so that section becomes a root.
                sectionDao.updateParentSectionId(sectionId, incoming.parentName?.let { nameToSectionId[it] })
                sectionDao.updateIsLeaf(sectionId, incoming.name !in parentNamesUsed)
            }
            // Variables are matched only against the current variables of the same section, so a
            // variable moved to another section turns into a new row there instead of an update.
            parsedDefinition.sections.forEach { incomingSection ->
                val sectionId = nameToSectionId[incomingSection.name] ?: return@forEach
                val existingVars = variableDao.getVariablesForSection(sectionId).first()
                val (varsToUpdate, varsToDelete, varsToInsert) = matchByStableIdThenName(
                    current = existingVars, new = incomingSection.variables,
                    currentStableId = { it.stableId }, newStableId = { it.stableId },
                    currentName = { it.variableName }, newName = { it.name },
                )
                varsToDelete.forEach { variableDao.delete(it) }
                varsToUpdate.forEach { (existing, incoming) ->
                    // Use the incoming stableId if present, else keep the DB value
                    val resolvedStableId = incoming.stableId ?: existing.stableId
                    // args is stored as a JSON string of VariableArgs, the same encoding used on
                    // insert, so readers can decode old and new rows alike.
                    variableDao.update(existing.copy(
                        variableName = incoming.name, variableType = incoming.type, weight = incoming.weight,
                        showInOverview = incoming.showInOverview, defaultValue = incoming.defaultValue,
                        isRequired = incoming.isRequired, helpTip = incoming.helpTip,
                        args = Json.encodeToString(VariableArgs.serializer(), incoming.args),
                        stableId = resolvedStableId,
                    ))
                }
                varsToInsert.forEach { incoming ->
                    variableDao.insert(Variable(
                        sectionId = sectionId, variableName = incoming.name, variableType = incoming.type,
                        weight = incoming.weight, showInOverview = incoming.showInOverview,
                        defaultValue = incoming.defaultValue, isRequired = incoming.isRequired,
                        helpTip = incoming.helpTip,
                        args = Json.encodeToString(VariableArgs.serializer(), incoming.args),
                        stableId = incoming.stableId,
                    ))
                }
            }
            // The project row is written last and takes the definition's version; its importUrl
            // stays unchanged when the definition carries no sourceUrl.
            val now = Clock.System.now().toEpochMilliseconds()
            projectDao.update(project.copy(
                projectName = parsedDefinition.name, projectDescription = parsedDefinition.description,
                projectVersion = parsedDefinition.version, projectLastEditTime = now,
                importUrl = parsedDefinition.sourceUrl ?: project.importUrl,
            ))
        }

    // ---- Insert parsed project into DB ----

    private suspend fun insertParsedProject(definition: RawProjectDefinition, importUrlOverride: String? = null) {
        // The override wins over the URL in the YAML; when both are null the project is stored
        // without an import URL.
        val effectiveUrl = importUrlOverride ?: definition.sourceUrl
        projectDao.insert(Project(projectId = definition.uuid, projectName = definition.name, projectDescription = definition.description, projectVersion = definition.version, importUrl = effectiveUrl))
        val nameToId = mutableMapOf<String, Short>()
        val parentNameMap = mutableMapOf<String, String>()
        definition.sections.forEach { incoming ->
            incoming.parentName?.let { parentNameMap[incoming.name] = it }
            // Each section is first inserted as a leaf with no parent, because its parent may
            // appear later in the YAML and have no id yet.
            val id = sectionDao.insert(Section(projectId = definition.uuid, sectionName = incoming.name, weight = incoming.weight, isLeaf = true, onMap = incoming.onMap, stableId = incoming.stableId, titleVar = incoming.titleVar))
            nameToId[incoming.name] = id.toShort()
        }
        // Parent names that match no section in the definition are ignored here and in the linking
        // loop below.
        parentNameMap.values.toSet().forEach { parentName -> nameToId[parentName]?.let { sectionDao.updateIsLeaf(it, false) } }
        parentNameMap.forEach { (childName, parentName) ->
            val childId = nameToId[childName] ?: return@forEach
            val parentId = nameToId[parentName] ?: return@forEach
            sectionDao.updateParentSectionId(childId, parentId)
        }
        // Variables are inserted after the section pass, using the ids in nameToId; a duplicate
        // section name maps to the last inserted id.
        definition.sections.forEach { incoming ->
            val sectionId = nameToId[incoming.name] ?: return@forEach
            incoming.variables.forEach { v ->
                variableDao.insert(Variable(sectionId = sectionId, variableName = v.name, variableType = v.type, weight = v.weight, showInOverview = v.showInOverview, defaultValue = v.defaultValue, isRequired = v.isRequired, helpTip = v.helpTip, args = Json.encodeToString(VariableArgs.serializer(), v.args), stableId = v.stableId))
            }
        }
    }

    /**
     * Nothing is written unless the UUID is new. With stored version 3, an incoming version of 3
     * or 2 gives AlreadyUpToDate, while version 4 computes a diff and returns UpdateRequired. The
     * definition it carries has sourceUrl set to the effective URL, which applyProjectUpdate then
     * keeps.
     */
    internal suspend fun handleImportForDefinition(definition: RawProjectDefinition, importUrlOverride: String?): ImportResult {
        val effectiveUrl = importUrlOverride ?: definition.sourceUrl
        val existingProject = projectDao.getProjectByIdOnce(definition.uuid)
        return if (existingProject != null) {
            if (definition.version <= existingProject.projectVersion)
                ImportResult.AlreadyUpToDate(existingProject.projectId, existingProject.projectVersion)
            else {
                val existingSections = sectionDao.getSectionsForProject(existingProject.projectId).first()
                // Collects every variable of the project with one query per section, as input to
                // the diff.
                val existingVariables = existingSections.flatMap { variableDao.getVariablesForSection(it.sectionId).first() }
                val diff = ProjectUpdateChecker.diff(existingProject, definition.version, definition.name, definition.description, existingSections, existingVariables, definition.sections)
                ImportResult.UpdateRequired(existingProject, diff, definition.copy(sourceUrl = effectiveUrl))
            }
        } else { insertParsedProject(definition, effectiveUrl); ImportResult.Inserted(definition.uuid) }
    }

    // ---- Export ----

    /**
     * Export [project] data to [outputDir].
     * The spreadsheet file is named ProjectName_yyyyMMddHHmm.<ext>.
     */
    suspend fun exportProject(project: Project, outputDir: String, dateFilter: DateFilter = DateFilter.All, onProgress: (String, Int, Int) -> Unit = { _, _, _ -> }) {
        // Enum valueOf throws IllegalArgumentException if the stored setting is not the exact name
        // of an ExportFormat.
        val exportFormat   = ExportFormat.valueOf(AppSettings.exportFormat.value)
        val includePhotos  = AppSettings.exportIncludePhotos.value

        // A null result means every active record is exported; an empty set means none is.
        val acceptedIds = buildAcceptedRecordIds(project.projectId, dateFilter)

        val sections = sectionDao.getSectionsForProject(project.projectId).first()

        val timestamp     = formatTimestamp(Clock.System.now().toEpochMilliseconds(), "yyyyMMddHHmm")
        // The project name goes into the file name as is, followed by a minute-resolution
        // timestamp and the format's extension.
        val outputFileName = "${project.projectName}_$timestamp.${exportFormat.extension}"

        // Settings, the filter and the section list are read before this point; only the file
        // writing runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            exportProjectBody(sections, exportFormat, outputDir, outputFileName, includePhotos, this@ProjectsRepository, project, acceptedIds, onProgress)
        }
    }

    // ---- Internal ----

    /**
     * Build the set of root record IDs that pass the date filter, then expand to include all descendants.
     * Returns null when the filter yields no range (no filtering needed).
     */
    private suspend fun buildAcceptedRecordIds(projectId: String, dateFilter: DateFilter): Set<String>? {
        // Only records of top-level sections are tested against the range, by createdAt. Every
        // active descendant of a matching root is added whatever its own date, so a child created
        // outside the range is still exported with its root. If no root matches, the empty set
        // filters out everything.
        val range = dateFilter.toRange() ?: return null  // no range → no filtering
        val topLevelSections = sectionDao.getSectionsForProject(projectId)
            .first().filter { it.parentSectionId == null }
        val allDescendants = mutableSetOf<String>()
        for (section in topLevelSections) {
            val roots = recordDao.getActiveRecordsForSection(section.sectionId).first()
                .filter { it.createdAt in range }
            roots.forEach { rec -> collectAllDescendants(rec.recordId, allDescendants) }
        }
        return allDescendants
    }

    /**
     * Depth-first: adds the record, then recurses into each active child, so the set ends up
     * holding the whole subtree.
     */
    private suspend fun collectAllDescendants(recordId: String, into: MutableSet<String>) {
        into.add(recordId)
        recordDao.getActiveRecordsFromParentRecord(recordId).first()
            .forEach { collectAllDescendants(it.recordId, into) }
    }

    /** Write one sheet for a section into an open spreadsheet. */
    internal suspend fun exportSectionToSheet(section: Section, sheetName: String, doc: SpreadsheetDoc, acceptedIds: Set<String>? = null) {
        val variables = variableDao.getVariablesForSection(section.sectionId).first()
        // Variable columns follow weight order; sortedBy is stable, so equal weights keep the
        // order the DAO returned.
        val sorted    = variables.sortedBy { it.weight }

        val headers = mutableListOf("ID", "createAt", "lastEditAt")
        // Child sections get an extra column named after their parent section, holding each
        // record's parent record id.
        if (section.parentSectionId != null) {
            sectionDao.getSection(section.parentSectionId).firstOrNull()?.let {
                headers.add("${it.sectionName}_ID")
            }
        }
        // One variable may add several header cells; each row below adds that variable's values in
        // the same sorted order, so the cells line up with these headers.
        sorted.forEach { v -> headers.addAll(getExportHeaders(v)) }

        val sheet = doc.addSheet(sheetName)
        sheet.addHeaderRow(headers)

        val allRecords = recordDao.getActiveRecordsForSection(section.sectionId).first()
        // With a filter, only records whose id is in the accepted set get a row.
        val records = if (acceptedIds == null) allRecords
                      else allRecords.filter { it.recordId in acceptedIds }
        for (record in records) {
            val row = mutableListOf<Any?>(
                record.recordId,
                epochMillisToLocalDateTime(record.createdAt),
                epochMillisToLocalDateTime(record.lastEditAt),
            )
            // Only child sections get the parent record ID column
            if (section.parentSectionId != null) {
                row.add(record.parentRecordId ?: "")
            }
            // Entries are queried once per record and then searched by variableId for each
            // variable.
            val entries = entryDao.getEntriesForSectionRecord(section.sectionId, record.recordId).first()
            sorted.forEach { v ->
                val entry = entries.find { it.variableId == v.variableId }
                // A missing entry or a null value falls back to the variable's default value.
                val value = entry?.value ?: v.defaultValue
                row.addAll(getExportValues(value, v))
            }
            // Null cells are written as empty strings.
            sheet.addDataRow(row.map { it ?: "" })
        }
    }

    /** Zip all photo variable files for the project and write to outputDir via platform. */
    internal suspend fun exportPhotosAsZip(project: Project, outputDir: String, acceptedIds: Set<String>? = null, onProgress: (String, Int, Int) -> Unit) {
        // A photo entry holds comma-separated file names: "a.jpg, b.jpg" gives two refs and
        // "a.jpg,," gives one, since parts are trimmed and blank ones dropped. Sections with no
        // Photo variable are skipped before any record is read.
        withContext(Dispatchers.IO) {

            val photoRefs = mutableListOf<PhotoRef>()
            sectionDao.getSectionsForProject(project.projectId).first().forEach { section ->
                val photoVars = variableDao.getVariablesForSection(section.sectionId).first()
                    .filter { it.variableType == VariableType.Photo }
                if (photoVars.isEmpty()) return@forEach
                val allRecs = recordDao.getActiveRecordsForSection(section.sectionId).first()
                val records = if (acceptedIds == null) allRecs
                              else allRecs.filter { it.recordId in acceptedIds }
                records.forEach records@ { record ->
                    val entries = entryDao.getEntriesForSectionRecord(section.sectionId, record.recordId).first()
                    photoVars.forEach vars@ { v ->
                        val entry = entries.find { it.variableId == v.variableId } ?: return@vars
                        entry.value?.takeIf { it.isNotBlank() }?.split(",")?.map { it.trim() }
                            ?.filter { it.isNotBlank() }
                            ?.forEach { filename ->
                                photoRefs.add(PhotoRef(section.sectionId, record.recordId, v.variableId, filename))
                            }
                    }
                }
            }
            // Without any photo reference, no zip file is written.
            if (photoRefs.isEmpty()) return@withContext

            val zipEntries = mutableListOf<ZipEntryData>()
            // Progress is reported before each read, counting from 1 up to the total number of
            // references.
            photoRefs.forEachIndexed { idx, photo ->
                onProgress("Zipping photos...", idx + 1, photoRefs.size)
                val pair = platformReadPhoto(project.projectId, photo.sectionId, photo.recordId, photo.variableId, photo.ref)
                // Photos the platform cannot read are skipped without error; readable ones are
                // stored uncompressed.
                if (pair != null) zipEntries.add(ZipEntryData(pair.first, pair.second, stored = true))
            }
            if (zipEntries.isEmpty()) return@withContext

            val timestamp  = formatTimestamp(Clock.System.now().toEpochMilliseconds(), "yyyyMMddHHmm")
            val zipName    = "${project.projectName}_photos_$timestamp.zip"
            // The whole archive is built in memory and then handed to the platform in one write.
            val zipBytes   = zipEntries(zipEntries)
            platformWriteFile(outputDir, zipName, "application/zip", zipBytes)
        }
    }

}

/**
 * Fallback ordering base for sections/variables that lack an explicit Weight.
 */
private const val UNWEIGHTED_ORDER_BASE = 10000

/**
 * Walks up from parentSectionId to the root, inserting each section at the front, so the path
 * reads root first. For project "Trees" and a section "Plot" whose parent is "Site", the title is
 * "Trees/Site/Plot". A null id gives just the project name, and an unknown project gives "".
 */
suspend fun buildSurveyTitle(
    projectDao: ProjectDao,
    sectionDao: SectionDao,
    projectId: String,
    parentSectionId: Short?
): String {
    val surveyList = mutableListOf<Section>()
    var parent = parentSectionId
    val project = projectDao.getProject(projectId).firstOrNull()
    val projectName = project?.projectName
    if (projectName == null) {
        return ""
    }
    while (parent != null) {
        val s = sectionDao.getSection(parent).first()
        surveyList.add(0, s)
        parent = s.parentSectionId
    }
    val surveyTitle = StringBuilder(projectName)
    for (s in surveyList) {
        surveyTitle.append("/").append(s.sectionName)
    }
    return surveyTitle.toString()
}

/**
 * One client shared by every call; with expectSuccess set, responses that are not successful throw
 * instead of returning a body.
 */
private val httpClient = HttpClient {
    expectSuccess = true
    install(HttpTimeout) {
        requestTimeoutMillis = 15000
        connectTimeoutMillis = 10000
    }
}

/**
 * Timeouts and HTTP errors reach the caller as exceptions.
 */
suspend fun httpGetText(url: String): String =
    httpClient.get(url).bodyAsText()

/**
 * Parses a project definition YAML document into a [RawProjectDefinition].
 */
internal fun parseYamlToProjectDefinition(yamlText: String): RawProjectDefinition {
    // Throws if the document root is not a mapping.
    val root = Yaml.default.parseToYamlNode(yamlText).yamlMap

    fun YamlMap.str(key: String) = get<YamlScalar>(key)?.content

    // Only the text "true", in any letter case, counts as true; any other text or a missing key
    // gives false.
    fun YamlMap.bool(key: String) = get<YamlScalar>(key)?.content?.toBoolean() ?: false

    // Name and UUID are required, while a missing or non-numeric Version becomes 1.
    val name = root.str("Name") ?: throw IllegalArgumentException("Missing 'Name'")
    val uuid = root.str("UUID") ?: throw IllegalArgumentException("Missing 'UUID'")
    val description = root.str("Description")
    val version = root.str("Version")?.toIntOrNull() ?: 1
    val sourceUrl = root.str("SourceUrl")

    val sectionsMap = root.get<YamlMap>("Sections")
        ?: throw IllegalArgumentException("Missing 'Sections'")

    // Sections keep document order, and the index supplies the fallback weight, so the third
    // section without a Weight gets 10002 and sorts after any explicit weight below 10000.
    val sections = sectionsMap.entries.entries.mapIndexed { sIdx, (sectionKeyNode, sectionVal) ->
        val sectionMap = sectionVal.yamlMap

        val rawVariables = sectionMap.get<YamlMap>("Variables")
        val variables = rawVariables?.let { varsMap ->
            varsMap.entries.entries.mapIndexed { vIdx, (varKeyNode, varVal) ->
                val varMap = varVal.yamlMap
                val varName = varKeyNode.content

                val typeStr = varMap.str("Type") ?: throw IllegalArgumentException("Missing 'Type' in $varName")
                // The Type text must match a VariableType name exactly, letter case included; any
                // other value is rethrown with the variable's name.
                val type = try {
                    VariableType.valueOf(typeStr)
                } catch (e: IllegalArgumentException) {
                    throw IllegalArgumentException("Invalid type '$typeStr' in $varName")
                }

                // A scalar default is kept as text, and a mapping is flattened, so {a: 1, b: 2}
                // becomes "a:1,b:2". A missing Default or one of another node type becomes "", not
                // null.
                val variableDefault = varMap.get<YamlNode>("Default")
                    .let { node ->
                        when (node) {
                            is YamlScalar -> node.content
                            is YamlMap ->
                                node.entries.entries.joinToString(",") { (key, value) -> "${key.content}:${value.yamlScalar.content}" }
                            else -> ""
                        }
                    }
                // Collects each VariableArgFlag whose name is a key set to true, joined by commas
                // in enum order; AutoFillLast is dropped for Photo variables.
                val varArgs = VariableArgFlag.entries.filter { flag ->
                    varMap.bool(flag.name)
                }
                    .filterNot { type == VariableType.Photo && it == VariableArgFlag.AutoFillLast }
                    .joinToString(",") { it.name }

                // Options are joined by commas, and each list item must be a scalar. Non-numeric
                // Step, Min, Max, NumValues or NumDigits become null.
                ParsedVariable(
                    name = varName,
                    stableId = varMap.str("StableId"),
                    type = type,
                    // Explicit Weight wins when present and numeric; otherwise keep source order.
                    weight = varMap.str("Weight")?.toIntOrNull() ?: (vIdx + UNWEIGHTED_ORDER_BASE),
                    showInOverview = varMap.bool("Overview"),
                    defaultValue = variableDefault,
                    isRequired = varMap.bool("Required"),
                    helpTip = varMap.str("Tip"),
                    args = VariableArgs(
                        options = varMap.get<YamlList>("Options")
                            ?.items?.joinToString(",") { (it as YamlScalar).content },
                        flags = varArgs,
                        step = varMap.str("Step")?.toFloatOrNull(),
                        minValue = varMap.str("Min")?.toFloatOrNull(),
                        maxValue = varMap.str("Max")?.toFloatOrNull(),
                        numValues = varMap.str("NumValues")?.toIntOrNull(),
                        numDigits = varMap.str("NumDigits")?.toIntOrNull()
                    )
                )
            }
        } ?: emptyList()


        // The mapping key is the section name, which Parent values in other sections refer to.
        ParsedSection(
            name = sectionKeyNode.content,
            stableId = sectionMap.str("StableId"),
            parentName = sectionMap.str("Parent"),
            // Explicit Weight wins when present and numeric; otherwise keep source order.
            weight = sectionMap.str("Weight")?.toIntOrNull() ?: (sIdx + UNWEIGHTED_ORDER_BASE),
            onMap = sectionMap.str("OnMap"),
            titleVar = sectionMap.str("TitleVar"),
            variables = variables
        )
    }

    // Arguments are positional, so their order must match the RawProjectDefinition constructor.
    return RawProjectDefinition(name, description, uuid, version, sourceUrl, sections)
}
