package unnamed;

/**
 * Stand-in for the ZFile file-manager library's the file-type resolver of the picker (ZFileTypeListener); the library, repackaged as
 * {@code com.starbaba.base_clean.z_file}, is not served. Only held by {@link ZFileManageHelp}; none of its members is
 * called.
 */
public class FileTypeListener {
}
