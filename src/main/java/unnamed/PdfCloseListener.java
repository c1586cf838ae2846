/*
 * Closes a PDF renderer, then its file descriptor, then deletes the file if one was given, all
 * when the dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;

public final class PdfCloseListener implements DialogInterface.OnCancelListener {
    public final ParcelFileDescriptor descriptor;
    public final File file;
    public final PdfRenderer renderer;

    public PdfCloseListener(PdfRenderer pdfRenderer, ParcelFileDescriptor parcelFileDescriptor, File file) {
        this.renderer = pdfRenderer;
        this.descriptor = parcelFileDescriptor;
        this.file = file;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        try {
            this.renderer.close();
            this.descriptor.close();
            File file = this.file;
            // The file is optional; a null file means there is nothing on disk to remove.
            if (file != null) {
                file.delete();
            }
        } catch (Throwable th) {
            // Any failure, checked or not, is rethrown as it is, without wrapping, and the steps
            // after it are skipped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Because T is erased, the cast never fails, so a checked exception escapes without a throws
     * clause; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
