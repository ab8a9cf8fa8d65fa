package unnamed

/**
 * A wrapper around a Thread instance.
 */
class ThreadWrapper(override val thread: Thread) : ThreadBase()
