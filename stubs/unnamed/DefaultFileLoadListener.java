package unnamed;

/**
 * Stand-in for the ZFile file-manager library's default file-list loader (ZFileDefaultLoadListener); the library is not
 * served. Only held by {@link ZFileManageHelp}; none of its members is called.
 */
public class DefaultFileLoadListener extends FileLoadListener {
}
