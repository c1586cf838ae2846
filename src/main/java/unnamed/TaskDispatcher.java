/*
 * Packs many unrelated one-argument callbacks into one Function1, with the kind byte choosing the
 * branch and target and argument cast to the types that branch needs. Branches load all chat
 * sessions with their messages in two passes over one statement, test a content type against
 * accepted types, release a shared client by reference count, install a client plugin, open a
 * license detail screen, build serial descriptors, and cancel, dispose or update the objects they
 * hold. Each branch returns Unit unless it produces a value, such as the session list, a boolean
 * or a string.
 */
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class TaskDispatcher implements Function1 {
    /**
     * Values 0 to 18 pick a named case; any other value runs the TripleSerializer branch.
     */
    public final byte kind;
    /**
     * Cast in each branch to the type that kind expects; a mismatch throws ClassCastException.
     */
    public final Object target;

    public TaskDispatcher(Object object, byte b) {
        this.kind = b;
        this.target = object;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // Identity, not equality, is checked so a collection that contains itself prints a
                // marker instead of recursing into its own text.
                return argument == (java.util.Collection) this.target ? "(this Collection)" : String.valueOf(argument);
            case 1: {
                FailureCallback callback = (FailureCallback) this.target;
                Throwable cause = (Throwable) argument;
                // Only a non-null throwable reaches the callback; otherwise Unit is returned with
                // nothing called.
                if (cause != null) {
                    callback.onFailure(cause);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ChatDaoImpl dao = (ChatDaoImpl) this.target;
                DatabaseConnection connection = (DatabaseConnection) argument;
                SqlStatement statement = connection.prepare("SELECT * FROM chat_sessions");
                ArrayList result;
                try {
                    int idIndex = StatementColumns.getColumnIndexOrThrow(statement, "id");
                    int titleIndex = StatementColumns.getColumnIndexOrThrow(statement, "title");
                    int modelIndex = StatementColumns.getColumnIndexOrThrow(statement, "modelUsed");
                    int timestampIndex = StatementColumns.getColumnIndexOrThrow(statement, "timestamp");
                    // Maps each distinct session id to an empty list that fetchMessagesForSessions
                    // fills in.
                    LongKeyMap messagesBySession = new LongKeyMap(null);
                    // first pass: collect the session ids whose messages are loaded
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        // A repeated id keeps its first list instead of replacing it.
                        if (messagesBySession.indexOfKey(id) < 0) {
                            messagesBySession.put(id, new ArrayList<>());
                        }
                    }
                    // The statement is rewound so the same rows are read again after the messages
                    // are loaded.
                    statement.rewind();
                    dao.fetchMessagesForSessions(connection, messagesBySession);
                    result = new ArrayList<>();
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        String title = statement.getText(titleIndex);
                        String modelUsed = statement.getText(modelIndex);
                        long timestamp = statement.getLong(timestampIndex);
                        ChatSession session = new ChatSession(id, title, modelUsed, timestamp);
                        // A session whose id has no list raises IllegalStateException instead of
                        // being added with null messages.
                        Object messages = messagesBySession.get(statement.getLong(idIndex));
                        if (messages == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                        result.add(new ChatSessionWithMessages(session, (List) messages));
                    }
                } finally {
                    // The statement is closed whether the scan finishes or a column lookup throws.
                    statement.close();
                }
                return result;
            }
            case 3: {
                FilteringSequence types = (FilteringSequence) this.target;
                ContentType type = (ContentType) argument;
                boolean none = true;
                // Each accepted entry is parsed and checked in turn until one matches.
                FilteringIterator iterator = new FilteringIterator(types);
                while (iterator.hasNext()) {
                    AcceptedContentType entry = (AcceptedContentType) iterator.next();
                    boolean matches = false;
                    try {
                        if (false) {
                            throw (BadContentTypeFormatException) null;
                        }
                        ContentType parsed = ContentType.Companion.parse(entry.contentType);
                        // The type and subtype come from the parsed string, but the parameters
                        // come from entry.parameters.
                        matches = new ContentType(parsed.getContentType(), parsed.getContentSubtype(), entry.parameters).match(type);
                    } catch (BadContentTypeFormatException e) {
                        // an entry that cannot be parsed never matches
                    }
                    if (matches) {
                        none = false;
                        break;
                    }
                }
                // true means no entry matched; an empty sequence also yields true, and so does a
                // sequence holding only image/png when the type is text/plain.
                return none;
            }
            case 4: {
                DoneFlag owner = (DoneFlag) this.target;
                owner.done = true;
                return Unit.INSTANCE;
            }
            case 5: {
                SharedClient client = (SharedClient) this.target;
                Throwable cause = (Throwable) argument;
                // The shared count drops by one per completion, and only the call that brings it
                // to zero or below releases the client; for example with two holders the first
                // completion leaves 1 and the second closes or cancels.
                if (ClientRefCounter.REF_COUNT.decrementAndGet(client) <= 0) {
                    if (cause == null) {
                        client.close();
                    } else {
                        CancellationException cancellation = cause instanceof CancellationException
                                ? (CancellationException) cause : null;
                        // A cancellation cause is reused as is, and any other cause is wrapped in
                        // a new CancellationException with the message Client scope is canceled.
                        kotlinx.coroutines.CoroutineScopeKt.cancel(client, cancellation == null ? kotlinx.coroutines.ExceptionsKt.CancellationException("Client scope is canceled", cause) : cancellation);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                HttpClientPlugin plugin = (HttpClientPlugin) this.target;
                PluginClient client = (PluginClient) argument;
                // Fetches the client's registry of installed plugins, creating it from PluginRegistryFactory if it
                // is absent.
                RequestAttributes installed = (RequestAttributes) client.attributes.computeIfAbsent(PluginRegistryKeys.PLUGIN_REGISTRY, new PluginRegistryFactory((byte) 0));
                Object config = ((LinkedHashMap) client.config.pluginConfigs).get(plugin.getKey());
                // fails fast when the plugin has no configuration
                config.getClass();
                // The configuration is prepared first, then installed on the client, and the
                // result is recorded in the registry only after install returns, so a failing
                // install leaves no registry entry.
                Object value = plugin.prepare((Function1) config);
                plugin.install(value, client);
                installed.put(plugin.getKey(), value);
                return Unit.INSTANCE;
            }
            case 7: {
                PluginClient client = (PluginClient) this.target;
                if ((Throwable) argument != null) {
                    // Only a failure raises the monitor event; normal completion does nothing.
                    client.monitor.raise(SharpCornerTreatment.CLIENT_FAILED);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                DisposableResource handle = (DisposableResource) this.target;
                handle.dispose();
                return Unit.INSTANCE;
            }
            case 9: {
                Cancellable job = (CancellableJob) this.target;
                // The job is cancelled with no cause.
                job.cancel(null);
                return Unit.INSTANCE;
            }
            case 10: {
                AppFragment fragment = (LicensesFragment) this.target;
                LibraryInfo library = (LibraryInfo) argument;
                try {
                    // Reading the license can fail at open, read or close; any Exception ends in
                    // the toast below, while an Error still propagates.
                    InputStream stream = fragment.hostResources().openRawResource(2131886083);
                    String licenseText;
                    try {
                        licenseText = LicenseTextReader.read(library, stream).text;
                    } catch (Throwable t) {
                        // The stream is closed on both paths. On failure, StdlibHelpers.closeFinally
                        // gets the throwable before it is rethrown into the outer catch.
                        StdlibHelpers.closeFinally(stream, t);
                        throw t;
                    }
                    // On success the stream is closed here, before the screen changes.
                    stream.close();
                    FragmentManager manager = fragment.parentManager();
                    // The list fragment is hidden rather than removed and the detail fragment is
                    // added on the back stack, so going back shows the list again.
                    TransactionBuilder transaction = new TransactionBuilder(manager);
                    transaction.hide(fragment);
                    String libraryName = library.name;
                    AppFragment detail = new LicenseDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("libraryName", libraryName);
                    bundle.putString("licenseContent", licenseText);
                    // The detail fragment receives the library name and license text as arguments
                    // under the keys libraryName and licenseContent.
                    detail.applyArguments(bundle);
                    transaction.add(2131362158, detail, null, 1);
                    transaction.addToBackStack();
                    transaction.commit();
                    return Unit.INSTANCE;
                } catch (Exception exception) {
                    Toast.makeText(fragment.hostContext(), "License text unavailable", Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
            }
            case 11:
                // The argument is unboxed from Integer, so a null argument throws.
                return ((PositionLookup) this.target).itemAt((Integer) argument);
            case 12: {
                ValueReceiver owner = (ValueReceiver) this.target;
                // The receiver is always handed null, whatever the argument.
                owner.receive(null);
                return Unit.INSTANCE;
            }
            case 13: {
                SerialDescriptor desc = (SerialDescriptor) this.target;
                int index = (Integer) argument;
                // Produces name, colon, serial name; for example a String element named content
                // gives content: kotlin.String.
                return desc.getElementName(index) + ": " + desc.getElementDescriptor(index).getSerialName();
            }
            case 14: {
                PolymorphicSerializer serializer = (PolymorphicSerializer) this.target;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) argument;
                // The descriptor gets two elements, type as a string and value as a contextual
                // descriptor named after the base class, for example
                // kotlinx.serialization.Polymorphic<Shape> for a base class Shape.
                builder.element("type", StringSerializer.INSTANCE.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                builder.element("value",
                        kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.getBaseClass().getSimpleName() + ">", kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], b -> Unit.INSTANCE), kotlin.collections.CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            }
            case 15: {
                ChatFragment fragment = (ChatFragment) this.target;
                // The new memory value is stored before the button check, so it is kept even if
                // the button was never set up.
                int memory = fragment.chatMemory = (Integer) argument;
                TextView button = fragment.chatMemoryButton;
                if (button == null) {
                    // Intrinsics throws here when the button property has not been initialized.
                    Intrinsics.throwUninitializedPropertyAccessException("chatMemoryButton");
                    throw null;
                }
                button.setText(ChatFragment.chatMemoryLabel(memory));
                return Unit.INSTANCE;
            }
            case 16: {
                ReceiveChannel channel = (ReceiveChannel) this.target;
                Throwable cause = (Throwable) argument;
                // With a null cause the channel is left alone; a CancellationException cause is
                // passed on as is, and any other cause is wrapped, using its message or the
                // fallback text when it has none.
                if (cause != null) {
                    CancellationException cancellation = cause instanceof CancellationException
                            ? (CancellationException) cause : null;
                    if (cancellation == null) {
                        String message = cause.getMessage();
                        cancellation = kotlinx.coroutines.ExceptionsKt.CancellationException(message == null ? "Channel was cancelled" : message, cause);
                    }
                    channel.cancel(cancellation);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                LatestValueHolder holder = (LatestValueHolder) this.target;
                // Each call replaces the held value with the latest argument.
                holder.value = (HeldValue) argument;
                return Unit.INSTANCE;
            }
            case 18:
                return ((ValueSupplier) this.target).get();
            default: {
                TripleSerializer serializer = (TripleSerializer) this.target;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) argument;
                // Elements are added in first, second, third order, each using the descriptor of
                // its own serializer.
                builder.element("first", serializer.firstSerializer.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                builder.element("second", serializer.secondSerializer.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                builder.element("third", serializer.thirdSerializer.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            }
        }
    }

    public TaskDispatcher(Object object, Object object2, byte b) {
        this.kind = b;
        this.target = object;
    }
}
