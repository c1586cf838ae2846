/*
 * Immutable value holding a file name, content text and size, compared and hashed field by field,
 * so two instances with the same three values behave as one in sets or as map keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AttachedFile {

    public final String fileName;

    public final String content;

    public final long size;

    /**
     * Arguments come in the order size, name, content; str.getClass() fails fast with a
     * NullPointerException when the name is null, while a null content is accepted.
     */
    public AttachedFile(long size, String str, String str2) {
        str.getClass();
        this.fileName = str;
        this.content = str2;
        this.size = size;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AttachedFile) {
                AttachedFile attachedFile = (AttachedFile) obj;
                if (Intrinsics.areEqual(this.fileName, attachedFile.fileName) && Intrinsics.areEqual(this.content, attachedFile.content) && this.size == attachedFile.size) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hash = HashCodes.mix(this.content, this.fileName.hashCode() * 31, 31);
        return Long.hashCode(this.size) + hash;
    }

    public final String toString() {
        StringBuilder builder = FileUtils.concatBuilder("AttachedFile(fileName=", this.fileName, ", content=", this.content, ", size=");
        builder.append(this.size);
        builder.append(")");
        return builder.toString();
    }
}
