/*
 * Collects several unrelated single-method implementations into one class, plus a few static
 * helpers: path parsing, a cipher-suite name registry, inline text for HTML tags, and a lazily
 * built database singleton. Only `intercept` reads the `kind` byte. Kinds 1 and 7 select specific
 * pipeline steps, and every other kind installs a default step. The other interface methods behave
 * the same on every instance. The static `CipherEntry.BY_NAME` map is shared state:
 * `registerPlaceholder` overwrites entries in it, while `getOrCreateCipherSuite` only adds entries
 * that are missing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import io.github.tellerix.oxproxion.AppDatabase;
import io.ktor.util.AttributeKey;

import java.io.File;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.text.StringsKt;

import okio.ByteString;

/**
 * All the `PROFILE_*` constants share this one class and differ only in `kind`, so calling any
 * interface method other than `intercept` on them gives the same result.
 */
public final class AppHelper implements NameLookup, ClientPlugin, InstallReporter, DescriptorFilter, KeyedCodec, PipelineInstaller, SessionFactory, EncodingName {
    /**
     * Set once by the constructor and never changed; `intercept` switches on it, treating 1 and 7
     * specially and every other value as the default case.
     */
    public final byte kind;
    /**
     * The `AppHelper` constants below take kinds 1 through 10 in declaration order;
     * `PROFILE_PARSER` is the only constant of a different type.
     */
    public static final AppHelper PROFILE_COMPRESSED_DIAGNOSTIC = new AppHelper((byte) 1);
    public static final AppHelper PROFILE_INSTALL_RESULT_SKIP = new AppHelper((byte) 2);
    public static final ProfileParser PROFILE_PARSER = new ProfileParser(null);
    public static final AppHelper PROFILE_DELETE_SKIP = new AppHelper((byte) 3);
    public static final AppHelper PROFILE_WRITE_RESULT = new AppHelper((byte) 4);
    public static final AppHelper PROFILE_FORMAT = new AppHelper((byte) 5);
    public static final AppHelper PROFILE_NOT_FOUND = new AppHelper((byte) 6);
    public static final AppHelper PROFILE_IO_ERROR = new AppHelper((byte) 7);
    public static final AppHelper PROFILE_PARSE_ERROR = new AppHelper((byte) 8);
    public static final AppHelper PROFILE_UNSUPPORTED = new AppHelper((byte) 9);
    public static final AppHelper PROFILE_SKIP_FILE = new AppHelper((byte) 10);

    public AppHelper(byte kind) {
        this.kind = kind;
    }

    /**
     * Writes the whole string into a fresh pooled buffer, then lets `PathText.toPath` build the
     * `FilePath` from that buffer, passing `false` as its flag.
     */
    public static FilePath parseFromString(String absolutePath) {
        ByteString slash = PathText.SLASH;
        PooledSegmentBuffer buffer = new PooledSegmentBuffer();
        buffer.writeText(absolutePath);
        return PathText.toPath(buffer, false);
    }

    /**
     * Goes through `File.toString()`, so the path keeps whatever form the `File` was given rather
     * than being made absolute here.
     */
    public static FilePath parseFile(File file) {
        String separator = FilePath.SEPARATOR;
        String str = file.toString();
        return parseFromString(str);
    }

    /**
     * Unlike `getOrCreateCipherSuite`, this always replaces any entry already stored under the
     * name, so later lookups return this new placeholder.
     */
    public static CipherEntry registerPlaceholder(String name) {
        CipherEntry placeholder = new CipherEntry(name);
        CipherEntry.BY_NAME.put(name, placeholder);
        return placeholder;
    }

    /**
     * Gives the text that stands in for an element with no text content; null means the tag adds
     * no text of its own.
     */
    public static String htmlLineText(HtmlTag htmlElement) {
        String tagName = htmlElement.tagName;
        if ("br".equals(tagName)) {
            return "\n";
        }
        if ("img".equals(tagName)) {
            String altText = htmlElement.attributes().get("alt");
            // A missing or empty `alt` both fall back to U+FFFC, the object replacement character,
            // so the image still takes one character position.
            if (altText == null || altText.length() == 0) {
                return "\ufffc";
            }
            return altText;
        }
        if ("iframe".equals(tagName)) {
            // An iframe contributes a single non-breaking space.
            return "\u00a0";
        }
        return null;
    }

    @Override
    public final LookupResult lookupCookies(String hostname) {
        // Returns the same empty result for every hostname.
        return LookupResults.EMPTY;
    }

    // Falls back to the entry registered under the TLS_/SSL_ alias of the name.
    public final synchronized CipherEntry getOrCreateCipherSuite(String name) {
        CipherEntry cipherSuite;
        LinkedHashMap suitesByName = CipherEntry.BY_NAME;
        // Example: asking for "TLS_X" when only "SSL_X" is registered misses here, then finds
        // "SSL_X" through the alias lookup below.
        cipherSuite = (CipherEntry) suitesByName.get(name);
        if (cipherSuite == null) {
            cipherSuite = (CipherEntry) suitesByName.get(StringExt.startsWith(name, "TLS_", false) ? "SSL_".concat(name.substring(4)) : (StringExt.startsWith(name, "SSL_", false)) ? "TLS_".concat(name.substring(4)) : name);
            if (cipherSuite == null) {
                // Neither the name nor its alias is known, so a new entry is created under the
                // requested name.
                cipherSuite = new CipherEntry(name);
            }
            // Caches the result under the exact requested name, so the next call with that name
            // hits the first lookup directly.
            suitesByName.put(name, cipherSuite);
        }
        return cipherSuite;
    }

