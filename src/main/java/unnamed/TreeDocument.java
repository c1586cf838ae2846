/*
 * Wraps a document of a granted folder tree as a ChatExporter of kind 15, keeping context and uri
 * so that lookups can return new TreeDocuments. fromTree and findChild delegate to ChatExporter,
 * rewrap the found document's payload as its Uri, and return null when nothing is found. isFolder
 * and isRegularFile forward to isDirectory and isFile.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * A document in the granted folder tree (ChatExporter's kind 15): context and uri locate it,
 * fromTree = from a tree URI, findChild = the child of a name, isFolder = is a directory,
 * isRegularFile = is a file.
 */
public final class TreeDocument extends ChatExporter {
    public final Context context;
    public final Uri uri;

    public TreeDocument(Context context, Uri uri) {
        super(context, uri, (byte) 15);
        this.context = context;
        this.uri = uri;
    }

    public static TreeDocument fromTree(Context context, Uri treeUri) {
        ChatExporter root = ChatExporter.fromTreeUri(context, treeUri);
        // The root's payload is cast to Uri, so it must hold one.
        return root == null ? null : new TreeDocument(context, (Uri) root.payload);
    }

    public final TreeDocument findChild(String name) {
        ChatExporter child = findChildByName(name);
        return child == null ? null : new TreeDocument(context, (Uri) child.payload);
    }

    public final boolean isFolder() {
        return isDirectory();
    }

    public final boolean isRegularFile() {
        return isFile();
    }
}
