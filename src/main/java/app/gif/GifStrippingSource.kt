/*
 * Copies bytes from the wrapped source through an internal buffer and rewrites the delay after
 * each graphic control header when it is below 2. Each read searches the buffer for the header,
 * copies everything through it to the sink, patches the delay if needed, then copies what remains.
 */
package app.gif

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ForwardingSource
import okio.Source

internal class GifStrippingSource(source: Source) : ForwardingSource(source) {
    private val buffer: Buffer = Buffer()

    override fun read(sink: Buffer, byteCount: Long): Long {
        request(byteCount)
        if (buffer.size == 0L) {
            return if (byteCount == 0L) 0L else -1L
        }
        var totalBytes = 0L
        while (true) {
            val headerIndex = indexOfHeader(GRAPHIC_CONTROL_HEADER)
            if (headerIndex == -1L) {
                break
            }
            totalBytes += readFromBuffer(sink, headerIndex + 4)
            // A frame delay below 2 is rewritten to a delay of 10.
            if (request(5L) && buffer[4L] == 0.toByte() && ((buffer[2L].toInt() and 0xFF) shl 8 or (buffer[1L].toInt() and 0xFF)) < 2) {
                sink.writeByte(buffer[0L].toInt())
                sink.writeByte(10)
                sink.writeByte(0)
                buffer.skip(3L)
            }
        }
        if (totalBytes < byteCount) {
            totalBytes += readFromBuffer(sink, byteCount - totalBytes)
        }
        return if (totalBytes == 0L) -1L else totalBytes
    }

    private fun request(byteCount: Long): Boolean {
        if (buffer.size >= byteCount) {
            return true
        }
        val toRead = byteCount - buffer.size
        // Reads only the shortfall in a single upstream read and is true only if that read
        // delivered all of it, so end of input gives false.
        return super.read(buffer, toRead) == toRead
    }

    /**
     * Returns -1 once the first header byte no longer occurs; a partial match resumes the search
     * one byte further on.
     */
    private fun indexOfHeader(header: ByteString): Long {
        var index = -1L
        do {
            index = buffer.indexOf(header[0], index + 1)
            if (index == -1L) {
                break
            }
        } while (!request(header.size.toLong()) || !buffer.rangeEquals(index, header))
        return index
    }

    private fun readFromBuffer(sink: Buffer, byteCount: Long): Long {
        // An empty Buffer reads as -1; clamping keeps the totals in read correct.
        return buffer.read(sink, byteCount).coerceAtLeast(0L)
    }

    private companion object {
        val GRAPHIC_CONTROL_HEADER: ByteString = "0021F904".decodeHex()
    }
}
