package unnamed

/**
 * The size number as MediaCollector's summary shows it: [value] put into [pattern]; a blank (hidden) pattern leaves
 * the number as it is.
 */
fun String.toSizeText(pattern: String, value: String): String =
    if (pattern.isBlank()) this else String.format(pattern, value)
