package net.prileto.elberia.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Clock

/**
 * A Record represents a single data-collection instance in the field.
 */
@Entity(
    tableName = "records",
    foreignKeys = [
        ForeignKey(
            entity = Section::class,
            parentColumns = ["sectionId"],
            childColumns = ["sectionId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Record::class,
            parentColumns = ["recordId"],
            childColumns = ["parentRecordId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("sectionId"), Index("parentRecordId")]
)
/**
 * Deleting the section or the parent record deletes this record by cascade. A non-null deleteTime
 * marks a soft delete. Default timestamps are taken at construction, and copy() keeps them.
 */
data class Record(
    @PrimaryKey val recordId: String,
    val sectionId: Short,
    // Owning record for nested records; null for top-level records
    val parentRecordId: String? = null,
    // Unix timestamp in milliseconds
    val createdAt: Long = Clock.System.now().toEpochMilliseconds(),
    val lastEditAt: Long = Clock.System.now().toEpochMilliseconds(),
    val deleteTime: Long? = null
)
