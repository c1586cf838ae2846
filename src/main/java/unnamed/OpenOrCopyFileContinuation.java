/*
 * Runs one of two file tasks inside a folder whose tree URI is kept in the preference store: type
 * 0 copies a file to another path in that tree, and any other type opens a file with an outside
 * app. The constructors differ only in parameter order, and each fixes the type; create rebuilds
 * the same kind of task on a new continuation, and invoke runs it at once. Both branches split
 * paths on '/', walk from the tree root with findChildByName, and report results as message
 * strings, turning caught exceptions into error text.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class OpenOrCopyFileContinuation extends SuspendLambda implements Function2 {
   /**
    * Set only by the constructors: 0 copies, any other value opens.
    */
   public final byte type;
   public final String sourcePath;
   // Destination path when copying, MIME type (may be null) when opening.
   public final String path;
   /**
    * Supplies the context used for the content resolver and for starting activities, and the
    * preference store that holds the folder URI.
    */
   public final AppContext target;

   /**
    * Builds the open task, type 1; path is the MIME type to use, or null to take it from the file.
    */
   public OpenOrCopyFileContinuation(String sourcePath, AppContext target, String path, Continuation continuation) {
      super(2, continuation);
      this.type = 1;
      this.sourcePath = sourcePath;
      this.target = target;
      this.path = path;
   }

   /**
    * Builds the copy task, type 0; path is the destination, relative to the folder root like
    * sourcePath.
    */
   public OpenOrCopyFileContinuation(String sourcePath, String path, AppContext target, Continuation continuation) {
      super(2, continuation);
      this.type = 0;
      this.sourcePath = sourcePath;
      this.path = path;
      this.target = target;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      switch (this.type) {
         case 0:
            // Runs the new instance right away and returns its message string.
            return ((OpenOrCopyFileContinuation) this.create(continuation, coroutineScope)).invokeSuspend(unit);
         default:
            return ((OpenOrCopyFileContinuation) this.create(continuation, coroutineScope)).invokeSuspend(unit);
      }
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      switch (this.type) {
         case 0:
            return new OpenOrCopyFileContinuation(this.sourcePath, this.path, this.target, continuation);
         default:
            return new OpenOrCopyFileContinuation(this.sourcePath, this.target, this.path, continuation);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stays the result when the preference store holds no folder URI.
      String message = "Error: Folder permission not granted. Ask the user to grant folder access.";
      String sourcePath = this.sourcePath;
      String path = this.path;
      AppContext target = this.target;
      // Counts destination directory parts in the copy branch and path directory parts in the open
      // branch.
      int index = 0;
      switch (this.type) {
         case 0:
            ResultKt.throwOnFailure(result);
            // The test is on substrings, not on path parts, so a name like 'a..b.txt' is rejected
            // too.
            if (!StringsKt.contains(sourcePath, "\\", false) && !StringsKt.contains(sourcePath, "..", false) && !StringsKt.contains(path, "\\", false) && !StringsKt.contains(path, "..", false)) {
               String folderUri = target.prefStore.getString();
               if (folderUri != null) {
                  try {
                     Context applicationContext = target.context.getApplicationContext();
                     Uri uri = Uri.parse(folderUri);
                     // The destination starts at the tree root, and the source walk starts from
                     // that same root.
                     ChatExporter destinationDir = ChatExporter.fromTreeUri(applicationContext, uri);
                     List sourceParts = StringUtils.split(sourcePath, new String[]{"/"});
                     // For 'docs/a/b.txt' the walk enters 'docs' and then 'a', and 'b.txt' is
                     // looked up in 'a'; blank directory parts are skipped.
                     String sourceName = (String) CollectionsKt.last(sourceParts);
                     int sourceDirCount = sourceParts.size() - 1;
                     ChatExporter sourceDir = destinationDir;

                     for (int i = 0; i < sourceDirCount; ++i) {
                        String part = (String) sourceParts.get(i);
                        if (!StringsKt.isBlank(part)) {
                           sourceDir = sourceDir.findChildByName(part);
                           // The source side never creates folders; a missing part or a file in a
                           // directory's place ends the copy with this message.
                           if (sourceDir == null || !sourceDir.isDirectory()) {
                              return "Error: Source directory '" + part + "' not found in path '" + sourcePath + "'.";
                           }
                        }
                     }

                     ChatExporter source = sourceDir.findChildByName(sourceName);
                     // A directory with the source's name counts as not found.
                     if (source == null || !source.isFile()) {
                        return "Error: Source file '" + sourcePath + "' not found.";
                     }

                     List destinationParts = StringUtils.split(path, new String[]{"/"});
                     String destinationName = (String) CollectionsKt.last(destinationParts);
                     // A one-part destination goes straight into the tree root.
                     if (destinationParts.size() > 1) {
                        int destinationDirCount = destinationParts.size() - 1;

                        for (; index < destinationDirCount; ++index) {
                           String part = (String) destinationParts.get(index);
                           if (!StringsKt.isBlank(part)) {
                              // Missing destination directories are created one level at a time;
                              // an existing entry that is not a directory stops the copy.
                              ChatExporter child = destinationDir.findChildByName(part);
                              if (child == null) {
                                 Context owner = (Context) destinationDir.owner;
                                 Uri parentUri = (Uri) destinationDir.payload;
                                 Uri createdUri = null;
                                 try {
                                    // An exception here is swallowed and treated like a null URI,
                                    // so it ends in the could-not-create message rather than the
                                    // outer catch.
                                    createdUri = DocumentsContract.createDocument(owner.getContentResolver(), parentUri, "vnd.android.document/directory", part);
                                 } catch (Exception ignored) {
                                 }
                                 if (createdUri != null) {
                                    // The new directory is wrapped with the same owner, so the
                                    // next part is looked up and created inside it.
                                    child = new ChatExporter(owner, createdUri, (byte) 15);
                                 } else {
                                    child = null;
                                 }
                                 if (child == null) {
                                    return "Error: Could not create destination directory '" + part + "'.";
                                 }
                              } else if (!child.isDirectory()) {
                                 return "Error: Destination path component '" + part + "' exists but is not a directory.";
                              }
                              destinationDir = child;
                           }
                        }
                     }

                     ChatExporter existing = destinationDir.findChildByName(destinationName);
                     // Only a clashing file leads to a new name from uniqueName; a clashing
                     // directory keeps the requested name.
                     if (existing != null && existing.isFile()) {
                        destinationName = AppContext.uniqueName(destinationDir, destinationName);
                     }

                     // The copy keeps the source's MIME type, or uses a generic binary type when
                     // the source reports none.
                     String mimeType = source.getMimeTypeOrNull();
                     if (mimeType == null) {
                        mimeType = "application/octet-stream";
                     }

                     Context owner = (Context) destinationDir.owner;
                     Uri parentUri = (Uri) destinationDir.payload;
                     Uri createdUri = null;
                     try {
                        // Failures are swallowed here too and become the failed-to-create message,
                        // which names the possibly changed file name.
                        createdUri = DocumentsContract.createDocument(owner.getContentResolver(), parentUri, mimeType, destinationName);
                     } catch (Exception ignored) {
                     }
                     ChatExporter destination;
                     if (createdUri != null) {
                        destination = new ChatExporter(owner, createdUri, (byte) 15);
                     } else {
                        destination = null;
                     }
                     if (destination == null) {
                        return "Error: Failed to create destination file '" + destinationName + "'.";
                     }

                     // Both streams come from the application context's content resolver; a null
                     // input stream throws, and the outer catch turns that into an error message.
                     InputStream input = applicationContext.getContentResolver().openInputStream((Uri) source.payload);
                     if (input == null) {
                        throw new Exception("Failed to open streams for copy operation.");
                     }

                     Long copied;
                     // On failure each stream is handed to closeFinally with the throwable before
                     // it is rethrown; on success output closes before input. A null output stream
                     // leaves copied null.
                     try {
                        OutputStream output = applicationContext.getContentResolver().openOutputStream((Uri) destination.payload);
                        if (output != null) {
                           try {
                              copied = OptionKeys.copyTo(input, output);
                           } catch (Throwable t) {
                              CloseableUtils.closeFinally(output, t);
                              throw t;
                           }
                           output.close();
                        } else {
                           copied = null;
                        }
                     } catch (Throwable t) {
                        CloseableUtils.closeFinally(input, t);
                        throw t;
                     }
                     input.close();

                     // A null count comes only from a null output stream; this throw lands in the
                     // outer catch.
                     if (copied == null) {
                        throw new Exception("Failed to open streams for copy operation.");
                     }

                     String copiedTo;
                     // The reported path keeps the given directory parts, blank ones included,
                     // with the final name, which differs from the request when uniqueName renamed
                     // it.
                     if (destinationParts.size() > 1) {
                        copiedTo = CollectionUtils.joinToString(CollectionsKt.dropLast(destinationParts, 1), "/", null, null, null, 62) + "/" + destinationName;
                     } else {
                        copiedTo = destinationName;
                     }

                     return "Successfully copied '" + sourcePath + "' to '" + copiedTo + "'.";
                  } catch (Exception e) {
                     // Logged with the stack trace; the caller only gets the exception's message.
                     Log.e("CopyFile", "Error copying file", e);
                     message = FileUtils.concat("Error copying file: ", e.getMessage());
                  }
               }
            } else {
               message = "Error: Invalid paths. Backslashes and parent directories (..) are not allowed.";
            }

            return message;
         default:
            ResultKt.throwOnFailure(result);
            // Only sourcePath is checked, since path holds a MIME type in this branch.
            if (!StringsKt.contains(sourcePath, "\\", false) && !StringsKt.contains(sourcePath, "..", false)) {
               String folderUri = target.prefStore.getString();
               if (folderUri != null) {
                  try {
                     Context applicationContext = target.context.getApplicationContext();
                     Uri uri = Uri.parse(folderUri);
                     ChatExporter dir = ChatExporter.fromTreeUri(applicationContext, uri);
                     List parts = StringUtils.split(sourcePath, new String[]{"/"});
                     String fileName = (String) CollectionsKt.last(parts);
                     int dirCount = parts.size() - 1;

                     for (; index < dirCount; ++index) {
                        String part = (String) parts.get(index);
                        if (!StringsKt.isBlank(part)) {
                           dir = dir.findChildByName(part);
                           // Walks like the copy branch: each non-blank directory part must exist
                           // and be a directory.
                           if (dir == null || !dir.isDirectory()) {
                              return "Error: Directory '" + part + "' not found in path.";
                           }
                        }
                     }

                     ChatExporter file = dir.findChildByName(fileName);
                     // A missing entry and an entry that is not a file get different messages.
                     if (file == null) {
                        message = "Error: File '" + sourcePath + "' not found.";
                     } else if (!file.isFile()) {
                        message = "Error: '" + sourcePath + "' is not a file.";
                     } else {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Uri fileUri = (Uri) file.payload;
                        String mimeType = path;
                        if (mimeType == null) {
                           mimeType = file.getMimeTypeOrNull();
                           if (mimeType == null) {
                              mimeType = "*/*";
                           }
                        }

                        intent.setDataAndType(fileUri, mimeType);
                        // The viewer gets read access to the URI. A new task is required when
                        // starting from a non-activity context.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // resolveActivity checks that some app handles the intent before
                        // startActivity is called.
                        if (intent.resolveActivity(applicationContext.getPackageManager()) != null) {
                           applicationContext.startActivity(intent);
                           // Reports that the viewer was started, not that the file was opened.
                           message = "Opening '" + sourcePath + "'...";
                        } else {
                           message = "Error: No app found to open this file type.";
                        }
                     }
                  } catch (Exception e) {
                     // Unlike the copy branch, this error is not logged.
                     message = FileUtils.concat("Error opening file: ", e.getMessage());
                  }
               }
            } else {
               message = "Error: Invalid filepath. Backslashes and parent directories (..) are not allowed.";
            }

            return message;
      }
   }
}
