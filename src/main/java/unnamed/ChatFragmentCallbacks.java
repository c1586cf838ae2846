/*
 * Gathers the chat screen's result handlers in one class. Each instance carries a kind byte, and
 * every callback method switches on it, so one instance serves one purpose. Fragment results
 * launch a save with a title and flag, rewrite one message's content in the shared history, or
 * fill the input box. Activity results handle permission answers, camera and gallery images, a
 * chosen folder, speech text and picked documents. The inset listener drops input focus when the
 * keyboard hides. Image branches read the whole stream, reject more than 12,000,000 bytes, then
 * store the bytes and MIME type on the fragment and show the preview container, while PDF, file
 * and other URI work goes to coroutines.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElementKt;

public final class ChatFragmentCallbacks implements OnResultCallback, FragmentResultCallback, OnApplyWindowInsetsListener {
    /**
     * Picks the branch in each callback. A value with no case of its own falls to the default
     * branch: in onFragmentResult that fills the input box, and in onResult it treats the value as
     * a list of URIs.
     */
    public final byte kind;
    /**
     * The screen whose views, preferences and pending-image fields the branches read and write.
     */
    public final ChatFragment fragment;

    public ChatFragmentCallbacks(ChatFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Handles a bundle sent back by another fragment. Only kind 1 checks requestKey, and the
     * bundle must hold the keys the chosen branch reads.
     */
    @Override
    public final void onFragmentResult(Bundle result, String requestKey) {
        switch (this.kind) {
            case 1: {
                // Under kind 1, any request key other than the save request is ignored.
                if (requestKey.equals("save_chat_request")) {
                    String title = result.getString("chat_title");
                    // A null, empty or whitespace-only title ends the handler without saving; for
                    // example "   " is rejected.
                    if (title != null && !StringsKt.isBlank(title)) {
                        boolean saveAsNew = result.getBoolean("save_as_new", false);
                        AppContext appContext = this.fragment.getAppContext();
                        // The save runs on a scope obtained from the app context, not on the
                        // fragment lifecycle scope that the onResult launches use.
                        Builders.launch(CloseableUtils.scopeOf(appContext), null, null, new SaveChatCoroutine(appContext, saveAsNew, title, null), 3);
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                // Bundle.getInt returns 0 for a missing key, so a bundle with no position targets
                // the first message.
                int position = result.getInt("position");
                String prompt = result.getString("content");
                if (prompt != null) {
                    ChatAdapter adapter = this.fragment.chatAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    }
                    // Edit mode and the position are set on the adapter before the bounds check,
                    // so they are set even when the history is left unchanged.
                    adapter.isEditing = true;
                    adapter.editingPosition = position;

                    AppContext appContext = this.fragment.getAppContext();
                    MutableLiveData historyLiveData = appContext.messages;
                    List history = (List) historyLiveData.getValue();
                    // With 5 messages, positions 0 to 4 are replaced, while 5 or -1 leave the
                    // history as it is. A null history is skipped as well.
                    if (history != null && position >= 0 && position < history.size()) {
                        ChatMessage2 message = (ChatMessage2) history.get(position);
                        // Only the content is replaced, as a JSON primitive of the prompt. Role,
                        // tool calls, tool call id, both reasoning fields and the image URL are
                        // carried over from the old message.
                        ChatMessage2 updated = new ChatMessage2(message.role, JsonElementKt.JsonPrimitive(prompt), message.toolCalls, message.toolCallId, message.reasoning, message.reasoningDetails, message.imageUrl);
                        // A copy is edited and posted, so the list the LiveData already holds is
                        // not changed in place. LiveData.setValue must be called on the main
                        // thread.
                        java.util.ArrayList newHistory = new java.util.ArrayList<>(history);
                        newHistory.set(position, updated);
                        historyLiveData.setValue(newHistory);
                    }
                }
                return;
            }
            default: {
                // A missing prompt key leaves the input untouched.
                String text = result.getString("prompt");
                if (text != null) {
                    EditText editText = this.fragment.chatEditText;
                    // An unset chatEditText throws UninitializedPropertyAccessException instead of
                    // being skipped. Clearing first means the box ends up holding exactly the
                    // prompt.
                    if (editText != null) {
                        editText.getText().clear();
                        TextView textView = this.fragment.chatEditText;
                        if (textView != null) {
                            textView.setText(text);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                        throw null;
                    }
                }
                return;
            }
        }
    }

    /**
     * Handles an activity result or a permission answer. The type of value depends on kind:
     * Boolean for the permission branches, IntentResult for camera, gallery and speech, a nullable
     * Uri for the folder and single-document picks, and a List of Uri for the default branch. A
     * value of another type fails its cast.
     */
    @Override
    public final void onResult(Object value) {
        try {
            switch (this.kind) {
                case 0: {
                    Boolean granted = (Boolean) value;
                    boolean isGranted = granted.booleanValue();
                    // A denial only shows a toast, and voice input is not started.
                    if (isGranted) {
                        this.fragment.startVoiceInput();
                    } else {
                        ToastUtils.show(0, this.fragment, "Microphone permission needed for voice input");
                    }
                    return;
                }
                case 2: {
                    Boolean granted = (Boolean) value;
                    boolean isGranted = granted.booleanValue();
                    // A denial only shows a toast, and the camera is not launched.
                    if (isGranted) {
                        this.fragment.launchCamera();
                    } else {
                        ToastUtils.show(0, this.fragment, "Camera permission needed to take photo");
                    }
                    return;
                }
                case 3: {
                    Boolean granted = (Boolean) value;
                    // No action follows a grant here, so the grant gets its own toast.
                    if (granted.booleanValue()) {
                        String prompt = "Local Network access granted";
                        ToastUtils.show(0, this.fragment, prompt);
                    } else {
                        String message = "Local Network permission is required to talk to local LLMs";
                        ToastUtils.show(1, this.fragment, message);
                    }
                    return;
                }
                case 6: {
                    boolean isGranted = ((Boolean) value).booleanValue();
                    // A grant needs nothing here; only a denial is reported.
                    if (!isGranted) {
                        ToastUtils.show(0, this.fragment, "Location permission is required for this tool");
                    }
                    return;
                }
                case 7: {
                    final IntentResult result = (IntentResult) value;
                    int resultCode = result.resultCode;
                    android.content.Intent data = result.data;
                    // The URI stored before the camera was launched wins. The result intent's
                    // output extra, and then its data URI, are used only when none was stored.
                    Uri uri = this.fragment.pendingPhotoUri;
                    if (uri == null) {
                        // API 33 and later read the output extra through
                        // IntentUris.getOutputExtra; older releases cast the result of
                        // getParcelableExtra directly.
                        if (android.os.Build.VERSION.SDK_INT >= 33) {
                            uri = data != null ? IntentUris.getOutputExtra(data) : null;
                        } else {
                            uri = data != null ? (Uri) data.getParcelableExtra("output") : null;
                        }
                        if (uri == null) {
                            uri = data != null ? data.getData() : null;
                        }
                    }
                    // -1 is Activity.RESULT_OK. Nothing is read unless the code is OK and a URI
                    // was found.
                    if (resultCode == -1 && uri != null) {
                        try {
                            InputStream inputStream = this.fragment.getContext().getContentResolver().openInputStream(uri);
                            if (inputStream == null) {
                                Toast.makeText(this.fragment.getContext(), "Failed to read image", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            byte[] bytes;
                            try {
                                // The whole image is read into memory before the size check.
                                bytes = kotlin.io.ByteStreamsKt.readBytes(inputStream);
                            } catch (Throwable t) {
                                // On a read failure the stream is closed with the failure
                                // attached, then the error is rethrown. An Exception lands in the
                                // catch below, which reports it and deletes the file.
                                kotlin.io.CloseableKt.closeFinally(inputStream, t);
                                throw t;
                            }
                            inputStream.close();
                            // The limit is 12,000,000 bytes. A 12,000,001-byte photo is rejected
                            // and its file deleted; a 12,000,000-byte photo is accepted.
                            if (bytes.length > 12000000) {
                                Toast.makeText(this.fragment.getContext(), "Image too large (max 12MB)", Toast.LENGTH_SHORT).show();
                                this.fragment.getContext().getContentResolver().delete(uri, null, null);
                                return;
                            }
                            this.fragment.pendingImageBytes = bytes;
                            // Camera captures are always recorded as JPEG.
                            this.fragment.pendingImageMimeType = "image/jpeg";
                            ImageView previewImageView = this.fragment.previewImageView;
                            if (previewImageView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("previewImageView");
                                throw null;
                            }
                            previewImageView.setImageURI(uri);
                            View previewContainer = this.fragment.attachmentPreviewContainer;
                            if (previewContainer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewContainer");
                                throw null;
                            }
                            previewContainer.setVisibility(View.VISIBLE);
                            Toast.makeText(this.fragment.getContext(), "Photo saved to gallery", Toast.LENGTH_SHORT).show();
                            // The URI string goes on the app context as well, next to the bytes
                            // held on the fragment.
                            this.fragment.getAppContext().pendingImageUri = uri.toString();
                            // notifyChange alerts content observers registered for this URI.
                            this.fragment.getContext().getContentResolver().notifyChange(uri, null);
                        } catch (Exception e) {
                            Toast.makeText(this.fragment.getContext(), "Failed to process photo", Toast.LENGTH_SHORT).show();
                            this.fragment.getContext().getContentResolver().delete(uri, null, null);
                        }
                    } else {
                        // 0 is Activity.RESULT_CANCELED. Any other code, or OK with no URI, is
                        // reported as a failure, and a known URI is deleted.
                        Toast.makeText(this.fragment.getContext(), resultCode == 0 ? "Capture canceled" : "Capture failed", Toast.LENGTH_SHORT).show();
                        if (uri != null) {
                            this.fragment.getContext().getContentResolver().delete(uri, null, null);
                        }
                    }
                    // Reset after the result is handled, so a later capture does not reuse this
                    // URI.
                    this.fragment.pendingPhotoUri = null;
                    return;
                }
                case 8: {
                    Uri uri = (Uri) value;
                    // A null URI leaves the preferences untouched.
                    if (uri != null) {
                        ContentResolver cr = this.fragment.getContext().getContentResolver();
                        // A persistable read-write grant keeps access to the folder across
                        // restarts. The URI string is then stored as the folder setting.
                        cr.takePersistableUriPermission(uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        SharedPreferencesHelper preferencesHelper = this.fragment.sharedPreferencesHelper;
                        if (preferencesHelper != null) {
                            String uriString = uri.toString();
                            preferencesHelper.setFolderUri(uriString);
                            Toast.makeText(this.fragment.getContext(), "Folder access granted! You can now use file tools.", Toast.LENGTH_SHORT).show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                            throw null;
                        }
                    }
                    return;
                }
                case 9: {
                    Uri uri = (Uri) value;
                    if (uri != null) {
                        // The picked URI is handled in a coroutine on the fragment's lifecycle
                        // scope, which is cancelled when that lifecycle is destroyed.
                        Builders.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new ChatActionCoroutine(this.fragment, uri, null), 3);
                    }
                    return;
                }
                case 10: {
                    IntentResult result = (IntentResult) value;
                    // Only an OK result with a data URI is read. Cancelled or empty results return
                    // without a message.
                    if (result.resultCode == -1) {
                        Intent data = result.data;
                        Uri uri = data != null ? data.getData() : null;
                        if (uri != null) {
                            // A provider that cannot open or read the picked file is reported, as the camera's is.
                            try {
                                InputStream inputStream = this.fragment.getContext().getContentResolver().openInputStream(uri);
                                if (inputStream != null) {
                                    try {
                                        byte[] bytes = kotlin.io.ByteStreamsKt.readBytes(inputStream);
                                        // The ceiling is the same 12,000,000 bytes as for the
                                        // camera, but an oversized picked file is only reported,
                                        // not deleted.
                                        if (bytes.length > 12000000) {
                                            Toast.makeText(this.fragment.getContext(), "Image too large (max 12MB)", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The MIME type comes from the content provider, not
                                            // from the bytes. Only JPEG, WebP and PNG are
                                            // accepted; any other type, and a null type, shows the
                                            // unsupported-format toast.
                                            String mimeType = this.fragment.getContext().getContentResolver().getType(uri);
                                            if (mimeType != null) {
                                                // The hash picks a candidate case, and the equals
                                                // check inside each case confirms the exact string,
                                                // since another type could share the hash.
                                                switch (mimeType.hashCode()) {
                                                    case -1487394660:
                                                        if (mimeType.equals("image/jpeg")) {
                                                            // The bytes and type are stored before the grant
                                                            // attempt, so the image stays attached even if the
                                                            // grant fails.
                                                            this.fragment.pendingImageBytes = bytes;
                                                            this.fragment.pendingImageMimeType = mimeType;
                                                            ImageView jpegPreview = this.fragment.previewImageView;
                                                            if (jpegPreview != null) {
                                                                jpegPreview.setImageURI(uri);
                                                                View jpegContainer = this.fragment.attachmentPreviewContainer;
                                                                if (jpegContainer != null) {
                                                                    jpegContainer.setVisibility(View.VISIBLE);
                                                                    try {
                                                                        // A persistable read grant lets the stored URI be
                                                                        // opened later. If the provider refuses it,
                                                                        // pendingImageUri keeps its previous value and only
                                                                        // a toast is shown.
                                                                        this.fragment.getContext().getContentResolver().takePersistableUriPermission(uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                        this.fragment.getAppContext().pendingImageUri = uri.toString();
                                                                    } catch (SecurityException e) {
                                                                        Toast.makeText(this.fragment.getContext(), "Image access limited; tap won't open full file", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewContainer");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("previewImageView");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Toast.makeText(this.fragment.getContext(), "Unsupported image format", Toast.LENGTH_SHORT).show();
                                                        }
                                                        break;
                                                    case -1487018032:
                                                        // Same steps as the JPEG case, for WebP.
                                                        if (mimeType.equals("image/webp")) {
                                                            this.fragment.pendingImageBytes = bytes;
                                                            this.fragment.pendingImageMimeType = mimeType;
                                                            ImageView webpPreview = this.fragment.previewImageView;
                                                            if (webpPreview != null) {
                                                                webpPreview.setImageURI(uri);
                                                                View webpContainer = this.fragment.attachmentPreviewContainer;
                                                                if (webpContainer != null) {
                                                                    webpContainer.setVisibility(View.VISIBLE);
                                                                    try {
                                                                        this.fragment.getContext().getContentResolver().takePersistableUriPermission(uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                        this.fragment.getAppContext().pendingImageUri = uri.toString();
                                                                    } catch (SecurityException e) {
                                                                        Toast.makeText(this.fragment.getContext(), "Image access limited; tap won't open full file", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewContainer");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("previewImageView");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Toast.makeText(this.fragment.getContext(), "Unsupported image format", Toast.LENGTH_SHORT).show();
                                                        }
                                                        break;
                                                    case -879258763:
                                                        // Same steps as the JPEG case, for PNG.
                                                        if (mimeType.equals("image/png")) {
                                                            this.fragment.pendingImageBytes = bytes;
                                                            this.fragment.pendingImageMimeType = mimeType;
                                                            ImageView pngPreview = this.fragment.previewImageView;
                                                            if (pngPreview != null) {
                                                                pngPreview.setImageURI(uri);
                                                                View pngContainer = this.fragment.attachmentPreviewContainer;
                                                                if (pngContainer != null) {
                                                                    pngContainer.setVisibility(View.VISIBLE);
                                                                    try {
                                                                        this.fragment.getContext().getContentResolver().takePersistableUriPermission(uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                        this.fragment.getAppContext().pendingImageUri = uri.toString();
                                                                    } catch (SecurityException e) {
                                                                        Toast.makeText(this.fragment.getContext(), "Image access limited; tap won't open full file", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewContainer");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("previewImageView");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Toast.makeText(this.fragment.getContext(), "Unsupported image format", Toast.LENGTH_SHORT).show();
                                                        }
                                                        break;
                                                    default:
                                                        Toast.makeText(this.fragment.getContext(), "Unsupported image format", Toast.LENGTH_SHORT).show();
                                                        break;
                                                }
                                            } else {
                                                Toast.makeText(this.fragment.getContext(), "Unsupported image format", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (Throwable t) {
                                        // The stream is closed with the failure attached and the
                                        // error is rethrown. IOException and SecurityException
                                        // reach the catch below; any other error goes to the outer
                                        // rethrow.
                                        kotlin.io.CloseableKt.closeFinally(inputStream, t);
                                        throw t;
                                    }
                                    // Reached after every branch above, including the size and
                                    // format rejections, so the stream is closed on each normal
                                    // path.
                                    inputStream.close();
                                }
                            } catch (java.io.IOException | SecurityException e) {
                                Toast.makeText(this.fragment.getContext(), "Failed to read image", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    return;
                }
                case 12: {
                    IntentResult result = (IntentResult) value;
                    if (result.resultCode == -1) {
                        Intent data = result.data;
                        java.util.ArrayList<String> results = data != null ? data.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS) : null;
                        // Only the first entry of the results list is used. A missing or empty
                        // list does nothing.
                        if (results != null && !results.isEmpty()) {
                            String spokenText = results.get(0);
                            TextView textView = this.fragment.chatEditText;
                            if (textView != null) {
                                textView.setText(spokenText);
                                EditText editText = this.fragment.chatEditText;
                                if (editText != null) {
                                    // Moves the cursor to the end of the inserted text; for
                                    // example, after a 12-character phrase the selection is 12.
                                    editText.setSelection(editText.getText().length());
                                    SharedPreferencesHelper preferencesHelper = this.fragment.sharedPreferencesHelper;
                                    if (preferencesHelper != null) {
                                        // With auto-send on, the send button is clicked in code,
                                        // so the text goes through the same listener as a manual
                                        // tap.
                                        if (preferencesHelper.isAutoSend()) {
                                            MaterialButton sendButton = this.fragment.sendChatButton;
                                            if (sendButton != null) {
                                                sendButton.performClick();
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("sendChatButton");
                                            throw null;
                                        }
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                                    throw null;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                                throw null;
                            }
                        }
                    }
                    return;
                }
                case 13: {
                    Uri uri = (Uri) value;
                    if (uri != null) {
                        // The PDF is handled in a coroutine on the fragment's lifecycle scope.
                        Builders.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new PdfAttachRenderer(this.fragment, uri, null), 3);
                    }
                    return;
                }
                default: {
                    // MultipleFileAttach
                    List uris = (List) value;
                    // Launches one coroutine per URI, in list order. An empty list launches
                    // nothing.
                    if (!uris.isEmpty()) {
                        for (Uri uri : (List<Uri>) uris) {
                            Builders.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new FileAttachCoroutine(this.fragment, uri, null), 3);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            // Rethrows the original Throwable unchanged, checked ones included.
            throw sneakyThrow(t);
        }
    }

    /**
     * Acts only on the change from shown to hidden: the keyboard flag is cleared and the input
     * loses focus. The insets are returned unchanged in every case.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // 8 is the IME inset type
        boolean imeVisible = insets.isVisible(8);
        // Without the keyboardVisible check, every inset pass with the keyboard hidden would clear
        // focus again.
        if (!imeVisible && this.fragment.keyboardVisible) {
            this.fragment.setKeyboardVisible(false);
            View editText = this.fragment.chatEditText;
            if (editText != null) {
                editText.clearFocus();
                return insets;
            }
            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
            throw null;
        }
        return insets;
    }

    // Rethrows checked exceptions from content resolver I/O without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable object is thrown without a
        // checked-exception declaration.
        throw (T) thrown;
    }
}
