/*
 * Bridges the chat's in-memory messages and the database rows through ChatDao. toStored and
 * fromStored convert one message each way, and save and messagesOf apply them to a whole chat.
 * findChats chooses between listing and searching based on the text, and exportTo writes all saved
 * chats as indented UTF-8 JSON. Every method fetches the DAO afresh through dao().
 */
package unnamed;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * The saved chats of the chat database as the chat's view model uses them: the chat's messages
 * stored and restored, and all conversations written to and read from a JSON file.
 */
public final class ChatStore {
    private final Application application;

    public ChatStore(Application application) {
        this.application = application;
    }

    public ChatDao dao() {
        return new AppHelper((byte) 0).getDatabase(application).chatDao();
    }

    /** The stored form of a chat message: text content as its text, other content as JSON. */
    public static ChatMessage toStored(ChatMessage2 message) {
        // A string primitive keeps its raw text, so "hi" is stored as hi. Arrays, objects and
        // other primitives are stored as their JSON text.
        String content = message.content instanceof JsonPrimitive && ((JsonPrimitive) message.content).isString()
                ? ((JsonPrimitive) message.content).getContent() : message.content.toString();
        return new ChatMessage(0L, 0L, message.role, content, message.reasoning,
                message.toolCalls == null ? null : message.toolCalls.toString(), message.toolCallId);
    }

    /** The chat message a stored one stands for; content stored as a JSON list of parts is parsed back. */
    public static ChatMessage2 fromStored(ChatMessage message) {
        // Content starts as plain text, and it becomes parts only if it begins with [ and parses
        // to a JSON array. Text that fails to parse, or parses to something other than an array,
        // stays text.
        JsonElement content = JsonElementKt.JsonPrimitive(message.content);
        if (message.content.startsWith("[")) {
            try {
                JsonElement parsed = ChatHttp.json.parseToJsonElement(message.content);
                if (parsed instanceof JsonArray) {
                    content = parsed;
                }
            } catch (RuntimeException notJson) {
                // plain text that starts with a bracket
            }
        }
        // toolCalls is parsed without a catch, so a stored value that is not JSON makes this call
        // throw.
        JsonElement toolCalls = message.toolCalls == null ? null : ChatHttp.json.parseToJsonElement(message.toolCalls);
        return new ChatMessage2(message.role, content, toolCalls, message.toolCallId, message.reasoning);
    }

    /** Stores the messages as a chat with the title and model, under the given id (0: a new chat); returns its id. */
    public long save(long id, String title, String model, List<ChatMessage2> messages) {
        List<ChatMessage> rows = new ArrayList<>();
        for (ChatMessage2 message : messages) {
            rows.add(toStored(message));
        }
        ChatDao dao = dao();
        // For an existing chat, the old session is deleted first and the chat is saved again under
        // the same id with the current time.
        if (id != 0L) {
            dao.deleteSession(id);
        }
        return dao.saveSession(new ChatSession(id, title, model, System.currentTimeMillis()), rows);
    }

    public List<ChatMessage2> messagesOf(long sessionId) {
        List<ChatMessage2> messages = new ArrayList<>();
        for (ChatMessage message : dao().getMessagesForSession(sessionId)) {
            messages.add(fromStored(message));
        }
        return messages;
    }

    /** The chats whose title or messages contain the text; all of them for blank text. */
    public List<ChatSession> findChats(String text) {
        // Trimming first means a blank or spaces-only text lists every chat; any other text is
        // searched without its outer spaces.
        return text.trim().isEmpty() ? dao().getAllSessions() : dao().searchSessions(text.trim());
    }

    /** Writes every saved chat with its messages as one JSON document; returns how many. */
    public int exportTo(OutputStream out) throws IOException {
        JSONArray sessions = new JSONArray();
        List<SessionWithMessages> all = dao().getAllSessionsWithMessages();
        try {
            for (SessionWithMessages entry : all) {
                JSONArray messages = new JSONArray();
                for (Object row : entry.messages) {
                    ChatMessage message = (ChatMessage) row;
                    // putOpt omits reasoning, toolCalls and toolCallId when they are null, so a
                    // plain message has only role and content.
                    messages.put(new JSONObject().put("role", message.role).put("content", message.content)
                            .putOpt("reasoning", message.reasoning).putOpt("toolCalls", message.toolCalls)
                            .putOpt("toolCallId", message.toolCallId));
                }
                sessions.put(new JSONObject().put("title", entry.session.title).put("modelUsed", entry.session.modelUsed)
                        .put("timestamp", entry.session.timestamp).put("messages", messages));
            }
            // The document is an object with version 1 and sessions; each session has title,
            // modelUsed, timestamp and messages, and session ids are not written. The whole
            // document is built in memory before writing.
            out.write(new JSONObject().put("version", 1).put("sessions", sessions).toString(2).getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        // The stream is flushed but not closed, so the caller owns it. The returned count is the
        // number of sessions, not messages.
        out.flush();
        return all.size();
    }
}
