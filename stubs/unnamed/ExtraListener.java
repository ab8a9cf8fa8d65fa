package unnamed;

/**
 * Stand-in for the ZFile file-manager library's extra-features listener (ZFileOtherListener); the library is not
 * served. Only held by {@link ZFileManageHelp}; none of its members is called.
 */
public interface ExtraListener {
}
