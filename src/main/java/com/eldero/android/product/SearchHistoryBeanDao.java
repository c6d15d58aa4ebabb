/*
 * Stores SearchHistoryItem objects in the SQLite table "search_history" through greenDAO's
 * AbstractDao. The table has three columns: a Long key in _id, a nullable KEYWORD text and a
 * required TIME integer. Both bindValues overloads write these as parameters 1 to 3, and both
 * readEntity methods read them from cursor columns offset to offset + 2. Those positions, the
 * Property ordinals and the CREATE TABLE order must therefore stay aligned. After an insert,
 * updateKeyAfterInsert copies the row id back into the item.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.search.SearchHistoryItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "search_history".
*/
public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryItem, Long> {

    public static final String TABLENAME = "search_history";

    /**
     * Properties of entity SearchHistoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        /**
         * long.class is a primitive, so TIME is NOT NULL, always bound, and read without a null
         * check.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }


    public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT. A NULL id still gets a generated row
        // id, but ids freed by deleting the highest rows may be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"search_history\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEYWORD\" TEXT," + // 1: keyword
                "\"TIME\" INTEGER NOT NULL );"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"search_history\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryItem entity) {
        // Cleared so that an item with a null keyword stores NULL, instead of the keyword left
        // bound by the previously written item.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        // Time is bound to parameter 3 unconditionally, since a primitive long cannot be null.
        stmt.bindLong(3, entity.getTime());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement. The two must bind
     * identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHistoryItem readEntity(Cursor cursor, int offset) {
        // With offset 0, id, keyword and time come from cursor columns 0, 1 and 2 and are passed
        // to the constructor in that order.
        SearchHistoryItem entity = new SearchHistoryItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.getLong(offset + 2) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistoryItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryItem entity, long rowId) {
        // Stores the inserted row's id in the item, so hasKey is true afterwards and later saves
        // update the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistoryItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryItem entity) {
        // Requires a non-null item, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
