/*
 * Handles a dialog choice on one chat message, and kind selects the action. Kind 0 deletes the
 * message at position and every message after it from the shared messages LiveData. Any other kind
 * resends from that message. It trims the history, builds a request list from the selected system
 * prompt, the earlier messages and the message itself, cuts that list to the configured memory
 * count, appends DEFAULT_MESSAGE to the displayed list and starts a chat request to the fixed
 * remote endpoint or to a LAN endpoint. Both branches then refresh the chat and post a scroll task
 * to the recycler view.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class MessageActionListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final ChatFragment host;
    public final int position;
    public MessageActionListener(ChatFragment chatFragment, int i, byte b) {kind=b; host=chatFragment;position = i;}
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte kind=this.kind;
        int position=this.position;
        ChatFragment host=this.host;
        switch (kind) {
            case 0 -> {
                // Works on a copy and then publishes it with setValue, so observers get a new list
                // rather than an in-place change.
                MutableLiveData<List<ChatMessage2>> liveDataSource = host.getAppContext().messages;
                // A null list skips the removal, but the chat is still refreshed and scrolled.
                List<ChatMessage2> list = (List) liveDataSource.getValue();
                if (list != null) {
                    List arrayList = new ArrayList(list);
                    // An out-of-range position leaves the list unchanged. For example, position 2
                    // in a list of 5 keeps only the first two messages.
                    if (position >= 0 && position < arrayList.size()) {
                        // Clearing the subList view removes those entries from the copied list.
                        arrayList.subList(position, arrayList.size()).clear();
                        liveDataSource.setValue(arrayList);
                    }
                }
                host.refreshChat();
                View view = host.chatRecyclerView;
                if (view == null) {
                    // A null recycler view raises the uninitialized-property exception, so the
                    // throw null line is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // post runs the scroll task later on the view's thread, after this handler has
                // returned.
                view.post(new ChatScrollTask(host, (byte) 14));

            }
            default -> {
                AppContext appContext = host.getAppContext();
                // The history is truncated to position + 1 here, and again below once the clicked
                // message has been read.
                appContext.truncateMessages(position + 1);
                SharedPreferencesHelper sharedPreferencesHelper = host.sharedPreferencesHelper;
                if (sharedPreferencesHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                // The selected system message text may be null, and then no system entry is added
                // to the request.
                String systemPrompt = sharedPreferencesHelper.getSelectedSystemMessage().text;
                AppContext appContext2 = host.getAppContext();
                MutableLiveData<Boolean> liveDataSource4 = appContext2.isStreaming;
                SharedPreferencesHelper sharedPreferencesHelper3 = appContext2.prefStore;
                List<ChatMessage2> arrayList;
                MutableLiveData<List<ChatMessage2>> liveDataSource5 = appContext2.messages;
                // A negative position leaves the list null and the size 0, so the whole send block
                // is skipped.
                boolean z = position >= 0;
                List list5 = z ? (List) liveDataSource5.getValue() : null;
                int size = list5 != null ? list5.size() : 0;
                // Breaking out of this label skips the request, but the refresh and scroll below
                // still run.
                send:
                if (z && position < size) {
                    appContext2.requestFlag = false;
                    appContext2.requestCounter = 0;
                    // A null list falls back to EmptyList.INSTANCE.
                    List<ChatMessage2> list6 = (List) liveDataSource5.getValue();
                    if (list6 == null) {
                        list6 = CollectionsKt.emptyList();
                    }
                    // list6 is a snapshot taken before the second truncation, so the message and
                    // the messages before it are still in it.
                    ChatMessage2 chatMessage = list6.get(position);
                    // An explicit imageUrl wins. Otherwise, for array content, the first part
                    // whose "type" is "image_url" supplies image_url.url. A missing value, or a
                    // JsonNull, leaves str null.
                    String str = chatMessage.imageUrl;
                    if (str == null) {
                        JsonElement jsonElement = chatMessage.content;
                        JsonArray jsonArray = jsonElement instanceof JsonArray ? (JsonArray) jsonElement : null;
                        if (jsonArray != null) {
                            Iterator it = jsonArray.iterator();
                            Object next;
                            // Find the first part whose "type" is "image_url".
                            while (true) {
                                if (!it.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = it.next();
                                JsonObject jsonObject = next instanceof JsonObject ? (JsonObject) next : null;
                                JsonElement typeElement = jsonObject != null ? jsonObject.get("type") : null;
                                // getJsonPrimitive throws if a part's "type" is an object or an
                                // array rather than a primitive.
                                JsonPrimitive typePrimitive = typeElement != null ? JsonElementKt.getJsonPrimitive(typeElement) : null;
                                String type = typePrimitive != null && !(typePrimitive instanceof JsonNull) ? typePrimitive.getContent() : null;
                                if (Intrinsics.areEqual(type, "image_url")) {
                                    break;
                                }
                            }
                            // getJsonObject throws if the matched part's image_url is not a JSON
                            // object.
                            JsonElement imageUrlElement = next != null ? JsonElementKt.getJsonObject((JsonElement) next).get("image_url") : null;
                            JsonElement urlElement = imageUrlElement != null ? JsonElementKt.getJsonObject(imageUrlElement).get("url") : null;
                            JsonPrimitive urlPrimitive = urlElement != null ? JsonElementKt.getJsonPrimitive(urlElement) : null;
                            str = urlPrimitive != null && !(urlPrimitive instanceof JsonNull) ? urlPrimitive.getContent() : null;
                        }
                    }
                    if (str != null) {
                        chatMessage = ChatMessage2.copy(chatMessage, null, null, str, 63);
                    }
                    appContext2.truncateMessages(position + 1);
                    ArrayList arrayList2 = new ArrayList();
                    if (systemPrompt != null) {
                        arrayList2.add(new ChatMessage2("system", JsonElementKt.JsonPrimitive(systemPrompt), null, null, null, null, 124));
                    }
                    // take adds the first position messages, which are the ones before the clicked
                    // message, so later messages never reach the request.
                    arrayList2.addAll(CollectionsKt.take(list6, position));
                    arrayList2.add(chatMessage);
                    // chat_memory_count defaults to Integer.MAX_VALUE, so with no setting the
                    // request list is never trimmed.
                    int i2 = sharedPreferencesHelper3.preferences.getInt("chat_memory_count", Integer.MAX_VALUE);
                    // Trimming keeps every system message and only the newest non-system ones. For
                    // example, a limit of 4 with one system message and five others keeps the
                    // system message plus takeLast(others, 3), four messages in total.
                    if (arrayList2.size() > i2) {
                        List arrayList3 = new ArrayList();
                        for (Object obj : arrayList2) {
                            if (Intrinsics.areEqual(((ChatMessage2) obj).role, "system")) {
                                arrayList3.add(obj);
                            }
                        }
                        List arrayList4 = new ArrayList();
                        for (Object obj2 : arrayList2) {
                            if (!Intrinsics.areEqual(((ChatMessage2) obj2).role, "system")) {
                                arrayList4.add(obj2);
                            }
                        }
                        List arrayList5 = CollectionsKt.takeLast(arrayList4, i2 - arrayList3.size());
                        arrayList2.clear();
                        arrayList2.addAll(arrayList3);
                        arrayList2.addAll(arrayList5);
                    }
                    List list7 = (List) liveDataSource5.getValue();
                    if (list7 != null) {
                        arrayList = new ArrayList(list7);
                    } else {
                        arrayList = new ArrayList<>();
                    }
                    // The same DEFAULT_MESSAGE object is also passed to startChatRequest at the
                    // end of this block.
                    arrayList.add(AppContext.DEFAULT_MESSAGE);
                    liveDataSource5.setValue(arrayList);
                    liveDataSource4.setValue(Boolean.TRUE);
                    appContext2.hasError.setValue(Boolean.FALSE);
                    // The remote endpoint and its stored key are the defaults, and local mode
                    // below may replace both.
                    appContext2.chatUrl = "https://openrouter.ai/api/v1/chat/completions";
                    appContext2.apiKey = sharedPreferencesHelper3.prefs.getString("openrouter_api_key", "");
                    if (appContext2.isLocalMode()) {
                        String lanEndpoint = sharedPreferencesHelper3.prefs.getString("lan_endpoint", null);
                        if (lanEndpoint != null) {
                            // The stored LAN endpoint is used as a base, with /v1/chat/completions
                            // appended to it.
                            appContext2.chatUrl = lanEndpoint.concat("/v1/chat/completions");
                            String lanApiKey = sharedPreferencesHelper3.prefs.getString("lan_api_key", "");
                            // When StringsKt.isBlank is true for the LAN key, a fixed non-empty string is
                            // sent in its place.
                            appContext2.apiKey = StringsKt.isBlank(lanApiKey) ? "any-non-empty-string" : lanApiKey;
                        } else {
                            // In local mode with no LAN endpoint, this shows a toast, clears the
                            // streaming flag and leaves the send block without starting a request.
                            Toast.makeText(appContext2.getApplication().getApplicationContext(), "Please configure LAN endpoint in settings", Toast.LENGTH_SHORT).show();
                            liveDataSource4.setValue(Boolean.FALSE);
                            break send;
                        }
                    }
                    appContext2.requestJob = ChatHttpKt.startChatRequest(appContext2, arrayList2, AppContext.DEFAULT_MESSAGE);
                }
                host.refreshChat();
                View view = host.chatRecyclerView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Unlike the delete branch, which uses kind 14, this posts the scroll task built
                // with kind 13.
                view.post(new ChatScrollTask(host, (byte) 13));
            }
        }
    }
}
