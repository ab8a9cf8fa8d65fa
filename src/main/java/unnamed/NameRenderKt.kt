package unnamed

fun QualifiedName.renderPath(): String = renderSegments(pathSegments())

fun DescriptorName.renderSegment(): String {
    val asString = asString()
    return if (shouldBeEscaped()) "`$asString`" else asString
}

fun renderSegments(pathSegments: List<DescriptorName>): String = buildString {
    for (name in pathSegments) {
        if (length > 0) {
            append(".")
        }
        append(name.renderSegment())
    }
}

// Special names are never escaped; reserved words and names with other characters are.
private fun DescriptorName.shouldBeEscaped(): Boolean {
    if (isSpecial())
        return false

    val asString = asString()
    return ReservedNames.KEYWORDS.contains(asString) || asString.any { c -> !c.isLetterOrDigit() && c != '_' }
}
