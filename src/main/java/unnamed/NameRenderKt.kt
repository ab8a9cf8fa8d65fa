/*
 * Renders names and qualified paths as Kotlin source text, joining segments with dots and
 * backtick-quoting any segment that shouldBeEscaped flags.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated

fun QualifiedName.renderPath(): String = renderSegments(pathSegments())

fun Name.renderSegment(): String {
    val asString = asString()
    return if (shouldBeEscaped()) "`$asString`" else asString
}

fun renderSegments(pathSegments: List<Name>): String = buildString {
    for (name in pathSegments) {
        // A dot precedes each segment except when nothing is written yet; e.g. segments a and fun
        // render as a.`fun`.
        if (length > 0) {
            append(".")
        }
        append(name.renderSegment())
    }
}

// Special names are never escaped; reserved words and names with other characters are.
private fun Name.shouldBeEscaped(): Boolean {
    if (isSpecial())
        return false

    val asString = asString()
    return KeywordStringsGenerated.KEYWORDS.contains(asString) || asString.any { c -> !c.isLetterOrDigit() && c != '_' }
}
