/*
 * A coroutine body that has two modes, chosen by which constructor built it. Kind 1 builds a PDF
 * of the fragment's chat and returns the result of the chosen exporter, or null if an exception
 * was thrown. Kind 0 takes a file name: a non-null one shows a "saved" snackbar with an action to
 * open a folder, and null shows a failure toast. create makes a fresh instance of the same kind,
 * and invoke runs it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import com.google.android.material.snackbar.Snackbar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class PdfExportAction extends SuspendLambdaBody implements Function2 {
    public final byte kind;
    public final ChatFragment fragment;
    public final String fileName;

    /**
     * Passing the fragment first selects kind 1, the export step.
     */
    public PdfExportAction(ChatFragment chatFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.fragment = chatFragment;
        this.fileName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.kind) {
            case 0:
                ((PdfExportAction) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
                // Kind 0 runs its body and returns Unit, discarding the body's result.
                return Unit.INSTANCE;
            default:
                // Kind 1 passes on the body's result.
                return ((PdfExportAction) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.kind) {
            case 0:
                // Swapping the argument order picks the constructor that sets the same kind, so
                // the copy behaves like this instance.
                return new PdfExportAction(this.fileName, this.fragment, continuation);
            default:
                return new PdfExportAction(this.fragment, this.fileName, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                String str = this.fileName;
                ChatFragment chatFragment = this.fragment;
                // A null fileName stands for a failed export.
                if (str != null) {
                    View R = chatFragment.requireView();
                    Context context = R.getContext();
                    try {
                        StrictMode.class.getMethod("disableDeathOnFileUriExposure", null).invoke(null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The folder is a fixed subfolder of the public Downloads directory. It is not
                    // derived from fileName.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "oxproxion");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri parse = Uri.parse("file://" + file.getAbsolutePath());
                    parse.getClass();
                    intent.setDataAndType(parse, "resource/folder");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The chooser lets the user pick which app opens the folder, using the
                    // "resource/folder" type set above.
                    final Intent createChooser = Intent.createChooser(intent, "Open Folder");
                    Snackbar f = Snackbar.make(R, "PDF saved to Downloads", Snackbar.LENGTH_LONG);
                    f.setAction("Open Folder", new IntentClickListener(context, createChooser, (byte) 1));
                    f.show();
                } else {
                    ToastUtils.show(0, chatFragment, "PDF Failed");
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                String str2 = null;
                try {
                    // Reads a snapshot of the current messages, and an unset value is treated as
                    // an empty list.
                    List list = (List) this.fragment.getViewModel().messages.getValue();
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    LinkedHashMap map = new LinkedHashMap();
                    int i4 = 0;
                    for (Object obj3 : list) {
                        int i5 = i4 + 1;
                        // Guards against the index wrapping negative after Integer.MAX_VALUE
                        // items.
                        if (i4 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ChatMessage2 chatMessage = (ChatMessage2) obj3;
                        String str3 = chatMessage.role;
                        String str4 = chatMessage.imageUrl;
                        // Only assistant messages with a non-empty imageUrl enter the map, keyed
                        // by their position in the list. For example, assistant images at
                        // positions 0 and 2 give {0: url0, 2: url2}, in that order.
                        if (Intrinsics.areEqual(str3, "assistant") && str4 != null && str4.length() != 0) {
                            map.put(new Integer(i4), str4);
                        }
                        i4 = i5;
                    }
                    // The export format is chosen in this order: image PDF if any assistant image
                    // exists, else the message PDF if shouldExportMessages, else a transcript of
                    // the conversation text.
                    if (!map.isEmpty()) {
                        ChatExporter chatExporter = this.fragment.pdfGenerator;
                        if (chatExporter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfGenerator");
                            throw null;
                        }
                        str2 = chatExporter.exportChatPdfWithImages(this.fragment.requireContext(), list, this.fileName, map);
                    } else if (this.fragment.getViewModel().shouldExportMessages()) {
                        ChatExporter chatExporter2 = this.fragment.pdfGenerator;
                        if (chatExporter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfGenerator");
                            throw null;
                        }
                        // The context is not used here, but requireContext still throws if the
                        // fragment is detached. The catch below then turns that into a null
                        // result.
                        this.fragment.requireContext();
                        str2 = chatExporter2.exportChatPdf(this.fileName, list);
                    } else {
                        String L = this.fragment.getViewModel().getConversationText();
                        ChatExporter chatExporter3 = this.fragment.pdfGenerator;
                        if (chatExporter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfGenerator");
                            throw null;
                        }
                        str2 = chatExporter3.exportTranscriptPdf(this.fragment.requireContext(), L, this.fileName);
                    }
                } catch (Exception unused) {
                }
                // Returns null if any step threw, including an uninitialized pdfGenerator or a
                // detached fragment.
                return str2;
        }
    }

    /**
     * Passing the String first selects kind 0, the step that reports the result.
     */
    public PdfExportAction(String str, ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.fileName = str;
        this.fragment = chatFragment;
    }
}
