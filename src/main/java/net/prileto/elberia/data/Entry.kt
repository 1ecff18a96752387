/*
 * Room row holding one optional string value per variable and record; that pair forms the primary
 * key.
 */
package net.prileto.elberia.data

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["variableId", "recordId"],
    indices = [Index(value = ["variableId"])]
)
data class Entry(
    val entryId: Long = 0,
    val variableId: Int,
    val recordId: String,
    val value: String? = null,
)
