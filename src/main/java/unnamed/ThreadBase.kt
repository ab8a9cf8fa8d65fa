package unnamed

/** Base of ThreadWrapper: an owner of the thread it runs on (the thread member of kotlinx-coroutines' internal EventLoopImplBase). */
abstract class ThreadBase {
    protected abstract val thread: Thread
}
