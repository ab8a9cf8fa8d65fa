package unnamed

/** Base of PreconditionsKt, the stdlib precondition copy (the stdlib's non-public multifile part PreconditionsKt__PreconditionsKt; it adds nothing). */
open class PreconditionsBase
