package unnamed;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

import androidx.fragment.app.FragmentManager;

import io.ktor.http.BadContentTypeFormatException;
import io.ktor.http.ContentType;

import kotlin.Unit;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Each kind selects one behaviour, and target is cast to the type that kind expects. A mismatched
 * pair fails with ClassCastException on the first call, not at construction.
 */
public final class TaskDispatcher implements yd0 {
    public final byte kind;
    public final Object target;

    public TaskDispatcher(Object object, byte b) {
        this.kind = b;
        this.target = object;
    }

    @Override
    public final Object h(Object argument) {
        switch (this.kind) {
            case 0:
                // This is a reference comparison, so only the owning collection itself prints as
                // "(this Collection)". Rendering a collection that contains itself therefore does
                // not recurse forever.
                return argument == this.target ? "(this Collection)" : String.valueOf(argument);
            case 1: {
                jf callback = (jf) this.target;
                Throwable cause = (Throwable) argument;
                // A null argument means normal completion, so the callback hears only about
                // failures.
                if (cause != null) {
                    callback.b(cause);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ChatDaoImpl dao = (ChatDaoImpl) this.target;
                wr1 connection = (wr1) argument;
                ds1 statement = connection.c("SELECT * FROM chat_sessions");
                ArrayList result;
                try {
                    int idIndex = pj0.r(statement, "id");
                    int titleIndex = pj0.r(statement, "title");
                    int modelIndex = pj0.r(statement, "modelUsed");
                    int timestampIndex = pj0.r(statement, "timestamp");
                    iy0 messagesBySession = new iy0(null);
                    // first pass: collect the session ids whose messages are loaded
                    while (statement.i()) {
                        long id = statement.getLong(idIndex);
                        // Duplicate ids share one list, so each session's messages are fetched
                        // once.
                        if (messagesBySession.c(id) < 0) {
                            messagesBySession.e(id, new ArrayList<>());
                        }
                    }
                    // The second pass reads the same rows again, so it relies on this call
                    // returning the cursor to the first row.
                    statement.h();
                    // All sessions' messages load in one batch before any row is built, filling
                    // the lists seeded above.
                    dao.fetchMessagesForSessions(connection, messagesBySession);
                    result = new ArrayList<>();
                    while (statement.i()) {
                        long id = statement.getLong(idIndex);
                        String title = statement.g(titleIndex);
                        String modelUsed = statement.g(modelIndex);
                        long timestamp = statement.getLong(timestampIndex);
                        ChatSession session = new ChatSession(id, title, modelUsed, timestamp);
                        // Every id was seeded in the first pass, so a null here means the map lost
                        // an entry. Failing beats returning a session without its message list.
                        Object messages = messagesBySession.b(statement.getLong(idIndex));
                        if (messages == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                        result.add(new ChatSessionWithMessages(session, (List) messages));
                    }
                } finally {
                    // Runs even when a column lookup or the batch fetch throws, so the statement
                    // is never left open.
                    statement.close();
                }
                return result;
            }
            case 3: {
                e00 types = (e00) this.target;
                ContentType type = (ContentType) argument;
                // The result is true only when no entry matches the type. An empty set yields
                // true.
                boolean none = true;
                FilteringIterator iterator = new FilteringIterator(types);
                while (iterator.hasNext()) {
                    dg0 entry = (dg0) iterator.next();
                    boolean matches = false;
                    try {
                        if (false) {
                            throw (BadContentTypeFormatException) null;
                        }
                        ContentType parsed = ContentType.Companion.parse(entry.a);
                        // The type and subtype come from the parsed string, but the parameters
                        // come from entry.b.
                        matches = new ContentType(parsed.getContentType(), parsed.getContentSubtype(), entry.b).match(type);
                    } catch (BadContentTypeFormatException e) {
                        // an entry that cannot be parsed never matches
                    }
                    if (matches) {
                        none = false;
                        break;
                    }
                }
                return none;
            }
            case 4: {
                i10 owner = (i10) this.target;
                owner.m = true;
                return Unit.INSTANCE;
            }
            case 5: {
                k51 client = (k51) this.target;
                Throwable cause = (Throwable) argument;
                // Shared counter: only the holder that takes it to zero or below shuts the client
                // down. A null cause closes it normally. A CancellationException cancels as is,
                // and any other cause is wrapped with it as the cause.
                if (jj0.e.decrementAndGet(client) <= 0) {
                    if (cause == null) {
                        client.close();
                    } else {
                        CancellationException cancellation = cause instanceof CancellationException
                                ? (CancellationException) cause : null;
                        kotlinx.coroutines.CoroutineScopeKt.cancel(client, cancellation == null ? kotlinx.coroutines.ExceptionsKt.CancellationException("Client scope is canceled", cause) : cancellation);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                nj0 plugin = (nj0) this.target;
                aj0 client = (aj0) argument;
                // Fetches the client's registry of installed plugins, creating it from ej0 if it
                // is absent.
                hs installed = (hs) client.j.a(oj0.a, new ej0((byte) 0));
                Object config = ((LinkedHashMap) client.l.e).get(plugin.getKey());
                // fails fast when the plugin has no configuration
                config.getClass();
                Object value = plugin.i((yd0) config);
                // The plugin is wired into the client before it is recorded under its key.
                plugin.c(value, client);
                installed.e(plugin.getKey(), value);
                return Unit.INSTANCE;
            }
            case 7: {
                aj0 client = (aj0) this.target;
                // Only a failed completion triggers this; normal completion does nothing.
                if ((Throwable) argument != null) {
                    client.k.u(e22.i);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                v10 handle = (v10) this.target;
                handle.a();
                return Unit.INSTANCE;
            }
            case 9: {
                cq0 job = (kp1) this.target;
                job.g(null);
                return Unit.INSTANCE;
            }
            case 10: {
                xb0 fragment = (LicensesFragment) this.target;
                LibraryInfo library = (LibraryInfo) argument;
                try {
                    InputStream stream = fragment.m().openRawResource(2131886083);
                    String licenseText;
                    try {
                        licenseText = LicenseTextReader.read(library, stream).text;
                    } catch (Throwable t) {
                        // The stream is closed on both paths. On failure, ld.j gets the throwable
                        // before it is rethrown into the outer catch.
                        ld.j(stream, t);
                        throw t;
                    }
                    stream.close();
                    FragmentManager manager = fragment.l();
                    s9 transaction = new s9(manager);
                    transaction.j(fragment);
                    String libraryName = library.name;
                    xb0 detail = new LicenseDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("libraryName", libraryName);
                    bundle.putString("licenseContent", licenseText);
                    detail.T(bundle);
                    transaction.h(2131362158, detail, null, 1);
                    transaction.c();
                    transaction.f();
                    return Unit.INSTANCE;
                } catch (Exception exception) {
                    // Any failure in reading or navigating ends in a short toast, and the call
                    // still returns Unit.
                    Toast.makeText(fragment.Q(), "License text unavailable", Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
            }
            case 11:
                return ((pz0) this.target).b((Integer) argument);
            case 12: {
                z21 owner = (z21) this.target;
                owner.c(null);
                return Unit.INSTANCE;
            }
            case 13: {
                SerialDescriptor desc = (SerialDescriptor) this.target;
                int index = (Integer) argument;
                // Renders one element as "name: description" for the given index.
                return desc.getElementName(index) + ": " + desc.getElementDescriptor(index).getSerialName();
            }
            case 14: {
                PolymorphicSerializer serializer = (PolymorphicSerializer) this.target;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) argument;
                builder.element("type", StringSerializer.INSTANCE.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                builder.element("value",
                        kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.getBaseClass().getSimpleName() + ">", kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], b -> Unit.INSTANCE), kotlin.collections.CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            }
            case 15: {
                ChatFragment fragment = (ChatFragment) this.target;
                // The value is stored before the button check, so it is kept even when the view is
                // missing.
                int memory = fragment.chatMemory = (Integer) argument;
                TextView button = fragment.chatMemoryButton;
                if (button == null) {
                    yo0.a0("chatMemoryButton");
                    throw null;
                }
                button.setText(ChatFragment.chatMemoryLabel(memory));
                return Unit.INSTANCE;
            }
            case 16: {
                ReceiveChannel channel = (ReceiveChannel) this.target;
                Throwable cause = (Throwable) argument;
                if (cause != null) {
                    CancellationException cancellation = cause instanceof CancellationException
                            ? (CancellationException) cause : null;
                    // Non-cancellation causes are wrapped, with a default message when the cause
                    // has none.
                    if (cancellation == null) {
                        String message = cause.getMessage();
                        cancellation = kotlinx.coroutines.ExceptionsKt.CancellationException(message == null ? "Channel was cancelled" : message, cause);
                    }
                    channel.cancel(cancellation);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                m5 holder = (m5) this.target;
                holder.value = (ed0) argument;
                return Unit.INSTANCE;
            }
            case 18:
                return ((i2) this.target).a();
            default: {
                t02 serializer = (t02) this.target;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) argument;
                // Elements are declared in the order first, second, third, matching the
                // descriptor's indices.
                builder.element("first", serializer.a.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                builder.element("second", serializer.b.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                builder.element("third", serializer.c.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            }
        }
    }

    public TaskDispatcher(Object object, Object object2, byte b) {
        this.kind = b;
        this.target = object;
    }
}
