package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * A document in the granted folder tree as the renamed files name it (ChatExporter's kind 15):
 * d = its context, e = its URI, s = from a tree URI, q = the child of a name, A = is a directory,
 * B = is a file.
 */
public final class mz0 extends ChatExporter {
    public final Context d;
    public final Uri e;

    public mz0(Context context, Uri uri) {
        super(context, uri, (byte) 15);
        this.d = context;
        this.e = uri;
    }

    public static mz0 s(Context context, Uri treeUri) {
        ChatExporter root = ChatExporter.fromTreeUri(context, treeUri);
        return root == null ? null : new mz0(context, (Uri) root.payload);
    }

    public final mz0 q(String name) {
        ChatExporter child = findChildByName(name);
        return child == null ? null : new mz0(d, (Uri) child.payload);
    }

    public final boolean A() {
        return isDirectory();
    }

    public final boolean B() {
        return isFile();
    }
}
