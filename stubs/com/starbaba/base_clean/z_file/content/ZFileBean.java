package com.starbaba.base_clean.z_file.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ZFile file-manager library's file bean (the library, repackaged as
 * {@code com.starbaba.base_clean.z_file}, is not served): a picked file's name and path, handed back in the picker's
 * result intent.
 */
public class ZFileBean implements Parcelable {
    private final String fileName;
    private final String filePath;

    public ZFileBean(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    protected ZFileBean(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZFileBean> CREATOR = new Creator<ZFileBean>() {
        @Override
        public ZFileBean createFromParcel(Parcel in) {
            return new ZFileBean(in);
        }

        @Override
        public ZFileBean[] newArray(int size) {
            return new ZFileBean[size];
        }
    };
}
