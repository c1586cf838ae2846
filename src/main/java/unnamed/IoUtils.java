/*
 * queryString asks the content resolver for a single column of a uri, and the finally block always
 * closes the cursor through closeQuietly, even when it was never opened.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.Closeable;

/** Closing and content-provider look-ups for document files. */
public final class IoUtils {
    private IoUtils() {
    }

    /** One column of the uri's row as text, or null when there is none or the query fails. */
    public static String queryString(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            // When the resolver returns a null cursor, the next line throws NullPointerException;
            // the catch logs it and returns null.
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            // Only the first row is read. An empty result and a SQL null in the column both give
            // null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
