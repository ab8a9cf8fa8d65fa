package unnamed;

/**
 * Stand-in for the ZFile file-manager library's the file operations of the picker: rename, copy, move, delete (ZFileOperateListener); the library, repackaged as
 * {@code com.starbaba.base_clean.z_file}, is not served. Only held by {@link ZFileManageHelp}; none of its members is
 * called.
 */
public class FileOperateListener {
}
