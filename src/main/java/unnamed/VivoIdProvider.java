/*
 * Looks up device identifiers from a content provider by building a URI from a type code and, for
 * two of the types, the package name. It reads the "value" column of the first row returned. The
 * result is null when the provider returns no cursor or no rows.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * vivo id查询类，通过 IdProvider 查询对应的 id
 */
public class VivoIdProvider {

    private static final String CONTENT_URI = "content://com.vivo.vms.IdProvider/IdentifierId";
    private static final String COLUMN_VALUE = "value";
    private static final String LOG_TAG = "VMS_IDLG_SDK_DB";

    /**
     * Type codes accepted by queryIdentifier. The value 3 is not mapped.
     */
    private static final int TYPE_OAID = 0;
    private static final int TYPE_VAID = 1;
    private static final int TYPE_AAID = 2;
    private static final int TYPE_OAID_STATUS = 4;

    private static final String KEY_OAID = "OAID";
    private static final String KEY_VAID = "VAID";
    private static final String KEY_AAID = "AAID";
    private static final String KEY_OAID_STATUS = "OAIDSTATUS";


    private Context mContext;

    public VivoIdProvider(Context context) {
        mContext = context;

    }


    public String queryIdentifier(int type, String pkgName) {
        Uri uri;
        String result = null;
        switch (type) {
            case TYPE_OAID:
                uri = Uri.parse(CONTENT_URI + "/" + KEY_OAID);
                break;
            case TYPE_VAID:
                uri = Uri.parse(CONTENT_URI + "/" + KEY_VAID + "_" + pkgName);
                break;
            case TYPE_AAID:
                uri = Uri.parse(CONTENT_URI + "/" + KEY_AAID + "_" + pkgName);
                break;
            case TYPE_OAID_STATUS:
                uri = Uri.parse(CONTENT_URI + "/" + KEY_OAID_STATUS);
                break;
            default:
                uri = null;
                break;
        }
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor idCursor = contentResolver.query(uri, null, null, null, null);
        if (idCursor != null) {
            // Only the first row is read. The cursor is closed before returning, whether or not a
            // row was found.
            if (idCursor.moveToNext()) {
                int columnIndex = idCursor.getColumnIndex(COLUMN_VALUE);
                result = idCursor.getString(columnIndex);
            }

            idCursor.close();
            return result;
        }
        // A null cursor is only logged at debug level, and the caller gets null.
        Log.d(LOG_TAG, "return cursor is null,return");
        return result;

    }



}
