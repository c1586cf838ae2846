package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles a click on a message action dialog. Kind 0 removes the message at position and every
 * later one. Any other kind sends the conversation again from that message. In both cases the chat
 * is refreshed and a scroll task is posted.
 */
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
                // Works on a copy and then publishes it with k, so observers get a new list rather
                // than an in-place change.
                gx0 liveDataSource = host.getAppContext().messages;
                List<ChatMessage2> list = (List) liveDataSource.d();
                if (list != null) {
                    List arrayList = new ArrayList(list);
                    // An out-of-range position leaves the messages unchanged, but the chat is
                    // still refreshed below.
                    if (position >= 0 && position < arrayList.size()) {
                        // Example: with 5 messages and position 2, only indices 0 and 1 remain.
                        arrayList.subList(position, arrayList.size()).clear();
                        liveDataSource.k(arrayList);
                    }
                }
                host.refreshChat();
                View view = host.chatRecyclerView;
                if (view == null) {
                    // The view must be set by now; if it is null, execution ends with a throw.
                    yo0.a0("chatRecyclerView");
                    throw null;
                }
                view.post(new ChatScrollTask(host, (byte) 14));

            }
            default -> {
                AppContext appContext = host.getAppContext();
                // This runs before the list is read, so list5 and size below reflect the state
                // after this call.
                appContext.truncateMessages(position + 1);
                SharedPreferencesHelper sharedPreferencesHelper = host.sharedPreferencesHelper;
                if (sharedPreferencesHelper == null) {
                    yo0.a0("sharedPreferencesHelper");
                    throw null;
                }
                String systemPrompt = sharedPreferencesHelper.getSystemMessage().prompt;
                AppContext appContext2 = host.getAppContext();
                gx0 liveDataSource4 = appContext2.isLoading;
                SharedPreferencesHelper sharedPreferencesHelper3 = appContext2.sharedPreferencesHelper;
                List<ChatMessage2> arrayList;
                gx0 liveDataSource5 = appContext2.messages;
                // A negative position, or a position at or beyond the list size, skips the whole
                // send. The code then goes straight to the refresh.
                boolean z = position >= 0;
                List list5 = z ? (List) liveDataSource5.d() : null;
                int size = list5 != null ? list5.size() : 0;
                send:
                if (z && position < size) {
                    // Request state is reset before a new request is started.
                    appContext2.requestFlag = false;
                    appContext2.requestCounter = 0;
                    // A null list falls back to s40.c.
                    List<ChatMessage2> list6 = (List) liveDataSource5.d();
                    if (list6 == null) {
                        list6 = s40.c;
                    }
                    ChatMessage2 chatMessage = list6.get(position);
                    // An explicit imageUrl wins. Otherwise, for array content, the first part
                    // whose "type" is "image_url" supplies image_url.url. A missing value, or one
                    // of type mr0, leaves str null.
                    String str = chatMessage.imageUrl;
                    if (str == null) {
                        vq0 jsonElement = chatMessage.content;
                        jq0 jsonArray = jsonElement instanceof jq0 ? (jq0) jsonElement : null;
                        if (jsonArray != null) {
                            Iterator it = jsonArray.c.iterator();
                            Object next;
                            // Find the first part whose "type" is "image_url".
                            while (true) {
                                if (!it.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = it.next();
                                qr0 jsonObject = next instanceof qr0 ? (qr0) next : null;
                                vq0 typeElement = jsonObject != null ? (vq0) jsonObject.get("type") : null;
                                xr0 typePrimitive = typeElement != null ? xq0.k(typeElement) : null;
                                String type = typePrimitive != null && !(typePrimitive instanceof mr0) ? typePrimitive.a() : null;
                                if (yo0.c(type, "image_url")) {
                                    break;
                                }
                            }
                            vq0 imageUrlElement = next != null ? (vq0) xq0.j((vq0) next).get("image_url") : null;
                            vq0 urlElement = imageUrlElement != null ? (vq0) xq0.j(imageUrlElement).get("url") : null;
                            xr0 urlPrimitive = urlElement != null ? xq0.k(urlElement) : null;
                            str = urlPrimitive != null && !(urlPrimitive instanceof mr0) ? urlPrimitive.a() : null;
                        }
                    }
                    if (str != null) {
                        chatMessage = ChatMessage2.copy(chatMessage, null, null, str, 63);
                    }
                    // list6 was read before this call, so the request history comes from that
                    // earlier snapshot.
                    appContext2.truncateMessages(position + 1);
                    ArrayList arrayList2 = new ArrayList();
                    // The system prompt, when set, is the first message of the request.
                    if (systemPrompt != null) {
                        arrayList2.add(new ChatMessage2("system", xq0.c(systemPrompt), null, null, null, null, 124));
                    }
                    arrayList2.addAll(nq.I0(list6, position));
                    // The chosen message is always the last message of the request.
                    arrayList2.add(chatMessage);
                    // With no stored limit, Integer.MAX_VALUE means no trimming.
                    int i2 = ((SharedPreferences) sharedPreferencesHelper3.preferences).getInt("chat_memory_count", Integer.MAX_VALUE);
                    // When over the limit, every system message is kept first, and the rest share
                    // what remains of the budget. Example: limit 4 with 1 system and 6 other
                    // messages gives the others a budget of 3.
                    if (arrayList2.size() > i2) {
                        List arrayList3 = new ArrayList();
                        for (Object obj : arrayList2) {
                            if (yo0.c(((ChatMessage2) obj).role, "system")) {
                                arrayList3.add(obj);
                            }
                        }
                        List arrayList4 = new ArrayList();
                        for (Object obj2 : arrayList2) {
                            if (!yo0.c(((ChatMessage2) obj2).role, "system")) {
                                arrayList4.add(obj2);
                            }
                        }
                        List arrayList5 = nq.J0(arrayList4, i2 - arrayList3.size());
                        arrayList2.clear();
                        arrayList2.addAll(arrayList3);
                        arrayList2.addAll(arrayList5);
                    }
                    List list7 = (List) liveDataSource5.d();
                    if (list7 != null) {
                        arrayList = new ArrayList(list7);
                    } else {
                        arrayList = new ArrayList<>();
                    }
                    // The pending placeholder only goes into the displayed list; the request is
                    // built from arrayList2.
                    arrayList.add(AppContext.PENDING_MESSAGE);
                    liveDataSource5.k(arrayList);
                    liveDataSource4.k(Boolean.TRUE);
                    appContext2.hasError.k(Boolean.FALSE);
                    // OpenRouter is the default; LAN mode replaces both the URL and the key.
                    appContext2.apiUrl = "https://openrouter.ai/api/v1/chat/completions";
                    appContext2.apiKey = sharedPreferencesHelper3.getStoredValue("openrouter_api_key");
                    if (appContext2.isLanMode()) {
                        String lanEndpoint = sharedPreferencesHelper3.getLanEndpoint();
                        if (lanEndpoint != null) {
                            appContext2.apiUrl = lanEndpoint.concat("/v1/chat/completions");
                            String lanApiKey = sharedPreferencesHelper3.getLanApiKey();
                            // When vq1.o0 is true for the LAN key, a fixed non-empty string is
                            // sent in its place.
                            appContext2.apiKey = vq1.o0(lanApiKey) ? "any-non-empty-string" : lanApiKey;
                        } else {
                            // With no LAN endpoint the loading flag is cleared and no request is
                            // started.
                            Toast.makeText(appContext2.b.getApplicationContext(), "Please configure LAN endpoint in settings", 0).show();
                            liveDataSource4.k(Boolean.FALSE);
                            break send;
                        }
                    }
                    appContext2.requestJob = f2.R(ld.v(appContext2), null, null, new ChatCompletionTask(appContext2, arrayList2, null, (byte) 1), 3);
                }
                // Reached on every path, including a skipped or cancelled send.
                host.refreshChat();
                View view = host.chatRecyclerView;
                if (view == null) {
                    yo0.a0("chatRecyclerView");
                    throw null;
                }
                view.post(new ChatScrollTask(host, (byte) 13));
            }
        }
    }
}
