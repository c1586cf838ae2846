/*
 * Routes several unrelated callbacks through one class, with the kind byte set at construction
 * choosing the branch and the type the target is cast to. onResult handles either a picked folder
 * URI (kind 4) or a permission answer for the transcription screen (any other kind). create builds
 * an instance either by calling a no-argument constructor (kind 1) or by allocating a Class
 * through InstanceAllocator. onMenuItemClick handles menu items for kinds 0, 3, 5 and 8, plus one
 * item for every other kind. run ignores the kind and always treats the target as an IconHolder.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.internal.CheckableImageButton;
import com.google.gson.internal.reflect.ReflectionHelper;

import io.github.tellerix.oxproxion.Transactivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CallbackDispatcher implements OnMenuItemClickListener, InstanceFactory, ResultListener, Runnable {
    /**
     * If the kind does not match the target's actual type, the cast in the chosen branch throws
     * ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public CallbackDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onResult(Object result) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 4: {
                BaseFragment fragment = (ToolsFragment) obj;
                Uri uri = (Uri) result;
                // A null URI means no folder was returned, so nothing is stored and no toast is
                // shown.
                if (uri != null) {
                    // Flag 3 is read plus write access. Taking it as persistable keeps access to
                    // the folder after the app restarts, before the URI string is saved in
                    // preferences.
                    fragment.requireContext().getContentResolver().takePersistableUriPermission(uri, 3);
                    SharedPreferencesHelper preferences = new SharedPreferencesHelper(fragment.requireContext());
                    preferences.setFolderUri(uri.toString());
                    Toast.makeText(fragment.requireContext(), "Folder updated! Tools should now work.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // The result must be a Boolean here, because a null result fails when it is unboxed.
            default: {
                Transactivity transactivity = (Transactivity) obj;
                if (((Boolean) result).booleanValue()) {
                    int marker = Transactivity.companionMarker;
                    transactivity.beginTranscription();
                } else {
                    // On denial, the status text and the action button are updated in place. A
                    // view that was never initialised throws instead of being skipped.
                    TextView textView = transactivity.etTranscription;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etTranscription");
                        throw null;
                    }
                    textView.setText("Permission denied. Cannot transcribe.");
                    TextView actionButton = transactivity.btnAction;
                    if (actionButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnAction");
                        throw null;
                    }
                    actionButton.setText("Retry");
                    TextView shownButton = transactivity.btnAction;
                    if (shownButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnAction");
                        throw null;
                    }
                    // Zero is View.VISIBLE, so the Retry button is shown again.
                    shownButton.setVisibility(0);
                }
                return;
            }
        }
    }

    @Override
    public final void run() {
        // The icon button's current content description is passed back in, so the accessibility
        // setup is refreshed with the existing label.
        CheckableImageButton checkableImageButton = ((IconHolder) this.target).iconButton;
        AccessibilityHelper.setupAccessibility(checkableImageButton, checkableImageButton.getContentDescription());
    }

    @Override
    public final Object create() {
        byte b = this.kind;
        Object obj = this.target;
        // Any kind other than 1 treats the target as a Class. Allocation failures are wrapped with
        // advice about registering a creator or adding a no-args constructor.
        if (b != 1) {
            Class cls = (Class) obj;
            try {
                return InstanceAllocator.INSTANCE.allocate(cls);
            } catch (Exception e) {
                throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
            }
        } else {
            Constructor constructor = (Constructor) obj;
            try {
                // A null argument array means the constructor is called with no arguments.
                return constructor.newInstance(null);
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
            } catch (InvocationTargetException e) {
                // The InvocationTargetException is unwrapped so the constructor's own exception
                // becomes the cause.
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.15.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returns true only for items a branch handles. Unknown item ids and unlisted kinds fall
        // through to false.
        byte b = this.kind;
        Object obj = this.target;
        if (b != 0) {
            if (b != 3) {
                if (b != 5) {
                    if (b == 8) {
                        // Kind 8: the refresh item shows a toast, then refreshes through the view
                        // model. If the view model is missing, it throws after the toast has
                        // already appeared.
                        ModelListFragment modelsFragment = (ModelListFragment) obj;
                        if (menuItem.getItemId() == 2131361867) {
                            Toast.makeText(modelsFragment.requireContext(), "Refreshing models…", Toast.LENGTH_SHORT).show();
                            AppContext viewModel = modelsFragment.viewModel;
                            if (viewModel != null) {
                                ModelCatalogKt.refreshModels(viewModel);
                                return true;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else if (menuItem.getItemId() == 2131361869) {
                        ((ActionFragment) obj).handleMenuAction();
                        return true;
                    }
                } else {
                    // Kind 5 covers zoom out, zoom in and print for the Markdown viewer. fontSize
                    // is static, so every viewer instance shares it.
                    MarkdownViewerFragment viewer = (MarkdownViewerFragment) obj;
                    switch (menuItem.getItemId()) {
                        case 2131361853: {
                            // Zoom out subtracts 5 with a floor of 50, so 52 becomes max(50, 47) =
                            // 50. The WebView is updated only when one exists.
                            MarkdownViewerFragment.fontSize = Math.max(50, MarkdownViewerFragment.fontSize - 5);
                            WebView webView = viewer.webView;
                            if (webView != null) {
                                WebSettings settings = webView.getSettings();
                                if (settings != null) {
                                    settings.setTextZoom(MarkdownViewerFragment.fontSize);
                                }
                            }
                            LanSettings prefs = MarkdownViewerFragment.prefs;
                            // prefs is checked after the WebView zoom has changed. A missing prefs
                            // object therefore throws with the new size already applied on screen
                            // but not saved.
                            if (prefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            int size = MarkdownViewerFragment.fontSize;
                            SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                            editor.putInt("font_size", size);
                            // apply writes the preference asynchronously, so the click handler
                            // does not block on storage.
                            editor.apply();
                            return true;
                        }
                        case 2131361858: {
                            // Zoom in adds 5 with a ceiling of 200, so 198 becomes min(200, 203) =
                            // 200.
                            MarkdownViewerFragment.fontSize = Math.min(200, MarkdownViewerFragment.fontSize + 5);
                            WebView webView = viewer.webView;
                            if (webView != null) {
                                WebSettings settings = webView.getSettings();
                                if (settings != null) {
                                    settings.setTextZoom(MarkdownViewerFragment.fontSize);
                                }
                            }
                            LanSettings prefs = MarkdownViewerFragment.prefs;
                            if (prefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            int size = MarkdownViewerFragment.fontSize;
                            SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                            editor.putInt("font_size", size);
                            editor.apply();
                            return true;
                        }
                        case 2131361866: {
                            WebView webView = viewer.webView;
                            if (webView != null) {
                                // The print request is sent only when both a WebView and a
                                // PrintManager exist, but the item counts as handled either way.
                                // The job name is a string resource followed by " Document".
                                Object systemService = viewer.requireContext().getSystemService("print");
                                PrintManager printManager = systemService instanceof PrintManager ? (PrintManager) systemService : null;
                                PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("Markdown_Document");
                                printAdapter.getClass();
                                String jobName = viewer.getString(2131951646) + " Document";
                                if (printManager != null) {
                                    printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
                                }
                            }
                            return true;
                        }
                    }
                }
            } else {
                // Kind 3 saves an edited message. getInt returns 0 when the key is absent, so
                // position is -1 only when the fragment has no arguments bundle.
                ChatHistoryFragment editFragment = (ChatHistoryFragment) obj;
                if (menuItem.getItemId() == 2131361868) {
                    EditText editText = editFragment.contentEditText;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contentEditText");
                        throw null;
                    }
                    String content = StringsKt.trim(editText.getText().toString()).toString();
                    BaseBundle arguments = editFragment.getArguments();
                    int position = arguments != null ? arguments.getInt("position") : -1;
                    // Blank text or a missing bundle keeps the screen open, yet the click still
                    // counts as handled.
                    if (!StringsKt.isBlank(content) && position != -1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putString("content", content);
                        // The result is posted under "edit_request_key" before the back stack is
                        // popped, so the listener in the parent receives the position and the
                        // trimmed text.
                        editFragment.getParentFragmentManager().setFragmentResult("edit_request_key", bundle);
                        editFragment.getParentFragmentManager().popBackStack();
                    }
                    return true;
                }
            }
        } else {
            // Kind 0: each of the two items replaces the activity's content view with a new
            // fragment. Adding to the back stack lets Back return to this screen.
            BaseFragment host = (MenuHostFragment) obj;
            int itemId = menuItem.getItemId();
            if (itemId == 2131361859) {
                FragmentManager fragmentStack = host.getParentFragmentManager();
                FragmentChange change = new FragmentChange(fragmentStack);
                change.replace(android.R.id.content, new PanelFragment());
                change.addToBackStack();
                change.commit();
                return true;
            } else if (itemId == 2131361865) {
                FragmentManager fragmentStack = host.getParentFragmentManager();
                FragmentChange change = new FragmentChange(fragmentStack);
                change.replace(android.R.id.content, new ModelListFragment());
                change.addToBackStack();
                change.commit();
                return true;
            }
        }
        return false;
    }
}
