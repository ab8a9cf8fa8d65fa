package unnamed

/** A row of a list of several row kinds: [itemType] says which. */
interface ListItem {
    val itemType: Int
}
