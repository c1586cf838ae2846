/*
 * One abstract type with two roles: a database schema delegate and an orientation-dependent
 * measurement contract for a PrefetchLayoutManager. createAllTables, dropAllTables and
 * onValidateSchema describe the chat_sessions and chat_messages tables through
 * ImageSourceFileSystem, and the two must stay in step. forOrientation returns a
 * BoundsOrientationHelper, which supplies the abstract measurement methods. Which constructor ran
 * decides what the three fields hold, so code reading them as Object must know how the instance
 * was built. onCreate and onPreMigrate do nothing, while onOpen and onPostMigrate throw.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Shared base for the chat database schema callbacks and for orientation-dependent layout
 * measurements.
 */
public abstract class ChatRoomOpenDelegate {
    /**
     * Starts at Integer.MIN_VALUE in the layout constructor; the schema constructor sets it from
     * its argument.
     */
    public int version;
    public final Object identityHash;
    public final Object legacyIdentityHash;

    /**
     * Layout constructor: identityHash holds the layout manager and legacyIdentityHash a new Rect,
     * whatever the field names suggest.
     */
    public ChatRoomOpenDelegate(PrefetchLayoutManager layoutManager) {
        version = Integer.MIN_VALUE;
        legacyIdentityHash = new Rect();
        this.identityHash = layoutManager;
    }

    /**
     * Orientation 0 and 1 each map to a BoundsOrientationHelper built with that value as a byte; any other value is
     * reported through Logger.invalidArgument and null is returned.
     */
    public static ChatRoomOpenDelegate forOrientation(PrefetchLayoutManager layoutManager, int orientation) {
        // Zero falls through to the last return, so only values other than 0 and 1 reach the
        // logging path.
        if (orientation != 0) {
            if (orientation == 1) {
                return new BoundsOrientationHelper(layoutManager, (byte) 1);
            }
            Logger.invalidArgument("invalid orientation");
            return null;
        }
        return new BoundsOrientationHelper(layoutManager, (byte) 0);
    }

