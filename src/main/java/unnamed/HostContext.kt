package unnamed

/** The context a hosted service (see ServiceWrapKt's SERVICE_CLASS_NAME) runs in; made by HostContext.wrap(Context). */
interface HostContext {
    companion object
}
