/*
 * Maps InfoBean objects to rows of an SQLite table named "info" through greenDAO's AbstractDao,
 * with a Long primary key held in the "_id" column. The Properties ordinals, the column order in
 * createTable, the 1-based parameter indices in both bindValues overloads and the 0-based cursor
 * offsets in readEntity all describe the same 32-column layout. A column that is added or moved
 * must therefore be changed in all of them together. On writes, the base class asks bindValues to
 * fill an insert or update statement, and after an insert it hands the new row id to
 * updateKeyAfterInsert. On reads, readKey and readEntity turn a cursor row starting at a given
 * offset back into a key or an InfoBean.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.infolist.InfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "info".
*/
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    /**
     * Table name for this DAO; createTable and dropTable spell the same "info" name out inside
     * their SQL strings, so the three must agree.
     */
    public static final String TABLENAME = "info";

    /**
     * Properties of entity InfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property pairs an ordinal, a Java type, an entity property name, a primary-key flag
         * and a column name. The ordinal equals the column's position in createTable, so Id at
         * ordinal 0 is read at cursor offset+0 and bound as statement parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoId = new Property(1, String.class, "infoId", false, "infoid");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "resourceid");
        public final static Property ResName = new Property(3, String.class, "resName", false, "resourcename");
        public final static Property InfoTitle = new Property(4, String.class, "infotitle", false, "infotitle");
        public final static Property TitleSubtext = new Property(5, String.class, "titleSubtext", false, "titlesubtext");
        public final static Property SubTitle = new Property(6, String.class, "subTilte", false, "subtitle");
        public final static Property ImageUrl = new Property(7, String.class, "imageurl", false, "imageurl");
        public final static Property Source = new Property(8, String.class, "source", false, "source");
        public final static Property Time = new Property(9, String.class, "time", false, "time");
        public final static Property Url = new Property(10, String.class, "url", false, "url");
        public final static Property ContentUrl = new Property(11, String.class, "contentUrl", false, "contenturl");
        public final static Property DownUrl = new Property(12, String.class, "downUrl", false, "downurl");
        /**
         * TopId, OrderId, CommentCount and IsComment are declared int.class, matching the INTEGER
         * NOT NULL columns that bindValues always binds and that readEntity reads with no null
         * check.
         */
        public final static Property TopId = new Property(13, int.class, "topId", false, "topid");
        public final static Property OrderId = new Property(14, int.class, "orderId", false, "orderid");
        public final static Property PoiType = new Property(15, String.class, "poitype", false, "poitype");
        public final static Property PoiLocation = new Property(16, String.class, "poiLocation", false, "poiLocation");
        public final static Property Address = new Property(17, String.class, "address", false, "address");
        public final static Property InfoType = new Property(18, String.class, "infoType", false, "infotype");
        public final static Property ListType = new Property(19, String.class, "listType", false, "listtype");
        public final static Property ZtId = new Property(20, String.class, "ztid", false, "ztid");
        public final static Property ZName = new Property(21, String.class, "zname", false, "zname");
        public final static Property CommentCount = new Property(22, int.class, "commentcount", false, "commentcount");
        public final static Property IsComment = new Property(23, int.class, "iscomment", false, "iscomment");
        public final static Property SendTime = new Property(24, String.class, "sendtime", false, "sendtime");
        public final static Property CollectionTime = new Property(25, String.class, "collectionTime", false, "collectiontime");
        public final static Property Mark = new Property(26, String.class, "mark", false, "mark");
        public final static Property TagId = new Property(27, String.class, "tagid", false, "tagid");
        public final static Property AudioUrl = new Property(28, String.class, "audiourl", false, "audiourl");
        public final static Property AudioTime = new Property(29, String.class, "audiotime", false, "audiotime");
        public final static Property TagColor = new Property(30, String.class, "tagcolor", false, "tagcolor");
        public final static Property TagName = new Property(31, String.class, "tagname", false, "tagname");
    }


    /**
     * Both the config, which carries this table's metadata, and the session are handed straight to
     * AbstractDao.
     */
    public InfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there, for
        // example on a repeated setup; with false SQLite raises an error if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the key when an
        // insert leaves parameter 1 unbound. The four int columns are NOT NULL because the entity
        // holds them as primitives that always have a value.
        db.execSQL("CREATE TABLE " + constraint + "\"info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"infoid\" TEXT," + // 1: infoId
                "\"resourceid\" TEXT," + // 2: resourceId
                "\"resourcename\" TEXT," + // 3: resName
                "\"infotitle\" TEXT," + // 4: infoTitle
                "\"titlesubtext\" TEXT," + // 5: titleSubtext
                "\"subtitle\" TEXT," + // 6: subTilte
                "\"imageurl\" TEXT," + // 7: imageUrl
                "\"source\" TEXT," + // 8: source
                "\"time\" TEXT," + // 9: time
                "\"url\" TEXT," + // 10: url
                "\"contenturl\" TEXT," + // 11: contentUrl
                "\"downurl\" TEXT," + // 12: downUrl
                "\"topid\" INTEGER NOT NULL ," + // 13: topId
                "\"orderid\" INTEGER NOT NULL ," + // 14: orderId
                "\"poitype\" TEXT," + // 15: poiType
                "\"poiLocation\" TEXT," + // 16: poiLocation
                "\"address\" TEXT," + // 17: address
                "\"infotype\" TEXT," + // 18: infoType
                "\"listtype\" TEXT," + // 19: listType
                "\"ztid\" TEXT," + // 20: ztId
                "\"zname\" TEXT," + // 21: zName
                "\"commentcount\" INTEGER NOT NULL ," + // 22: commentCount
                "\"iscomment\" INTEGER NOT NULL ," + // 23: isComment
                "\"sendtime\" TEXT," + // 24: sendTime
                "\"collectiontime\" TEXT," + // 25: collectionTime
                "\"mark\" TEXT," + // 26: mark
                "\"tagid\" TEXT," + // 27: tagId
                "\"audiourl\" TEXT," + // 28: audioUrl
                "\"audiotime\" TEXT," + // 29: audioTime
                "\"tagcolor\" TEXT," + // 30: tagColor
                "\"tagname\" TEXT);"); // 31: tagName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is skipped without error; with
        // false SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"info\"";
        db.execSQL(sql);
    }

    /**
     * Fills a DatabaseStatement for an insert or update. Each parameter index is the Property
     * ordinal plus one, so topId, at ordinal 13, is bound at index 14.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as SQL NULL and does not keep the value bound for the previous entity
        // when the statement is reused.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT column choose the new
        // key on insert.
        Long id = entity.getInfoId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The value from getTitleId goes to the infoid column at index 2, and readEntity reads it
        // back through setTitleId. The getter and setter pairs here, not the local variable names,
        // decide which InfoBean field each column holds.
        String infoId = entity.getTitleId();
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }
 
        String infoTitle = entity.getTitleText();
        if (infoTitle != null) {
            stmt.bindString(5, infoTitle);
        }
 
        String titleSubtext = entity.getTitleSubText();
        if (titleSubtext != null) {
            stmt.bindString(6, titleSubtext);
        }
 
        String subTilte = entity.getSummary();
        if (subTilte != null) {
            stmt.bindString(7, subTilte);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        // getCategory fills the contenturl column and getAuthor fills the downurl column.
        // readEntity restores them with setCategory and setAuthor at offsets 11 and 12.
        String contentUrl = entity.getCategory();
        if (contentUrl != null) {
            stmt.bindString(12, contentUrl);
        }
 
        String downUrl = entity.getAuthor();
        if (downUrl != null) {
            stmt.bindString(13, downUrl);
        }
        // Primitive ints are always bound, with no null branch, which satisfies the NOT NULL
        // constraints on topid and orderid; a zero is stored as 0.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());
 
        String poiType = entity.getPoiType();
        if (poiType != null) {
            stmt.bindString(16, poiType);
        }
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(17, poiLocation);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(19, infoType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(20, listType);
        }
 
        String ztId = entity.getZtId();
        if (ztId != null) {
            stmt.bindString(21, ztId);
        }
 
        String zName = entity.getZName();
        if (zName != null) {
            stmt.bindString(22, zName);
        }
        // commentCount and isComment, at indices 23 and 24, are bound unconditionally for the same
        // NOT NULL reason.
        stmt.bindLong(23, entity.getCommentCount());
        stmt.bindLong(24, entity.getIsComment());
 
        // From here getCoverImage, getSubtitle, getType and getVideoUrl fill the sendtime,
        // collectiontime, mark and tagid columns at indices 25 to 28. readEntity matches them with
        // the setters at offsets 24 to 27.
        String sendTime = entity.getCoverImage();
        if (sendTime != null) {
            stmt.bindString(25, sendTime);
        }
 
        String collectionTime = entity.getSubtitle();
        if (collectionTime != null) {
            stmt.bindString(26, collectionTime);
        }
 
        String mark = entity.getType();
        if (mark != null) {
            stmt.bindString(27, mark);
        }
 
        String tagId = entity.getVideoUrl();
        if (tagId != null) {
            stmt.bindString(28, tagId);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(29, audioUrl);
        }
 
        String audioTime = entity.getAudioTime();
        if (audioTime != null) {
            stmt.bindString(30, audioTime);
        }
 
        String tagColor = entity.getTagColor();
        if (tagColor != null) {
            stmt.bindString(31, tagColor);
        }
 
        // tagName is the last of 32 parameters, and that count must equal the number of columns in
        // createTable.
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(32, tagName);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but to Android's SQLiteStatement.
     * The two bodies must stay identical so that a row reads back the same whichever statement
     * type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // As in the other overload, clearing resets every parameter to NULL so skipped null fields
        // do not inherit values from the previously bound entity.
        stmt.clearBindings();
 
        Long id = entity.getInfoId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String infoId = entity.getTitleId();
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }
 
        String infoTitle = entity.getTitleText();
        if (infoTitle != null) {
            stmt.bindString(5, infoTitle);
        }
 
        String titleSubtext = entity.getTitleSubText();
        if (titleSubtext != null) {
            stmt.bindString(6, titleSubtext);
        }
 
        String subTilte = entity.getSummary();
        if (subTilte != null) {
            stmt.bindString(7, subTilte);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        String contentUrl = entity.getCategory();
        if (contentUrl != null) {
            stmt.bindString(12, contentUrl);
        }
 
        String downUrl = entity.getAuthor();
        if (downUrl != null) {
            stmt.bindString(13, downUrl);
        }
        // Indices 14 and 15 carry topId and orderId unconditionally, as in the other overload.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());
 
        String poiType = entity.getPoiType();
        if (poiType != null) {
            stmt.bindString(16, poiType);
        }
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(17, poiLocation);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(19, infoType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(20, listType);
        }
 
        String ztId = entity.getZtId();
        if (ztId != null) {
            stmt.bindString(21, ztId);
        }
 
        String zName = entity.getZName();
        if (zName != null) {
            stmt.bindString(22, zName);
        }
        // Indices 23 and 24 are always bound here too, keeping commentcount and iscomment
        // non-null.
        stmt.bindLong(23, entity.getCommentCount());
        stmt.bindLong(24, entity.getIsComment());
 
        String sendTime = entity.getCoverImage();
        if (sendTime != null) {
            stmt.bindString(25, sendTime);
        }
 
        String collectionTime = entity.getSubtitle();
        if (collectionTime != null) {
            stmt.bindString(26, collectionTime);
        }
 
        String mark = entity.getType();
        if (mark != null) {
            stmt.bindString(27, mark);
        }
 
        String tagId = entity.getVideoUrl();
        if (tagId != null) {
            stmt.bindString(28, tagId);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(29, audioUrl);
        }
 
        String audioTime = entity.getAudioTime();
        if (audioTime != null) {
            stmt.bindString(30, audioTime);
        }
 
        String tagColor = entity.getTagColor();
        if (tagColor != null) {
            stmt.bindString(31, tagColor);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(32, tagName);
        }
    }

    /**
     * The key is the row's first column, so it sits at offset+0. A NULL there yields a null Long
     * and getLong is never called on it.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new InfoBean by passing the 32 column values, in column order, to its
        // constructor. The offset lets the entity's columns start after other columns in the
        // cursor, so with offset 0 tagName comes from cursor column 31. The argument positions
        // must match the constructor's parameter order, because two swapped String columns would
        // still compile.
        InfoBean entity = new InfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // infoTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // titleSubtext
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subTilte
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contentUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // downUrl
            cursor.getInt(offset + 13), // topId
            cursor.getInt(offset + 14), // orderId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // poiType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // poiLocation
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // address
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // infoType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // listType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ztId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // zName
            cursor.getInt(offset + 22), // commentCount
            cursor.getInt(offset + 23), // isComment
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sendTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // collectionTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mark
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // tagId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // audioUrl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // audioTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // tagColor
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // tagName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // Overwrites every field of an existing InfoBean from the cursor row. It uses the same
        // setter-to-offset pairing that bindValues uses for its getters, so a write followed by
        // this read restores each field.
        entity.setInfoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitleText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleSubText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSummary(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategory(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAuthor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The int columns at offsets 13, 14, 22 and 23 are read with getInt and no isNull check,
        // relying on their NOT NULL constraint.
        entity.setTopId(cursor.getInt(offset + 13));
        entity.setOrderId(cursor.getInt(offset + 14));
        entity.setPoiType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPoiLocation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInfoType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setListType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setZtId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setZName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCommentCount(cursor.getInt(offset + 22));
        entity.setIsComment(cursor.getInt(offset + 23));
        // Offsets 24 to 27 go to setCoverImage, setSubtitle, setType and setVideoUrl, mirroring
        // getters bound at indices 25 to 28.
        entity.setCoverImage(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSubtitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVideoUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAudioUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAudioTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTagColor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTagName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Writing it into the entity makes
        // a later hasKey return true and gives getKey a value for locating the row.
        entity.setInfoId(rowId);
        // The same row id is returned to the base class as the entity's key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InfoBean entity) {
        // A null entity yields a null key rather than a method call on null.
        if(entity != null) {
            return entity.getInfoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InfoBean entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert stored it
        // after an insert.
        return entity.getInfoId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that existing InfoBean rows may be updated in place,
        // not only inserted and read.
        return true;
    }
    
}