    /**
     * IF NOT EXISTS lets these statements run on a database that already has the tables. INSERT OR
     * REPLACE keeps a single row with id 42 however often it runs.
     */
    public void createAllTables(DatabaseConnection db) {
        ImageSourceFileSystem.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `chat_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `modelUsed` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // With ON DELETE CASCADE, deleting a session row also deletes its messages when SQLite
        // enforces foreign keys.
        ImageSourceFileSystem.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `chat_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `role` TEXT NOT NULL, `content` TEXT NOT NULL, `reasoning` TEXT, `toolCalls` TEXT, `toolCallId` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `chat_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index name and column must match the ExpectedIndex in onValidateSchema, or
        // chat_messages fails validation.
        ImageSourceFileSystem.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_chat_messages_sessionId` ON `chat_messages` (`sessionId`)");
        ImageSourceFileSystem.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ImageSourceFileSystem.execSQL(db,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14123c06989dd1f711d44c06b2448787')");
    }

    /**
     * Drops only the two chat tables; SQLite drops the sessionId index with chat_messages, and
     * room_master_table stays.
     */
    public void dropAllTables(DatabaseConnection db) {
        ImageSourceFileSystem.execSQL(db, "DROP TABLE IF EXISTS `chat_sessions`");
        ImageSourceFileSystem.execSQL(db, "DROP TABLE IF EXISTS `chat_messages`");
    }

    public void onCreate(DatabaseConnection db) {
    }

    /**
     * Throws IllegalStateException, as onPostMigrate does, so no caller may reach either method on
     * this base class.
     */
    public void onOpen(DatabaseConnection db) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onPreMigrate(DatabaseConnection db) {
    }

    public void onPostMigrate(DatabaseConnection db) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Checks chat_sessions and then chat_messages, returning a failing SchemaValidationResult with the
     * expected and found descriptions for the first mismatch, or (null, true) when both match. The ExpectedColumn
     * entries mirror createAllTables: the third argument is true exactly for the NOT NULL columns
     * and the fourth is 1 only for id, so the two methods must be edited together.
     */
    public SchemaValidationResult onValidateSchema(DatabaseConnection db) {
        // Keyed by column name, and each ExpectedColumn repeats that name as its first argument.
        Map sessionColumns = new LinkedHashMap<>();
        sessionColumns.put("id", new ExpectedColumn("id", "INTEGER", true, 1, null, 1));
        sessionColumns.put("title", new ExpectedColumn("title", "TEXT", true, 0, null, 1));
        sessionColumns.put("modelUsed", new ExpectedColumn("modelUsed", "TEXT", true, 0, null, 1));
        sessionColumns.put("timestamp", new ExpectedColumn("timestamp", "INTEGER", true, 0, null, 1));
        LinkedHashSet sessionForeignKeys = new LinkedHashSet<>();
        LinkedHashSet sessionIndices = new LinkedHashSet<>();
        TableDescription expectedSessions = new TableDescription("chat_sessions", sessionColumns, sessionForeignKeys, sessionIndices);
        // Reads the live table; TableDescription.equals decides the match, so any difference in
        // columns, keys or indices fails.
        TableDescription foundSessions = ImageSourceFileSystem.readTableInfo(db, "chat_sessions");
        if (!expectedSessions.equals(foundSessions)) {
            // The failure message puts both descriptions side by side so the mismatch can be read
            // from the result.
            return new SchemaValidationResult("chat_sessions(io.github.exampledev.oxproxion.ChatSession).\n Expected:\n" + expectedSessions
                    + "\n Found:\n" + foundSessions, false);
        }
        Map messageColumns = new LinkedHashMap<>();
        messageColumns.put("id", new ExpectedColumn("id", "INTEGER", true, 1, null, 1));
        messageColumns.put("sessionId", new ExpectedColumn("sessionId", "INTEGER", true, 0, null, 1));
        messageColumns.put("role", new ExpectedColumn("role", "TEXT", true, 0, null, 1));
        messageColumns.put("content", new ExpectedColumn("content", "TEXT", true, 0, null, 1));
        // reasoning, toolCalls and toolCallId pass false because they are the TEXT columns
        // declared without NOT NULL.
        messageColumns.put("reasoning", new ExpectedColumn("reasoning", "TEXT", false, 0, null, 1));
        messageColumns.put("toolCalls", new ExpectedColumn("toolCalls", "TEXT", false, 0, null, 1));
        messageColumns.put("toolCallId", new ExpectedColumn("toolCallId", "TEXT", false, 0, null, 1));
        LinkedHashSet messageForeignKeys = new LinkedHashSet<>();
        // Mirrors the FOREIGN KEY clause in createAllTables: sessionId referencing
        // chat_sessions(id), with CASCADE and NO ACTION as the actions.
        messageForeignKeys.add(new ExpectedForeignKey("chat_sessions", "CASCADE", "NO ACTION", CollectionsKt.listOf("sessionId"), CollectionsKt.listOf("id")));
        LinkedHashSet messageIndices = new LinkedHashSet<>();
        // Matches the plain, non-UNIQUE CREATE INDEX on sessionId, in ascending order.
        messageIndices.add(new ExpectedIndex("index_chat_messages_sessionId", false, CollectionsKt.listOf("sessionId"), CollectionsKt.listOf("ASC")));
        TableDescription expectedMessages = new TableDescription("chat_messages", messageColumns, messageForeignKeys, messageIndices);
        TableDescription foundMessages = ImageSourceFileSystem.readTableInfo(db, "chat_messages");
        if (!expectedMessages.equals(foundMessages)) {
            return new SchemaValidationResult("chat_messages(io.github.exampledev.oxproxion.ChatMessage).\n Expected:\n" + expectedMessages
                    + "\n Found:\n" + foundMessages, false);
        }
        // Success carries no message.
        return new SchemaValidationResult((String) null, true);
    }

    /**
     * Schema constructor: stores the version and both hash strings as given.
     */
    public ChatRoomOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /**
     * The abstract methods from here on are the orientation-specific measurements that
     * BoundsOrientationHelper supplies.
     */
    public abstract int childEnd(View child);

    public abstract int childExtent(View child);

    public abstract int childExtentAcross(View child);

    public abstract int childStart(View child);

    public abstract int end();

    public abstract int endInsidePadding();

    public abstract int endPadding();

    public abstract int mode();

    public abstract int modeAcross();

    public abstract int startInsidePadding();

    public abstract int totalSpace();

    public abstract int transformedChildEnd(View child);

    public abstract int transformedChildStart(View child);

    public abstract void offsetChildren(int amount);
}
