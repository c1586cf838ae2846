/*
 * Handles positive clicks for many different dialogs with one listener class: kind picks the
 * branch, and host and data carry the fragment or array and the item each branch casts them to.
 * The branches delete stored models, presets or system messages, open camera, image or PDF
 * pickers, save web-search and web-fetch limits, apply a message limit, and launch a session
 * action. The default branch saves the chosen fetch engine, then builds a follow-up single-choice
 * dialog whose Save button is another instance of this class with kind 8, sharing an IntRef with
 * the choice listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs.
    public final byte kind;
    /**
     * Cast per kind: a fragment for most kinds, but the label array for kind 3.
     */
    public final Object host;
    /**
     * The item or mutable holder the chosen branch acts on; its type must match what that kind
     * casts it to, or onClick throws ClassCastException.
     */
    public final Object data;


    /**
     * Note the argument order host, data, kind; callers pass the kind last as a byte cast.
     */
    public DialogClickHandler(Object host, Object data, byte kind) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        byte kind = this.kind;
        // Only kind 7 uses position, as the index of the matched message or -1.
        int position = 0;
        Object data = this.data;
        Object host = this.host;
        switch (kind) {
            // Kind 0 deletes a model; if it is the currently selected one, the selection is first
            // reset to a fixed fallback id in preferences, the view model and the adapter, so
            // nothing points at the removed model.
            case 0:
                ModelListFragment fragment = (ModelListFragment) host;
                ModelInfo modelserver = (ModelInfo) data;
                String modelId = modelserver.modelId;
                SharedPreferencesHelper sharedPreferencesHelper = fragment.sharedPreferencesHelper;
                // Each unset fragment field ends the click with an
                // UninitializedPropertyAccessException; the throw null after it is never reached.
                if (sharedPreferencesHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                if (Intrinsics.areEqual(modelId,  sharedPreferencesHelper.getSelectedModelId())) {
                    SharedPreferencesHelper sharedPreferencesHelper2 = fragment.sharedPreferencesHelper;
                    if (sharedPreferencesHelper2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                    sharedPreferencesHelper2.setSelectedModelId("openrouter/free");
                    AppContext chatViewModel = fragment.viewModel;
                    if (chatViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                        throw null;
                    }
                    chatViewModel.setSelectedModel("openrouter/free");
                    ModelAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    adapter.selectedModel = "openrouter/free";
                }
                // The model list is read fresh, the model removed by equality, and the list saved
                // back before the view model's list is refreshed.
                List models = sharedPreferencesHelper.getModels();
                models.remove(modelserver);
                sharedPreferencesHelper.setModels(models);
                fragment.viewModel.modelList.refresh();
                // Re-applying the current search text keeps the visible list filtered after the
                // deletion.
                SearchView searchView = fragment.searchView;
                if (searchView != null) {
                    fragment.applyQuery(searchView.getQuery().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchView");
                    throw null;
                }
            // Kind 1 maps the attach menu index: 0 is the camera, 1 an image picker, 2 a PDF
            // picker, and any other index does nothing.
            case 1:
                ChatFragment chatfragment = (ChatFragment) host;
                String model = (String) data;
                if (which != 0) {
                    if (which != 1) {
                        if (which == 2) {
                            // The PDF picker is started with an array of accepted MIME types
                            // rather than an intent.
                            DeferredOperation deferredoperation = chatfragment.pdfPicker;
                            if (deferredoperation != null) {
                                deferredoperation.start(new String[]{"application/pdf"});
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("pdfPicker");
                                throw null;
                            }
                        }
                        return;
                    }
                    // Locale.ROOT keeps the lowercase match independent of the device language;
                    // ids containing the substring get only JPEG and PNG, all others also WebP.
                    String lowerModel = model.toLowerCase(Locale.ROOT);
                    String[] mimeTypes;
                    if (StringsKt.contains(lowerModel, "grok", false)) {
                        mimeTypes = new String[]{"image/jpeg", "image/png"};
                    } else {
                        mimeTypes = new String[]{"image/jpeg", "image/png", "image/webp"};
                    }
                    // The broad image type is set on the intent, while the MIME types extra
                    // narrows the choice to the list above.
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                    DeferredOperation deferredoperation2 = chatfragment.imagePicker;
                    if (deferredoperation2 != null) {
                        deferredoperation2.start(intent);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imagePicker");
                        throw null;
                    }
                }
                // A result of 0 means the permission is granted, so the camera opens directly;
                // otherwise the permission request is launched instead and the camera is not
                // started here.
                if (ContextCompat.checkSelfPermission(chatfragment.requireContext(), "android.permission.CAMERA") == 0) {
                    chatfragment.launchCamera();
                    return;
                }
                DeferredOperation deferredoperation3 = chatfragment.cameraPermissionLauncher;
                if (deferredoperation3 != null) {
                    deferredoperation3.start("android.permission.CAMERA");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionLauncher");
                    throw null;
                }
            // Kind 2 saves the web-search result limit held in the IntRef.
            case 2:
                ChatFragment chatfragment2 = (ChatFragment) host;
                Ref.IntRef settingsholder = (Ref.IntRef) data;
                SharedPreferencesHelper sharedPreferencesHelper3 = chatfragment2.sharedPreferencesHelper;
                if (sharedPreferencesHelper3 != null) {
                    // element is read at click time, so the last choice made in the dialog is what
                    // gets stored. apply() writes to disk asynchronously.
                    int maxResults = settingsholder.element;
                    SharedPreferences.Editor editor = sharedPreferencesHelper3.preferences.edit();
                    editor.putInt("KEY_WEB_SEARCH_MAX_RESULTS", maxResults);
                    editor.apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
            // Kind 3 reads the label of the clicked row: "All messages" means no limit as
            // Integer.MAX_VALUE, otherwise the first space-separated token is parsed, so "20
            // messages" gives 20. A label whose first token is not a number throws
            // NumberFormatException.
            case 3:
                String[] labels = (String[]) host;
                MessageLimitDialog fragment2 = (MessageLimitDialog) data;
                String label = labels[which];
                int max = Intrinsics.areEqual(label, "All messages")
                        ? Integer.MAX_VALUE
                        : Integer.parseInt((String) StringUtils.split(label, new String[]{" "}).get(0));
                // The limit is applied only when a handler is attached, but the dialog is
                // dismissed either way.
                MessageLimitHandler paginator = fragment2.handler;
                if (paginator != null) {
                    paginator.setLimit(max);
                }
                dialog.dismiss();
                return;
            // Kind 4 deletes presets by name: every stored preset with the same name is dropped,
            // not just the clicked one, and the filtered list replaces the store before the
            // fragment refreshes and a toast confirms.
            case 4:
                PresetsFragment fragment4 = (PresetsFragment) host;
                Preset preset = (Preset) data;
                PresetStore repository = fragment4.repository;
                if (repository != null) {
                    String name = preset.name;
                    ArrayList presets = new ArrayList<>();
                    for (Object element : repository.getAll()) {
                        if (!Intrinsics.areEqual(((Preset) element).name, name)) {
                            presets.add(element);
                        }
                    }
                    repository.save(presets);
                    fragment4.refresh();
                    Toast.makeText(fragment4.requireContext(), "Preset deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            // Kind 5 deletes a model like kind 0 but without resetting the selection or
            // re-applying the search filter.
            case 5:
                ModelListFragment fragment5 = (ModelListFragment) host;
                ModelInfo expandableitem = (ModelInfo) data;
                SharedPreferencesHelper sharedPreferencesHelper4 = fragment5.sharedPreferencesHelper;
                if (sharedPreferencesHelper4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                // Works on a mutable copy, so the removal only takes effect through setModels.
                List<ModelInfo> mutableList = CollectionsKt.toMutableList((Iterable<ModelInfo>) sharedPreferencesHelper4.getModels());
                // remove uses ModelInfo equality and drops only the first match. Nothing is
                // saved or reloaded when there is no match.
                if (mutableList.remove(expandableitem)) {
                    SharedPreferencesHelper sharedPreferencesHelper5 = fragment5.sharedPreferencesHelper;
                    if (sharedPreferencesHelper5 != null) {
                        sharedPreferencesHelper5.setModels(mutableList);
                        fragment5.viewModel.modelList.refresh();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                }
                return;
            // Kind 6 launches a coroutine in the view model's scope for the session's id; the work
            // is done by DelayedCoroutine and this click returns at once.
            case 6:
                ChatSearchFragment fragment6 = (ChatSearchFragment) host;
                ChatSession session = (ChatSession) data;
                AppContext viewModel = fragment6.getViewModel();
                long sessionId = session.id;
                ResultContractHolder.launch(StdlibHelpers.viewModelScope(viewModel), null, null, new DelayedCoroutine(viewModel, sessionId, null, (byte) 2), 3);
                return;
            // Kind 7 deletes a system message, matched by both title and text rather than by
            // identity.
            case 7:
                SystemMessagesFragment fragment7 = (SystemMessagesFragment) host;
                SelectableItem selectablemessage = (SelectableItem) data;
                String content = selectablemessage.text;
                String title = selectablemessage.title;
                SharedPreferencesHelper sharedPreferencesHelper6 = fragment7.prefs;
                if (sharedPreferencesHelper6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                List<SelectableItem> mutableList2 = sharedPreferencesHelper6.getSystemMessages();

                // Linear search for the first entry whose title and text both equal the clicked
                // message; position ends as its index, or -1 when none matches, in which case
                // nothing is saved or reloaded.
                Iterator iterator = mutableList2.iterator();
                int current = 0;
                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = current + 1;
                        SelectableItem candidate = (SelectableItem) next;
                        if (Intrinsics.areEqual(candidate.title, title) && Intrinsics.areEqual(candidate.text, content)) {
                            position = current;
                            break;
                        }
                        current = nextIndex;
                    } else {
                        position = -1;
                        break;
                    }
                }
                if (position != -1) {
                    // Removes by index, so only the first of any duplicates goes.
                    mutableList2.remove(position);
                    SharedPreferencesHelper sharedPreferencesHelper7 = fragment7.prefs;
                    if (sharedPreferencesHelper7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                    sharedPreferencesHelper7.setSystemMessages(mutableList2);
                    SharedPreferencesHelper sharedPreferencesHelper8 = fragment7.prefs;
                    if (sharedPreferencesHelper8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                    // Compared by title and text, the same way as the search above.
                    SelectableItem activeMessage = sharedPreferencesHelper8.getSelectedSystemMessage();
                    // If the deleted message was the active one, the default message is stored and
                    // marked selected in the adapter, so the list does not keep the removed entry
                    // highlighted.
                    if (Intrinsics.areEqual(activeMessage.title, title) && Intrinsics.areEqual(activeMessage.text, content)) {
                        SharedPreferencesHelper sharedPreferencesHelper9 = fragment7.prefs;
                        if (sharedPreferencesHelper9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                            throw null;
                        }
                        SelectableItem selectedMessage = sharedPreferencesHelper9.getDefaultSystemMessage();
                        SharedPreferencesHelper sharedPreferencesHelper10 = fragment7.prefs;
                        if (sharedPreferencesHelper10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                            throw null;
                        }
                        sharedPreferencesHelper10.setSelectedSystemMessage(selectedMessage);
                        MultiTypeAdapter multiTypeAdapter = fragment7.adapter;
                        if (multiTypeAdapter != null) {
                            multiTypeAdapter.selected = selectedMessage;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("systemMessageAdapter");
                            throw null;
                        }
                    }
                    // Reloads after the store is updated so the display reflects the removal and
                    // any new selection.
                    fragment7.reloadMessages();
                    return;
                }
                return;
            // Kind 8 is the Save button of the fetch-limit dialog built in the default branch; it
            // stores the limit the choice listener last wrote into the shared IntRef.
            case 8:
                SettingsFragment fragment8 = (SettingsFragment) host;
                Ref.IntRef hail2 = (Ref.IntRef) data;
                SharedPreferencesHelper preferences = fragment8.sharedPreferencesHelper;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                int responseMaxRequests = hail2.element;
                SharedPreferences.Editor editorObj = preferences.preferences.edit();
                editorObj.putInt("web_fetch_max_uses", responseMaxRequests);
                editorObj.apply();
                return;
            // Any other kind saves the chosen fetch engine, then immediately asks for a fetch
            // limit in a second dialog.
            default:
                SettingsFragment fragment9 = (SettingsFragment) host;
                SharedValue pref = (SharedValue) data;
                SharedPreferencesHelper preferences2 = fragment9.sharedPreferencesHelper;
                if (preferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                String value = (String) pref.value;
                SharedPreferences.Editor editorObj2 = preferences2.preferences.edit();
                editorObj2.putString("web_fetch_engine", value);
                editorObj2.apply();
                // Fixed limit options; 0 is labelled as no limit, and other values as "N fetch(es)
                // per request", singular only for 1, so 8 becomes "8 fetches per request".
                List options = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3, 4, 5, 6, 8, 10});
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                Iterator optionIterator = options.iterator();
                while (optionIterator.hasNext()) {
                    String optionLabel;
                    int option = ((Number) optionIterator.next()).intValue();
                    if (option == 0) {
                        optionLabel = "No limit";
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(option);
                        sb.append(' ');
                        sb.append(option == 1 ? "fetch" : "fetches");
                        sb.append(" per request");
                        optionLabel = sb.toString();
                    }
                    items.add(optionLabel);
                }
                // Labels keep the same order as options, so a row index maps to the option at that
                // index.
                String[] arrayoption = (String[]) items.toArray(new String[0]);
                SharedPreferencesHelper preferences3 = fragment9.sharedPreferencesHelper;
                if (preferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                // The stored limit defaults to 0 when unset, which preselects the No limit row.
                int option2 = preferences3.preferences.getInt("web_fetch_max_uses", 0);
                // Shared by the choice listener and the Save handler; it starts at the stored
                // value, which is what Save writes unless the listener changes it.
                Ref.IntRef hail = new Ref.IntRef();
                hail.element = option2;
                AlertDialogBuilder builder = new AlertDialogBuilder(fragment9.requireContext(), 2132018097);
                AlertParams params = builder.params;
                params.title = "Max Fetches Per Request\n(Higher values increase token usage)";
                // A stored value not among the options, such as 7, gives index -1 and falls back
                // to preselecting the first row.
                int index = options.indexOf(option2);
                Integer integer = Integer.valueOf(index);
                if (index < 0) {
                    integer = null;
                }
                int checkedItem = integer != null ? integer.intValue() : 0;
                ChoiceClickListener listener = new ChoiceClickListener(hail, options, (byte)1);
                builder.setSingleChoiceItems((CharSequence[]) arrayoption, checkedItem, listener);
                builder.setPositiveButton("Save", new DialogClickHandler(fragment9, hail, (byte)  8));
                // Cancel has no listener, so nothing is saved.
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
        }
    }
}
