/*
 * Defines the Room entity for the projects table, keyed by projectId, with projectLastEditTime
 * defaulting to 0 and projectVersion to 1.
 */
package net.prileto.elberia.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "projects")
data class Project(
    @PrimaryKey val projectId: String,
    val projectName: String,
    val projectDescription: String? = null,
    val projectLastEditTime: Long = 0,
    val projectVersion: Int = 1,
    val importUrl: String? = null
)
