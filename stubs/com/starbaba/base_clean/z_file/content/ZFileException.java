package com.starbaba.base_clean.z_file.content;

/** Stand-in for the ZFile file-manager library's exception (not served): a misuse of the library. */
public class ZFileException extends RuntimeException {
    public ZFileException(String message) {
        super(message);
    }
}
