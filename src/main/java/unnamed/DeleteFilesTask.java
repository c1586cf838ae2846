package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.List;

// Mode 0 deletes the given workspace files, mode 1 appends the given items to the chat list.
public final class DeleteFilesTask extends gs1 implements ce0 {
    public final byte mode;
    public final List paths;
    public final AppContext viewModel;

    /**
     * The byte picks the branch in g, l and n; l rebuilds the task with the same mode, list and
     * context.
     */
    public DeleteFilesTask(AppContext appContext, List list, Continuation continuation, byte b) {
        super(2, continuation);
        this.mode = b;
        this.viewModel = appContext;
        this.paths = list;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = l32.a;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                // Mode 0 passes on n's result text; mode 1 drops n's result and returns the unit
                // value.
                return ((DeleteFilesTask) l(continuation, coroutineScope)).n(unit);
            default:
                ((DeleteFilesTask) l(continuation, coroutineScope)).n(unit);
                return unit;
        }
    }

    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        switch (this.mode) {
            case 0:
                return new DeleteFilesTask(this.viewModel, this.paths, continuation, (byte) 0);
            default:
                return new DeleteFilesTask(this.viewModel, this.paths, continuation, (byte) 1);
        }
    }

    @Override
    public final Object n(Object obj) {
        String string;
        byte b = this.mode;
        List list = this.paths;
        AppContext appContext = this.viewModel;
        switch (b) {
            case 0:
                ul0.T(obj);
                String str = appContext.workspaceSettings.getPath();
                // Without a stored workspace path, nothing is touched and only this error text is
                // returned.
                if (str == null) {
                    string = "Error: Folder permission not granted. Please grant workspace access first.";
                } else {
                    Context applicationContext = appContext.context.getApplicationContext();
                    Uri parse = Uri.parse(str);
                    mz0 root = mz0.s(applicationContext, parse);
                    if (list.size() > 15) {
                        string = "Error: Too many files (maximum 15 per request).";
                    } else {
                        ArrayList arrayList = new ArrayList();
                        int deletedCount = 0;
                        nextPath:
                        for (String next : (List<String>) list) {
                            // Backslashes, parent references and blank paths are rejected
                            if (!vq1.f0(next, "\\", false) && !vq1.f0(next, "..", false) && !vq1.o0(next)) {
                                Iterable split = vq1.y0(next, new String[]{"/"});
                                ArrayList arrayList2 = new ArrayList();
                                for (Object part : split) {
                                    if (!vq1.o0((String) part)) {
                                        arrayList2.add(part);
                                    }
                                }
                                // If no segment survives the filter, the path is reported invalid
                                // and the loop moves to the next path.
                                if (arrayList2.isEmpty()) {
                                    arrayList.add("\u274c '" + next + "': Invalid path");
                                    continue;
                                }
                                String last = (String) nq.B0(arrayList2);
                                // All segments except the last are directories, and the last is
                                // the file name; e.g. three segments give two directory steps.
                                int dirCount = arrayList2.size() - 1;
                                mz0 currentDir = root;
                                // Walk down every directory segment before the file name
                                for (int j = 0; j < dirCount; j++) {
                                    String str4 = (String) arrayList2.get(j);
                                    currentDir = currentDir.q(str4);
                                    // A missing directory, or an entry that fails this check, ends
                                    // only this path with one error line; the other paths still
                                    // run.
                                    if (currentDir == null || !currentDir.A()) {
                                        arrayList.add("\u274c '" + next + "': Directory '" + str4 + "' not found");
                                        continue nextPath;
                                    }
                                }
                                mz0 file = currentDir.q(last);
                                // Only an entry that passes this check is deleted; otherwise the
                                // path is reported as not found.
                                if (file != null && file.B()) {
                                    boolean z = false;
                                    try {
                                        // A thrown exception and a false return both produce the
                                        // failure line and leave deletedCount unchanged.
                                        z = DocumentsContract.deleteDocument(file.d.getContentResolver(), file.e);
                                    } catch (Exception e) {
                                        // treated as a failed deletion
                                    }
                                    if (z) {
                                        arrayList.add("\u2705 '" + next + "': Successfully deleted");
                                        ld.c(deletedCount);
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
                        // One path publishes its own result line as the status; several publish a
                        // count such as "Deleted 2 of 3 files."
                        if (list.size() == 1) {
                            summary = (String) nq.w0(arrayList);
                        } else {
                            summary = "Deleted " + deletedCount + " of " + list.size() + " files.";
                        }
                        appContext.statusBus.publish(new StatusMessage(summary));
                        // The returned text has one line per input path, in input order, joined
                        // with newlines.
                        string = nq.A0(arrayList, "\n", null, null, null, 62);
                    }
                }
                return string;
            default:
                ul0.T(obj);
                ChatMessage2 chatMessage = AppContext.DEFAULT_MESSAGE;
                LiveValue liveDataSource = appContext.messages;
                List list2 = (List) liveDataSource.d();
                // The current list is copied before appending, so the held list is not changed in
                // place; a null value starts an empty list.
                List arrayList3 = list2 != null ? new ArrayList(list2) : new ArrayList();
                arrayList3.addAll(list);
                liveDataSource.k(arrayList3);
                return l32.a;
        }
    }
}
