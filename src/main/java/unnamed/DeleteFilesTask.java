/*
 * Kotlin suspend-lambda body whose behaviour is picked by a byte. In mode 0 it resolves each
 * slash-separated path against the workspace tree and deletes regular files through the document
 * provider. It then posts a summary to the status bus and returns one report line per path. In
 * mode 1 it replaces the chat list's LiveData value with a copy that has the given items appended.
 * invoke always builds a fresh instance through doCreate and runs doResume with the unit value.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.List;

// Mode 0 deletes the given workspace files, mode 1 appends the given items to the chat list.
public final class DeleteFilesTask extends SuspendLambdaBody implements Function2 {
    /**
     * 0 selects deletion; any other value takes the default branches that append to the message
     * list.
     */
    public final byte mode;
    /**
     * Relative path strings in mode 0, or items to append in mode 1.
     */
    public final List paths;
    public final AppContext viewModel;

    /**
     * The byte picks the branch in invoke, doCreate and doResume; doCreate rebuilds the task with
     * the same mode, list and context.
     */
    public DeleteFilesTask(AppContext appContext, List list, Continuation continuation, byte b) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.mode = b;
        this.viewModel = appContext;
        this.paths = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                // Mode 0 passes on doResume's result text; mode 1 drops it and returns the unit
                // value.
                return ((DeleteFilesTask) doCreate(continuation, coroutineScope)).doResume(unit);
            default:
                ((DeleteFilesTask) doCreate(continuation, coroutineScope)).doResume(unit);
                return unit;
        }
    }

    @Override
    public final Continuation doCreate(Continuation continuation, Object obj) {
        switch (this.mode) {
            case 0:
                return new DeleteFilesTask(this.viewModel, this.paths, continuation, (byte) 0);
            default:
                return new DeleteFilesTask(this.viewModel, this.paths, continuation, (byte) 1);
        }
    }

    @Override
    public final Object doResume(Object obj) {
        String string;
        byte b = this.mode;
        List list = this.paths;
        AppContext appContext = this.viewModel;
        switch (b) {
            case 0:
                // Rethrows if resumed with a failure result, before any file work starts.
                ResultKt.throwOnFailure(obj);
                String str = appContext.workspaceSettings.getPath();
                // No stored workspace tree: the error text is returned and nothing is posted to
                // the status bus.
                if (str == null) {
                    string = "Error: Folder permission not granted. Please grant workspace access first.";
                } else {
                    Context applicationContext = appContext.context.getApplicationContext();
                    Uri parse = Uri.parse(str);
                    TreeDocument root = TreeDocument.fromTree(applicationContext, parse);
                    // Checked before any deletion, so a request with 16 paths deletes nothing.
                    if (list.size() > 15) {
                        string = "Error: Too many files (maximum 15 per request).";
                    } else {
                        ArrayList arrayList = new ArrayList();
                        int deletedCount = 0;
                        nextPath:
                        for (String next : (List<String>) list) {
                            // Backslashes, parent references and blank paths are rejected
                            if (!StringsKt.contains(next, "\\", false) && !StringsKt.contains(next, "..", false) && !StringsKt.isBlank(next)) {
                                // Splits on "/" and keeps only non-blank segments, so
                                // "docs//notes/a.txt/" yields docs, notes, a.txt: two folders to
                                // walk and the file name a.txt.
                                Iterable split = TextHelpers.split(next, new String[]{"/"});
                                ArrayList arrayList2 = new ArrayList();
                                for (Object part : split) {
                                    if (!StringsKt.isBlank((String) part)) {
                                        arrayList2.add(part);
                                    }
                                }
                                // A path made only of slashes, such as "/", leaves no segments.
                                if (arrayList2.isEmpty()) {
                                    arrayList.add("\u274c '" + next + "': Invalid path");
                                    continue;
                                }
                                String last = (String) CollectionsKt.last(arrayList2);
                                int dirCount = arrayList2.size() - 1;
                                TreeDocument currentDir = root;
                                // Walk down every directory segment before the file name
                                for (int j = 0; j < dirCount; j++) {
                                    String str4 = (String) arrayList2.get(j);
                                    currentDir = currentDir.findChild(str4);
                                    // A segment that names a file and not a folder is reported as
                                    // not found as well.
                                    if (currentDir == null || !currentDir.isFolder()) {
                                        arrayList.add("\u274c '" + next + "': Directory '" + str4 + "' not found");
                                        continue nextPath;
                                    }
                                }
                                TreeDocument file = currentDir.findChild(last);
                                // Only regular files are deleted; a path naming a folder ends up
                                // under File not found.
                                if (file != null && file.isRegularFile()) {
                                    boolean z = false;
                                    try {
                                        // A false return and a thrown exception both leave z false
                                        // and produce the failure line.
                                        z = DocumentsContract.deleteDocument(file.context.getContentResolver(), file.uri);
                                    } catch (Exception e) {
                                        // treated as a failed deletion
                                    }
                                    if (z) {
                                        arrayList.add("\u2705 '" + next + "': Successfully deleted");
                                        StdlibHelpers.boxInt(deletedCount);
                                        deletedCount++;
                                        continue;
                                    }
                                    arrayList.add("\u274c '" + next + "': Delete operation failed");
                                    continue;
                                }
                                arrayList.add("\u274c '" + next + "': File not found");
                                continue;
                            }
                            arrayList.add("\u274c '" + next + "': Invalid or dangerous path");
                        }
                        String summary;
                        // Every path adds exactly one report line, so with a single path the first
                        // line exists and becomes the summary. Otherwise the summary counts
                        // successes, for example "Deleted 2 of 3 files."
                        if (list.size() == 1) {
                            summary = (String) CollectionsKt.first(arrayList);
                        } else {
                            summary = "Deleted " + deletedCount + " of " + list.size() + " files.";
                        }
                        // postValue is LiveData's method for updates made off the main thread.
                        appContext.statusBus.postValue(new StatusMessage(summary));
                        // The report lines joined by newlines become the result that invoke
                        // returns.
                        string = CollectionUtils.joinToString(arrayList, "\n", null, null, null, 62);
                    }
                }
                return string;
            default:
                ResultKt.throwOnFailure(obj);
                ChatMessage2 chatMessage = AppContext.DEFAULT_MESSAGE;
                MutableLiveData liveDataSource = appContext.messages;
                List list2 = (List) liveDataSource.getValue();
                // Copies the current list, or starts empty when it is null, so LiveData receives a
                // new list instance.
                List arrayList3 = list2 != null ? new ArrayList(list2) : new ArrayList();
                arrayList3.addAll(list);
                // setValue has to run on the main thread, unlike the postValue used in mode 0.
                liveDataSource.setValue(arrayList3);
                return Unit.INSTANCE;
        }
    }
}
