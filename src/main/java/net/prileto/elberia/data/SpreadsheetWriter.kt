package net.prileto.elberia.data

// Escape XML special chars. Drops \r and replaces other control chars (except \t and \n) with a space.
internal fun String.xmlEsc(): String {
    val sb = StringBuilder()
    // Both quote kinds are escaped, so the result also fits in attribute values. Dropping \r turns
    // CRLF line breaks into a single \n.
    for (c in this) when (c) {
        '&' -> sb.append("&amp;"); '<' -> sb.append("&lt;"); '>' -> sb.append("&gt;")
        '"' -> sb.append("&quot;"); '\'' -> sb.append("&apos;")
        '\r' -> Unit
        '\t', '\n' -> sb.append(c)
        else -> if (c.isISOControl()) sb.append(' ') else sb.append(c)
    }
    return sb.toString()
}

// Render a double without a trailing ".0" for whole values (e.g. 5.0 -> "5").
internal fun numStr(d: Double): String =
    if (d % 1.0 == 0.0 && d in Long.MIN_VALUE.toDouble()..Long.MAX_VALUE.toDouble()) d.toLong().toString() else d.toString()
