package unnamed

/** A handler run when a job is cancelled: a function of the cancellation cause (kotlinx.coroutines keeps its own internal). */
internal abstract class CancelHandler : (Throwable?) -> Unit
