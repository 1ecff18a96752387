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

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Fallback ordering base for sections/variables that lack an explicit Weight.
 */
private const val UNWEIGHTED_ORDER_BASE = 10000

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
    // An unknown project or one without a name yields an empty title rather than an error.
    if (projectName == null) {
        return ""
    }
    // Walks up the parent chain, inserting each section at the front so the title reads from the
    // top-level section down.
    while (parent != null) {
        val s = sectionDao.getSection(parent).first()
        surveyList.add(0, s)
        parent = s.parentSectionId
    }
    // Example: project "Farm" with sections Field above Plot gives "Farm/Field/Plot".
    val surveyTitle = StringBuilder(projectName)
    for (s in surveyList) {
        surveyTitle.append("/").append(s.sectionName)
    }
    return surveyTitle.toString()
}

private val httpClient = HttpClient {
    // Non-2xx responses throw instead of returning the error body as text.
    expectSuccess = true
    install(HttpTimeout) {
        requestTimeoutMillis = 15000
        connectTimeoutMillis = 10000
    }
}

suspend fun httpGetText(url: String): String =
    httpClient.get(url).bodyAsText()

/**
 * Parses a project definition YAML document into a [RawProjectDefinition].
 */
internal fun parseYamlToProjectDefinition(yamlText: String): RawProjectDefinition {
    val root = Yaml.default.parseToYamlNode(yamlText).yamlMap

    fun YamlMap.str(key: String) = get<YamlScalar>(key)?.content

    // Only "true", in any letter case, counts as true; a missing key or any other text is false.
    fun YamlMap.bool(key: String) = get<YamlScalar>(key)?.content?.toBoolean() ?: false

    val name = root.str("Name") ?: throw IllegalArgumentException("Missing 'Name'")
    val uuid = root.str("UUID") ?: throw IllegalArgumentException("Missing 'UUID'")
    val description = root.str("Description")
    // A missing or non-numeric Version falls back to 1.
    val version = root.str("Version")?.toIntOrNull() ?: 1
    val sourceUrl = root.str("SourceUrl")

    val sectionsMap = root.get<YamlMap>("Sections")
        ?: throw IllegalArgumentException("Missing 'Sections'")

    val sections = sectionsMap.entries.entries.mapIndexed { sIdx, (sectionKeyNode, sectionVal) ->
        val sectionMap = sectionVal.yamlMap

        val rawVariables = sectionMap.get<YamlMap>("Variables")
        val variables = rawVariables?.let { varsMap ->
            varsMap.entries.entries.mapIndexed { vIdx, (varKeyNode, varVal) ->
                val varMap = varVal.yamlMap
                val varName = varKeyNode.content

                val typeStr = varMap.str("Type") ?: throw IllegalArgumentException("Missing 'Type' in $varName")
                val type = try {
                    VariableType.valueOf(typeStr)
                } catch (e: IllegalArgumentException) {
                    // Rethrown so the message names the variable with the bad type.
                    throw IllegalArgumentException("Invalid type '$typeStr' in $varName")
                }

                // A map default is flattened to "key:value" pairs, e.g. {a: 1, b: 2} becomes
                // "a:1,b:2"; an absent or list default becomes "".
                val variableDefault = varMap.get<YamlNode>("Default")
                    .let { node ->
                        when (node) {
                            is YamlScalar -> node.content
                            is YamlMap ->
                                node.entries.entries.joinToString(",") { (key, value) -> "${key.content}:${value.yamlScalar.content}" }
                            else -> ""
                        }
                    }
                // Each flag is enabled by a boolean key spelled exactly like the enum entry, and
                // the output keeps enum order. AutoFillLast is always dropped for Photo variables.
                val varArgs = VariableArgFlag.entries.filter { flag ->
                    varMap.bool(flag.name)
                }
                    .filterNot { type == VariableType.Photo && it == VariableArgFlag.AutoFillLast }
                    .joinToString(",") { it.name }

                ParsedVariable(
                    name = varName,
                    stableId = varMap.str("StableId"),
                    type = type,
                    // Explicit Weight wins when present and numeric; otherwise keep source order.
                    weight = varMap.str("Weight")?.toIntOrNull() ?: (vIdx + UNWEIGHTED_ORDER_BASE),
                    overview = varMap.bool("Overview"),
                    default = variableDefault,
                    required = varMap.bool("Required"),
                    tip = varMap.str("Tip"),
                    args = VariableArgs(
                        options = varMap.get<YamlList>("Options")
                            ?.items?.joinToString(",") { (it as YamlScalar).content },
                        arg = varArgs,
                        step = varMap.str("Step")?.toFloatOrNull(),
                        min = varMap.str("Min")?.toFloatOrNull(),
                        max = varMap.str("Max")?.toFloatOrNull(),
                        numValues = varMap.str("NumValues")?.toIntOrNull(),
                        numDigits = varMap.str("NumDigits")?.toIntOrNull()
                    )
                )
            }
        } ?: emptyList()


        ParsedSection(
            name = sectionKeyNode.content,
            stableId = sectionMap.str("StableId"),
            parent = sectionMap.str("Parent"),
            // Explicit Weight wins when present and numeric; otherwise keep source order.
            weight = sectionMap.str("Weight")?.toIntOrNull() ?: (sIdx + UNWEIGHTED_ORDER_BASE),
            onMap = sectionMap.str("OnMap"),
            titleVar = sectionMap.str("TitleVar"),
            variables = variables
        )
    }

    return RawProjectDefinition(name, description, uuid, version, sourceUrl, sections)
}
