package unnamed

internal interface ArgumentOwner : ArgumentsHolder {
    val classId: ClassId?
    val receiverInfo: ReceiverInfo?
    val isVisible: Boolean
        get() = false

    val isHidden: Boolean
        get() = false

    val arguments: Collection<ArgumentItem>
}
