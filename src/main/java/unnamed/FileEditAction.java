/*
 * Runs one of three suspendable actions for an AppContext, chosen by the kind byte fixed at
 * construction. Kind 0 overwrites an existing file under the granted document-tree folder and
 * returns a result message string. Kind 1 saves a new named file with an inferred MIME type and
 * reports through the plugin's status LiveData. Kind 2 enqueues a ValueUpdate. The coroutine
 * machinery calls invoke, which uses create to build a fresh copy bound to the given continuation
 * and then runs invokeSuspend on that copy; mode and content are typed per kind and cast back on
 * use.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class FileEditAction extends SuspendLambdaBase implements Function2 {
   /**
    * Selects the branch in create, invoke and invokeSuspend: 0, 1, or any other value, which the
    * constructors only ever set to 2.
    */
   public final byte kind;
   public final String path;
   /**
    * Holds a String for kinds 0 and 1 and a SharedValue for kind 2; the Serializable type lets one
    * field hold both.
    */
   public final Serializable mode;
   public final AppContext plugin;
   /**
    * Holds String text for kinds 0 and 1 and a List for kind 2.
    */
   public final Object content;

   /**
    * Kinds 0 and 1 take the same argument types and differ only in order (plugin before or after
    * mode), so swapping those arguments selects the other action. For kind 0, path is the
    * slash-separated path of an existing file and content is the new text.
    */
   public FileEditAction(String path, AppContext plugin, String mode, String content, Continuation completion){
      super(2, completion);

      this.kind = (byte)0;
      this.path = path;
      this.plugin = plugin;
      this.mode = mode;
      this.content = content;
   }
   /**
    * For kind 1, path is the base file name, mode supplies the extension and content is the file
    * body, which may be wrapped in a Markdown code fence.
    */
   public FileEditAction(String path, String mode, AppContext plugin, String content, Continuation completion){
      super(2, completion);

      this.kind = (byte)1;
      this.path = path;
      this.mode = mode;
      this.plugin = plugin;
      this.content = content;
   }
   /**
    * Kind 2: mode holds a SharedValue and content holds a List.
    */
   public FileEditAction(AppContext plugin, String path, SharedValue mode, List content, Continuation completion){
      super(2, completion);

      this.kind = (byte)2;
      this.plugin = plugin;
      this.path = path;
      this.mode = mode;
      this.content = content;
   }

   /**
    * Ignores value and copies kind, path, plugin, mode and content into a new instance tied to
    * completion, so each run has its own continuation state; the default branch rebuilds kind 2.
    */
   @Override
   public final Continuation create(Continuation completion, Object value){
      byte kind = this.kind;
      Object content = this.content;
      Serializable mode = this.mode;

      switch(kind){
         case 0:{
            String modeText = (String)mode;
            String contentText = (String)content;

            return new FileEditAction(this.path, this.plugin, modeText, contentText, completion);
         }
         case 1:{
            String modeText = (String)mode;
            String contentText = (String)content;

            return new FileEditAction(this.path, modeText, this.plugin, contentText, completion);
         }
         default:{
            SharedValue value2 = (SharedValue)mode;
            List values = (List)content;

            return new FileEditAction(this.plugin, this.path, value2, values, completion);
         }
      }
   }

   /**
    * Builds a fresh copy through create and starts it with Unit as the initial result. Kind 0
    * returns whatever invokeSuspend returns (its message string), while the other kinds return
    * Unit regardless.
    */
   @Override
   public final Object invoke(Object scope, Object continuation){
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      Continuation completion = (Continuation)continuation;
      switch(kind){
         case 0:{
            Object action = this.create(completion, coroutineScope);
            return ((FileEditAction) action).invokeSuspend(unit);
         }
         case 1:{
            Object action = this.create(completion, coroutineScope);
            ((FileEditAction) action).invokeSuspend(unit);
            return unit;
         }
         default:{
            Object action = this.create(completion, coroutineScope);
            ((FileEditAction) action).invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result){
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object content = this.content;
      Serializable mode = this.mode;
      String path = this.path;
      AppContext plugin = this.plugin;

      switch(kind){
         case 0:{
            String message;
            // A failure carried by the resumed result is rethrown before any file work starts.
            ResultKt.throwOnFailure(result);
            // Any path containing a backslash or '..' is rejected before storage is touched; for
            // example, 'docs/../x.txt' yields the invalid-path message.
            if(!StringsKt.contains(path, "\\", false) && !StringsKt.contains(path, "..", false)){
               String folderUri = plugin.storage.getGrantedFolderUri();
               // Nothing is opened when plugin.storage holds no granted tree URI.
               if(folderUri == null){
                  message = "Error: Folder permission not granted.";
               } else{
                  try{
                     Context context = plugin.context.getApplicationContext();
                     Uri treeUri = Uri.parse(folderUri);
                     treeUri.getClass();
                     // The walk starts at the root of the granted tree, resolved with the
                     // application context.
                     ChatExporter file = ChatExporter.fromTreeUri(context, treeUri);
                     // Splitting 'src/app/Main.kt' gives [src, app, Main.kt]. The last element is
                     // the file name, and the earlier ones are directories walked from the tree
                     // root.
                     List segments = StringUtils.split(path, new String[] { "/" });
                     String fileName = (String)CollectionsKt.last(segments);
                     int segmentCount = segments.size();
                     // Walk every directory segment before the file name
                     for(int index = 0; index < segmentCount - 1; index += 1){
                        String segment = (String)segments.get(index);
                        // Blank segments, such as those from a leading slash or 'a//b', are
                        // skipped rather than looked up.
                        if(!StringsKt.isBlank(segment)){
                           file = file.findChildByName(segment);
                           // The walk stops at the first segment that is missing or is not a
                           // directory, and returns its message at once.
                           if(file == null || !file.isDirectory()){
                              message = "Error: Directory '" + segment + "' not found in path.";
                              return message;
                           }
                        }
                     }

                     // Only an existing regular file is edited; this branch never creates one, and
                     // its message refers callers to 'make_file' instead.
                     file = file.findChildByName(fileName);
                     if(file == null || !file.isFile()){
                        return "Error: File '" + path + "' does not exist. Use 'make_file' to create new files.";
                     }

                     if((String)mode == null){
                        file.getMimeTypeOrNull();
                     }

                     // The stream is opened in "wt" mode on the file's URI, so a shorter text
                     // leaves none of the old bytes behind. A null stream is reported as a message.
                     OutputStream stream = context.getContentResolver().openOutputStream((Uri)file.payload, "wt");
                     if(stream == null){
                        return "Error: Could not open file for writing.";
                     }

                     // If the write fails, CloseableUtils.closeFinally receives the stream and the
                     // cause before the rethrow, and the outer catch turns an Exception into an
                     // error message. On success the stream is closed after the flush.
                     try{
                        String text = (String)content;
                        // The text is always encoded as UTF-8, whatever encoding the existing file
                        // used.
                        byte[] bytes = text.getBytes(Charsets.UTF_8);

                        bytes.getClass();
                        stream.write(bytes);
                        stream.flush();
                     } catch(Throwable e){
                        CloseableUtils.closeFinally(stream, e);
                        throw e;
                     }
                     stream.close();

                     message = "File '" + path + "' successfully updated.";
                  } catch(Exception ex){
                     Log.e("EditFile", "Error editing file", ex);
                     message = ToastUtils.concatMessage("Error editing file: ", ex.getMessage());
                  }
               }
            } else{
               message = "Error: Invalid filepath. Backslashes and parent directories (..) are not allowed.";
            }

            return message;
         }
         case 1:{
            // Every outcome of kind 1 is reported through this LiveData with postValue, which may
            // be called off the main thread; invokeSuspend itself returns Unit.
            MutableLiveData statusSource = plugin.statusMessage;

            ResultKt.throwOnFailure(result);
            try{
               // Trims the name and replaces each of \ / : * ? " < > | with an underscore; for
               // example, '  my:file? ' becomes 'my_file_'.
               String trimmedName = StringsKt.trim(path).toString();
               Pattern invalidChars = Pattern.compile("[\\\\/:*?\"<>|]");
               invalidChars.getClass();
               trimmedName.getClass();
               String safeName = invalidChars.matcher(trimmedName).replaceAll("_");
               safeName.getClass();
               // The extension comes from StringUtils.substringAfterLast on '.' of the trimmed
               // mode; for example, ' main.KT ' gives 'KT'.
               String extension = StringUtils.substringAfterLast(StringsKt.trim((String)mode).toString(), ".");
               // Both the cleaned name and the extension must be non-empty, so a name of only
               // spaces fails here, and nothing is saved.
               if(safeName.length() != 0 && extension.length() != 0){

                  String rawContent = (String)content;
                  // Strip a surrounding Markdown code fence
                  Pattern codeFence = Pattern.compile("^```[a-zA-Z0-9]*\\n?|\\n?```$");
                  codeFence.getClass();
                  // Without MULTILINE, ^ and $ match only at the ends of the whole text, so only a
                  // leading fence line and a trailing fence are removed. For example,
                  // '```kotlin\nval x = 1\n```' leaves 'val x = 1', and fences in the middle
                  // remain.
                  String stripped = codeFence.matcher(rawContent).replaceAll("");

                  stripped.getClass();
                  String body = StringsKt.trim(stripped).toString();
                  // The saved name keeps the extension's original case, so 'main' with 'KT' gives
                  // 'main.KT'; only the MIME lookup uses the lowercased form.
                  String fullName = safeName + "." + extension;
                  String lowerExtension = extension.toLowerCase(Locale.ROOT);
                  lowerExtension.getClass();

                  // Any extension not matched below keeps this default.
                  String mimeType = "text/plain";
                  // Each case compares the hash first and then confirms with equals, so a hash
                  // collision with an unlisted extension still leaves text/plain. For example,
                  // 'KT' lowercases to 'kt' and selects text/x-kotlin, while 'exe' matches no
                  // case.
                  switch(lowerExtension.hashCode()){
                     case -1125574399: {
                        if(lowerExtension.equals("kotlin")){
                           mimeType = "text/x-kotlin";
                        }
                        break;
                     }
                     case -973197092: {
                        if(lowerExtension.equals("python")){
                           mimeType = "text/x-python";
                        }
                        break;
                     }
                     case 99: {
                        if(lowerExtension.equals("c")){
                           mimeType = "text/x-c";
                        }
                        break;
                     }
                     case 104: {
                        if(lowerExtension.equals("h")){
                           mimeType = "text/x-c";
                        }
                        break;
                     }
                     case 3184: {
                        if(lowerExtension.equals("cs")){
                           mimeType = "text/x-csharp";
                        }
                        break;
                     }
                     case 3304: {
                        if(lowerExtension.equals("go")){
                           mimeType = "text/x-go";
                        }
                        break;
                     }
                     case 3401: {
                        if(lowerExtension.equals("js")){
                           mimeType = "application/javascript";
                        }
                        break;
                     }
                     case 3433: {
                        if(lowerExtension.equals("kt")){
                           mimeType = "text/x-kotlin";
                        }
                        break;
                     }
                     case 3479: {
                        if(lowerExtension.equals("md")){
                           mimeType = "text/markdown";
                        }
                        break;
                     }
                     case 3593: {
                        if(lowerExtension.equals("py")){
                           mimeType = "text/x-python";
                        }
                        break;
                     }
                     case 3632: {
                        if(lowerExtension.equals("rb")){
                           mimeType = "text/x-ruby";
                        }
                        break;
                     }
                     case 3649: {
                        if(lowerExtension.equals("rs")){
                           mimeType = "text/x-rust";
                        }
                        break;
                     }
                     case 3669: {
                        if(lowerExtension.equals("sh")){
                           mimeType = "application/x-sh";
                        }
                        break;
                     }
                     case 98723: {
                        if(lowerExtension.equals("cpp")){
                           mimeType = "text/x-c";
                        }
                        break;
                     }
                     case 98819: {
                        if(lowerExtension.equals("css")){
                           mimeType = "text/css";
                        }
                        break;
                     }
                     case 98822: {
                        if(lowerExtension.equals("csv")){
                           mimeType = "text/csv";
                        }
                        break;
                     }
                     case 103528: {
                        if(lowerExtension.equals("hpp")){
                           mimeType = "text/x-c";
                        }
                        break;
                     }
                     case 103649: {
                        if(lowerExtension.equals("htm")){
                           mimeType = "text/html";
                        }
                        break;
                     }
                     case 110968: {
                        if(lowerExtension.equals("php")){
                           mimeType = "application/x-php";
                        }
                        break;
                     }
                     case 114126: {
                        if(lowerExtension.equals("sql")){
                           mimeType = "application/sql";
                        }
                        break;
                     }
                     case 115312: {
                        if(lowerExtension.equals("txt")){
                           mimeType = "text/plain";
                        }
                        break;
                     }
                     case 118807: {
                        if(lowerExtension.equals("xml")){
                           mimeType = "application/xml";
                        }
                        break;
                     }
                     case 119768: {
                        if(lowerExtension.equals("yml")){
                           mimeType = "application/x-yaml";
                        }
                        break;
                     }
                     case 3016404: {
                        if(lowerExtension.equals("bash")){
                           mimeType = "application/x-sh";
                        }
                        break;
                     }
                     case 3213227: {
                        if(lowerExtension.equals("html")){
                           mimeType = "text/html";
                        }
                        break;
                     }
                     case 3254818: {
                        if(lowerExtension.equals("java")){
                           mimeType = "text/x-java-source";
                        }
                        break;
                     }
                     case 3271912: {
                        if(lowerExtension.equals("json")){
                           mimeType = "application/json";
                        }
                        break;
                     }
                     case 3511770: {
                        if(lowerExtension.equals("ruby")){
                           mimeType = "text/x-ruby";
                        }
                        break;
                     }
                     case 3512292: {
                        if(lowerExtension.equals("rust")){
                           mimeType = "text/x-rust";
                        }
                        break;
                     }
                     case 3701415: {
                        if(!lowerExtension.equals("yaml")){
                           break;
                        }

                        mimeType = "application/x-yaml";
                        break;
                     }
                     case 109854227: {
                        if(lowerExtension.equals("swift")){
                           mimeType = "text/x-swift";
                        }
                        break;
                     }
                     case 188995949: {
                        if(lowerExtension.equals("javascript")){
                           mimeType = "application/javascript";
                        }
                        break;
                     }
                     case 246938863: {
                        if(!lowerExtension.equals("markdown")){
                           break;
                        }

                        mimeType = "text/markdown";
                        break;
                     }
                     default: {
                        break;
                     }
                  }

                  ChatMessage2 defaultMessage = AppContext.DEFAULT_MESSAGE;
                  // Saving is delegated to plugin.saveFile. The success status is posted only
                  // after saveFile returns, so an exception from it lands in the catch below.
                  plugin.saveFile(fullName, body, mimeType);
                  StatusMessage savedStatus = new StatusMessage("✅ Saved: " + fullName);
                  statusSource.postValue(savedStatus);
                  return unit;
               }

               StatusMessage missingStatus = new StatusMessage("❌ File name and extension required");
               statusSource.postValue(missingStatus);
               return unit;
            } catch(Exception ex){
               StatusMessage failedStatus = new StatusMessage(ToastUtils.concatMessage("❌ Save failed: ", ex.getMessage()));
               statusSource.postValue(failedStatus);
            }

            return unit;
         }
         default:
            ResultKt.throwOnFailure(result);
            SharedValue value = (SharedValue)mode;
            List values = (List)content;

            // Kind 2 does no I/O itself: it wraps path, the SharedValue and the list into a
            // ValueUpdate and hands that to plugin.enqueue.
            ValueUpdate update = new ValueUpdate(path, value, values);
            ChatMessage2 defaultMessage = AppContext.DEFAULT_MESSAGE;
            plugin.enqueue(update);
            return unit;
      }
   }
}
