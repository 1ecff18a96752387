package net.prileto.elberia.data

import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import kotlinx.io.Buffer
import kotlinx.io.Sink
import kotlinx.io.readByteArray
import kotlinx.io.writeIntLe
import kotlinx.io.writeShortLe

// Minimal ZIP writer: entries are STORED (uncompressed), local entries are streamed
// to the sink and the central directory is appended by finish().
class ZipWriter(private val sink: Sink) {

    private val central = Buffer()
    private var offset = 0L
    private var count = 0

    // MS-DOS date/time stamp baked once at creation (two-second granularity).
    private val now: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    /**
     * Seconds are halved to fit five bits, so 14:37:59 packs to (14 shl 11) or (37 shl 5) or 29.
     */
    private val dosTime: Short = ((now.hour shl 11) or (now.minute shl 5) or (now.second / 2)).toShort()
    private val dosDate: Short =
        ((((now.year - 1980) shl 9) or (now.month.number shl 5) or now.day)).toShort()

    fun add(e: ZipEntryData) {
        val nameBytes = e.name.encodeToByteArray()
        val crc = crc32(e.bytes).toInt()
        val len = e.bytes.size
        // local file header
        sink.writeIntLe(0x04034b50)
        sink.writeShortLe(20); sink.writeShortLe(0x0800)   // version, flags (UTF-8 names)
        sink.writeShortLe(0)                                 // method (0 = store)
        sink.writeShortLe(dosTime); sink.writeShortLe(dosDate)
        sink.writeIntLe(crc); sink.writeIntLe(len); sink.writeIntLe(len) // comp==uncomp (stored)
        sink.writeShortLe(nameBytes.size.toShort()); sink.writeShortLe(0) // name len, extra len
        sink.write(nameBytes); sink.write(e.bytes)
        // central directory record
        central.writeIntLe(0x02014b50)
        central.writeShortLe(20); central.writeShortLe(20)   // version made by, version needed
        central.writeShortLe(0x0800)                         // flags (UTF-8 names)
        central.writeShortLe(0)                              // method (0 = store)
        central.writeShortLe(dosTime); central.writeShortLe(dosDate)
        central.writeIntLe(crc); central.writeIntLe(len); central.writeIntLe(len)
        central.writeShortLe(nameBytes.size.toShort()); central.writeShortLe(0) // name len, extra len
        central.writeShortLe(0)                              // comment len
        central.writeShortLe(0); central.writeShortLe(0)     // disk, internal attrs
        central.writeIntLe(0)                                // external attrs
        // Start of this entry's local header, read before offset advances below.
        central.writeIntLe(offset.toInt())
        central.write(nameBytes)
        // Each local header is 30 fixed bytes plus the name. A 5-byte name with 100 data bytes
        // moves the next header 135 bytes on.
        offset += nameBytes.size + 30L + len
        count++
    }

    /**
     * Call once after the last add. With no entries, only the end record is written.
     */
    fun finish() {
        // Sizes and offsets are 32-bit, and no ZIP64 record is written.
        val cdOffset = offset.toInt()
        val cdSize = central.size.toInt()
        // central directory goes after the local entries already written to the sink
        sink.write(central, central.size)
        sink.writeIntLe(0x06054b50)
        sink.writeShortLe(0); sink.writeShortLe(0)
        // Entries on this disk and in total are equal because the archive is a single disk.
        sink.writeShortLe(count.toShort()); sink.writeShortLe(count.toShort())
        sink.writeIntLe(cdSize); sink.writeIntLe(cdOffset)
        sink.writeShortLe(0)
        sink.flush()
    }
}

/**
 * Packs [entries] in their order into one ZIP archive held in memory.
 */
fun zipEntries(entries: List<ZipEntryData>): ByteArray {
    val buffer = Buffer()
    val writer = ZipWriter(buffer)
    entries.forEach { writer.add(it) }
    writer.finish()
    return buffer.readByteArray()
}

/** The ZIP checksum (CRC-32) of [bytes], as an unsigned 32-bit value. */
fun crc32(bytes: ByteArray): Long = java.util.zip.CRC32().apply { update(bytes) }.value
