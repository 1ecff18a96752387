/*
 * Room row for one variable in a section: deleting a section removes its variables, and a changed
 * sectionId key cascades to them.
 */
package net.prileto.elberia.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "variables",
    foreignKeys = [ForeignKey(
        entity = Section::class,
        parentColumns = ["sectionId"],
        childColumns = ["sectionId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
/**
 * With autoGenerate, Room assigns variableId on insert when it is left at 0; args defaults to
 * empty text.
 */
data class Variable(
    @PrimaryKey(autoGenerate = true)
    val variableId: Int = 0,                 // technical id
    val sectionId: Short,
    val variableName: String,
    val variableType: VariableType,
    val weight: Int = 0,
    val showInOverview: Boolean = false,
    val defaultValue: String,
    val isRequired: Boolean = true,
    val helpTip: String? = null,
    val args: String = "",
    val stableId: String? = null
)
