/*
 * Room entity for a project's sections. They form a tree through parentSectionId, so deleting a
 * project or a parent section cascades to its subsections.
 */
package net.prileto.elberia.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Each non-null stableId appears once per project; SQLite treats nulls as distinct, so many
 * sections may lack one.
 */
@Entity(
    tableName = "sections",
    foreignKeys = [
        ForeignKey(
            entity = Project::class,
            parentColumns = ["projectId"],
            childColumns = ["projectId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Section::class,
            parentColumns = ["sectionId"],
            childColumns = ["parentSectionId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["projectId", "stableId"], unique = true)]
)
/**
 * A sectionId of 0 lets Room assign the key on insert.
 */
data class Section(
    @PrimaryKey(autoGenerate = true) val sectionId: Short = 0,
    val projectId: String = "",
    val sectionName: String = "",
    val weight: Int = 0,
    val isLeaf: Boolean = false,
    val parentSectionId: Short? = null,
    val onMap: String? = null,
    val stableId: String? = null,
    val titleVar: String? = null,
)
