package net.prileto.elberia.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Clock

// Records a sync attempt for a given project.
@Entity(
    tableName = "sync_logs",
    foreignKeys = [ForeignKey(
        entity = Project::class,
        parentColumns = ["projectId"],
        childColumns = ["projectId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("projectId"), Index("syncTime")]
)
/**
 * Deleting a Project also deletes its logs. syncTime is taken when the object is built, not
 * when it is inserted. The syncTime index serves the newest-first queries.
 */
data class SyncLog(
    @PrimaryKey(autoGenerate = true) val syncId: Long = 0,
    val projectId: String,
    // Epoch ms when the sync occurred.
    val syncTime: Long = Clock.System.now().toEpochMilliseconds(),
    val syncStatus: String,
    val errorMessage: String? = null,
    // Epoch ms of the latest edit on the synced project at the time of sync.
    val syncedProjectLastEditTime: Long,  // epoch ms
    val deviceInfo: String
)
