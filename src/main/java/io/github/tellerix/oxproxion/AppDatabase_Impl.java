package io.github.tellerix.oxproxion;

import android.view.View;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.ChatDao;
import unnamed.ChatDaoImpl;
import unnamed.ChatRoomOpenDelegate;
import unnamed.DatabaseConnection;
import unnamed.SchemaValidationResult;

/** The chat database as Room builds it: the schema of ChatRoomOpenDelegate and the chat queries. */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String IDENTITY_HASH = "14123c06989dd1f711d44c06b2448787";
    private volatile ChatDao chatDao;

    /** The schema form of ChatRoomOpenDelegate; its layout measures are never asked for. */
    static final class Schema extends ChatRoomOpenDelegate {
        Schema() {
            super(1, IDENTITY_HASH, IDENTITY_HASH);
        }

        public int childEnd(View child) { throw new UnsupportedOperationException(); }
        public int childExtent(View child) { throw new UnsupportedOperationException(); }
        public int childExtentAcross(View child) { throw new UnsupportedOperationException(); }
        public int childStart(View child) { throw new UnsupportedOperationException(); }
        public int end() { throw new UnsupportedOperationException(); }
        public int endInsidePadding() { throw new UnsupportedOperationException(); }
        public int endPadding() { throw new UnsupportedOperationException(); }
        public int mode() { throw new UnsupportedOperationException(); }
        public int modeAcross() { throw new UnsupportedOperationException(); }
        public int startInsidePadding() { throw new UnsupportedOperationException(); }
        public int totalSpace() { throw new UnsupportedOperationException(); }
        public int transformedChildEnd(View child) { throw new UnsupportedOperationException(); }
        public int transformedChildStart(View child) { throw new UnsupportedOperationException(); }
        public void offsetChildren(int amount) { throw new UnsupportedOperationException(); }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        Schema schema = new Schema();
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(schema.version) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                schema.createAllTables(new DatabaseConnection(db));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                schema.dropAllTables(new DatabaseConnection(db));
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                schema.onCreate(new DatabaseConnection(db));
            }

            /** Messages go with their session (ON DELETE CASCADE) only with foreign keys on. */
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                schema.onPreMigrate(new DatabaseConnection(db));
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                SchemaValidationResult result = schema.onValidateSchema(new DatabaseConnection(db));
                return new RoomOpenHelper.ValidationResult(result.valid, result.message);
            }
        };
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, (String) schema.identityHash, (String) schema.legacyIdentityHash);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "chat_sessions", "chat_messages");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `chat_messages`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `chat_sessions`");
    }

    @Override
    public ChatDao chatDao() {
        if (chatDao == null) {
            chatDao = new ChatDaoImpl(this);
        }
        return chatDao;
    }
}
