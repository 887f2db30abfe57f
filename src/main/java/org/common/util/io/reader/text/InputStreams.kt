package org.common.util.io.reader.text

import java.io.InputStream

object InputStreams {

    /** The whole of [input] as UTF-8 text; the stream is closed. */
    @JvmStatic
    fun readText(input: InputStream): String? = input.bufferedReader().use { it.readText() }
}
