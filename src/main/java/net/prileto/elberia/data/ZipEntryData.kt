package net.prileto.elberia.data

/**
 * Equality is by identity, not by name or byte content.
 */
class ZipEntryData(
    val name: String,
    val bytes: ByteArray,
    /** When true, the entry is stored uncompressed. */
    val stored: Boolean = false
)