    @Override
    public final void serialize(Object obj, NetworkClient client) {
        ClientFeature reader = (ClientFeature) obj;
        // Registers a `FeatureInstallStep` for the decoded feature at the `BEFORE_SECONDARY` stage
        // of the client's pipeline.
        client.pipeline.intercept(StepKind.BEFORE_SECONDARY, new FeatureInstallStep(reader, null));
    }

    @Override
    public final void reportResult(int resultCode, Exception exception) {
        String str;
        // Maps result codes to their names; code 9 and any unknown code map to an empty message.
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only the not-found, IO and parse failures (6, 7, 8) are logged as errors together with
        // the exception; every other code is logged at debug level without it.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, exception);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public final boolean accept(NamedField serialDescriptor) {
        String name = "class-name";
        // Excludes only the descriptor field named "class-name"; every other field passes.
        return !name.equals(serialDescriptor.name);
    }

    @Override
    public final String getName() {
        return "gzip";
    }

    @Override
    public final AttributeKey getKey() {
        return ClientFeature.KEY;
    }

    @Override
    public final void logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final Object decode(ActionSink stream) {
        // Wraps the incoming stream in a new `ClientFeature`; each call creates a separate
        // instance.
        return new ClientFeature(stream);
    }

    @Override
    public final void intercept(NetworkClient client, PluginConfig config) throws MessageException {
        PhasePipeline context = client.pipeline;
        switch (this.kind) {
            case 1: {
                ClientPluginConfig builder = (ClientPluginConfig) config;
                SegmentMarker pluginKey = new SegmentMarker("ObservableContent", (byte) 2);
                SegmentMarker phase = StepKind.RENDER;
                ArrayList phases = context.phases;
                // Adds the phase at most once per pipeline, so repeated installs do not duplicate
                // it.
                if (!context.contains(pluginKey)) {
                    int phaseIndex = context.indexOf(phase);
                    if (phaseIndex == -1) {
                        throw new MessageException("Phase " + phase + " was not registered for this pipeline");
                    }
                    // Insert after the last phase already placed after the render phase.
                    int insertIndex = phaseIndex + 1;
                    int lastStepIndex = phases.size() - 1;
                    if (insertIndex <= lastStepIndex) {
                        // Trace: with phases [A, RENDER, X after RENDER, Y after B], phaseIndex
                        // starts at 1, moves to 2 at X, stays at 2 at Y, so the new phase is
                        // inserted at 3, after X and before Y.
                        while (true) {
                            Object item = phases.get(insertIndex);
                            PhaseEntry step = item instanceof PhaseEntry ? (PhaseEntry) item : null;
                            // Stops scanning at the first item that is not a `PhaseEntry`, so
                            // entries beyond it are never considered.
                            if (step == null) {
                                break;
                            }
                            PhaseRelation handler = step.relation;
                            AfterPhase selector = handler instanceof AfterPhase ? (AfterPhase) handler : null;
                            // Compares by reference, so only entries anchored to this exact
                            // `RENDER` marker object count.
                            if (selector != null && selector.anchor == phase) {
                                phaseIndex = insertIndex;
                            }
                            if (insertIndex == lastStepIndex) {
                                break;
                            }
                            insertIndex++;
                        }
                    }
                    // Inserts just after the render phase itself, or after the last entry found
                    // that follows it.
                    phases.add(phaseIndex + 1, new PhaseEntry(pluginKey, new AfterPhase(phase)));
                }
                // The interceptor is attached on every call, even when the phase already existed.
                context.intercept(pluginKey, new ObservableContentStep(builder, null, (byte) 0));
                return;
            }
            case 7: {
                ClientPluginConfig builder = (ClientPluginConfig) config;
                // Kind 7 adds a `SafeCollectorRunner` in variant 1 at the `BEFORE_SECONDARY` stage
                // instead of using a custom phase.
                context.intercept(StepKind.BEFORE_SECONDARY, new SafeCollectorRunner(builder, null, (byte) 1));
                return;
            }
            default: {
                ClientPluginConfig builder = (ClientPluginConfig) config;
                // Every kind other than 1 and 7 lands here and gets an `ObservableContentStep` in
                // variant 4.
                context.intercept(StepKind.BEFORE_SECONDARY, new ObservableContentStep(builder, null, (byte) 4));
                return;
            }
        }
    }

    @Override
    public final StreamSource createSession(ReadableByteChannel buffer) {
        // Each call wraps the channel in a new `SessionStream`; no sessions are shared between
        // calls.
        return new SessionStream(buffer);
    }

    public final AppDatabase getDatabase(Application context) {
        AppDatabase instance = AppDatabase.instance;
        // Double-checked locking: the unlocked read covers the common case, and the second check
        // under the class lock keeps two racing callers from building two databases.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (AppDatabase.instance != null) {
                    // Another thread finished building the database while this one waited for the
                    // lock, so its instance is reused.
                    return AppDatabase.instance;
                }
                // Uses the application context so the singleton does not hold on to whatever
                // shorter-lived context the caller had.
                Context appCtx = context.getApplicationContext();
                if (StringsKt.isBlank("chat_database")) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                DatabaseBuilder builder = new DatabaseBuilder(appCtx, (byte) 1);
                // Migrations are added before `build()`, so the built instance carries them.
                builder.addMigrations(AppDatabase.migrations);
                instance = (AppDatabase) builder.build();
                // Published inside the lock so that later callers see the finished instance at the
                // first null check.
                AppDatabase.instance = instance;
            }
        }
        return instance;
    }
}
