/*
 * Maps ResourceBean objects to rows of the SQLite table "resource" through greenDAO's AbstractDao,
 * keyed by a Long stored in column _id. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's 26 fields into positional statement parameters for writes.
 * readKey and the two readEntity methods copy a cursor row back into a new or an existing entity.
 * One column order ties all of this together: Property ordinal n is table column n, statement
 * parameter n + 1 and cursor column offset + n, so adding or moving a field means editing every
 * one of these places in step.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.column.ResourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "resource".
*/
public class ResourceBeanDao extends AbstractDao<ResourceBean, Long> {

    /**
     * Must match the literal "resource" written into the SQL of createTable and dropTable, which
     * do not read this constant.
     */
    public static final String TABLENAME = "resource";

    /**
     * Properties of entity ResourceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes this column's position. It is the offset
         * added in readEntity and one less than the bind index, so Id is cursor column offset + 0
         * and statement parameter 1. The true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ResourceType = new Property(3, String.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property CommonType = new Property(4, String.class, "commonType", false, "COMMON_TYPE");
        public final static Property HudongType = new Property(5, String.class, "hudongType", false, "HUDONG_TYPE");
        public final static Property Inventtype = new Property(6, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property HudongUrl = new Property(7, String.class, "hudongUrl", false, "HUDONG_URL");
        public final static Property Lightapptype = new Property(8, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property Lightappurl = new Property(9, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Showtype = new Property(10, String.class, "showtype", false, "SHOWTYPE");
        public final static Property CateimgUrl = new Property(11, String.class, "cateimgUrl", false, "CATEIMG_URL");
        public final static Property Islogin = new Property(12, String.class, "islogin", false, "ISLOGIN");
        /**
         * int.class marks a primitive field. Its column is NOT NULL, bindValues always binds it,
         * and readEntity reads it without an isNull check, unlike the String columns around it.
         */
        public final static Property Orderid = new Property(13, int.class, "orderid", false, "ORDERID");
        public final static Property Bannerid = new Property(14, String.class, "bannerid", false, "BANNERID");
        public final static Property Parid = new Property(15, String.class, "parid", false, "PARID");
        public final static Property Channelid = new Property(16, String.class, "channelid", false, "CHANNELID");
        public final static Property Cateid = new Property(17, String.class, "cateid", false, "CATEID");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "WEIBOTYPE");
        /**
         * Primitive like Orderid. Iscomment and Issearch get the same always-bound, never-null
         * handling.
         */
        public final static Property Iscomment = new Property(19, int.class, "iscomment", false, "ISCOMMENT");
        public final static Property Issearch = new Property(20, int.class, "issearch", false, "ISSEARCH");
        public final static Property IsShow = new Property(21, String.class, "isShow", false, "IS_SHOW");
        public final static Property Isshowtopview = new Property(22, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Time = new Property(23, String.class, "time", false, "TIME");
        public final static Property Applayout = new Property(24, String.class, "applayout", false, "APPLAYOUT");
        /**
         * Spec has the last ordinal, 25, so one entity spans 26 cursor columns and 26 statement
         * parameters.
         */
        public final static Property Spec = new Property(25, String.class, "spec", false, "SPEC");
    }


    /**
     * The DaoConfig carries the table metadata that AbstractDao works from. The session is handed
     * to the superclass unchanged.
     */
    public ResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts with CREATE TABLE IF NOT EXISTS "resource",
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes SQLite assign a
        // row id larger than any used before, even after deletes. Only ORDERID, ISCOMMENT and
        // ISSEARCH are NOT NULL, matching the three int properties.
        db.execSQL("CREATE TABLE " + constraint + "\"resource\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESOURCE_ID\" TEXT," + // 1: resourceId
                "\"RESOURCE_NAME\" TEXT," + // 2: resourceName
                "\"RESOURCE_TYPE\" TEXT," + // 3: resourceType
                "\"COMMON_TYPE\" TEXT," + // 4: commonType
                "\"HUDONG_TYPE\" TEXT," + // 5: hudongType
                "\"INVENTTYPE\" TEXT," + // 6: inventtype
                "\"HUDONG_URL\" TEXT," + // 7: hudongUrl
                "\"LIGHTAPPTYPE\" TEXT," + // 8: lightapptype
                "\"LIGHTAPPURL\" TEXT," + // 9: lightappurl
                "\"SHOWTYPE\" TEXT," + // 10: showtype
                "\"CATEIMG_URL\" TEXT," + // 11: cateimgUrl
                "\"ISLOGIN\" TEXT," + // 12: islogin
                "\"ORDERID\" INTEGER NOT NULL ," + // 13: orderid
                "\"BANNERID\" TEXT," + // 14: bannerid
                "\"PARID\" TEXT," + // 15: parid
                "\"CHANNELID\" TEXT," + // 16: channelid
                "\"CATEID\" TEXT," + // 17: cateid
                "\"WEIBOTYPE\" TEXT," + // 18: weibotype
                "\"ISCOMMENT\" INTEGER NOT NULL ," + // 19: iscomment
                "\"ISSEARCH\" INTEGER NOT NULL ," + // 20: issearch
                "\"IS_SHOW\" TEXT," + // 21: isShow
                "\"ISSHOWTOPVIEW\" TEXT," + // 22: isshowtopview
                "\"TIME\" TEXT," + // 23: time
                "\"APPLAYOUT\" TEXT," + // 24: applayout
                "\"SPEC\" TEXT);"); // 25: spec
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "resource", which is a no-op when the table is
        // absent. With false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"resource\"";
        db.execSQL(sql);
    }

    /**
     * Fills a write statement through greenDAO's Database abstraction. It must bind exactly the
     * same indexes as the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // Statements are reused, and a null field is skipped rather than bound. Without clearing
        // first, a skipped parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite generates the key. A
        // non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }
 
        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(4, resourceType);
        }
 
        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(5, commonType);
        }
 
        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(6, hudongType);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(7, inventtype);
        }
 
        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(8, hudongUrl);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(9, lightapptype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(10, lightappurl);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(11, showtype);
        }
 
        String cateimgUrl = entity.getCateimgUrl();
        if (cateimgUrl != null) {
            stmt.bindString(12, cateimgUrl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(13, islogin);
        }
        // The bind index is the ordinal plus one: Orderid has ordinal 13, so it goes to parameter
        // 14. Being a primitive int, it is bound unconditionally.
        stmt.bindLong(14, entity.getOrderid());
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(15, bannerid);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(16, parid);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(17, channelid);
        }
 
        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(18, cateid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
        // Iscomment (ordinal 19) and Issearch (ordinal 20) are primitives bound unconditionally to
        // parameters 20 and 21.
        stmt.bindLong(20, entity.getIscomment());
        stmt.bindLong(21, entity.getIssearch());
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(22, isShow);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(23, isshowtopview);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(24, time);
        }
 
        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(25, applayout);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            // Parameter 26 is the highest one, matching the 26th and last column in createTable.
            stmt.bindString(26, spec);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement. A
     * change to one must be made to the other, or the two write paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        // Cleared for the same reason as in the overload above: skipped null fields must end up as
        // NULL, not as leftovers from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }
 
        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(4, resourceType);
        }
 
        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(5, commonType);
        }
 
        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(6, hudongType);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(7, inventtype);
        }
 
        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(8, hudongUrl);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(9, lightapptype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(10, lightappurl);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(11, showtype);
        }
 
        String cateimgUrl = entity.getCateimgUrl();
        if (cateimgUrl != null) {
            stmt.bindString(12, cateimgUrl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(13, islogin);
        }
        // Primitive, always bound to parameter 14, exactly as in the other overload.
        stmt.bindLong(14, entity.getOrderid());
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(15, bannerid);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(16, parid);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(17, channelid);
        }
 
        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(18, cateid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
        stmt.bindLong(20, entity.getIscomment());
        stmt.bindLong(21, entity.getIssearch());
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(22, isShow);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(23, isshowtopview);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(24, time);
        }
 
        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(25, applayout);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(26, spec);
        }
    }

    /**
     * Reads only the key. offset is the cursor column where this entity's columns begin: it is 0
     * when they come first, and larger when other columns precede them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null Long rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 26 columns positionally, so the argument order must
        // match both the constructor and the Property ordinals. With offset 4, for example,
        // resourceId comes from cursor column 5 and spec from column 29. Id and String columns map
        // NULL to null, while the three int columns are read directly.
        ResourceBean entity = new ResourceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commonType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hudongType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // inventtype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hudongUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lightapptype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lightappurl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // showtype
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cateimgUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // islogin
            cursor.getInt(offset + 13), // orderid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bannerid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // parid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // channelid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cateid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weibotype
            cursor.getInt(offset + 19), // iscomment
            cursor.getInt(offset + 20), // issearch
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isShow
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // isshowtopview
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // time
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // applayout
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // spec
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        // Refreshes an existing entity in place from the same columns, with one setter per field,
        // in the same order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommonType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHudongType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInventtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLightapptype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightappurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowtype(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCateimgUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIslogin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // No isNull check here, since ORDERID is declared NOT NULL. The same holds for ISCOMMENT
        // and ISSEARCH below.
        entity.setOrderid(cursor.getInt(offset + 13));
        entity.setBannerid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChannelid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCateid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeibotype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIscomment(cursor.getInt(offset + 19));
        entity.setIssearch(cursor.getInt(offset + 20));
        entity.setIsShow(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsshowtopview(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setApplayout(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSpec(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }
    
    /**
     * greenDAO passes in SQLite's row id after an insert. For example, the first insert with a
     * null id into an empty table gets row id 1, which is stored in the entity and returned as its
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ResourceBean entity, long rowId) {
        // Once id is set, hasKey returns true, so a later save treats the entity as existing and
        // updates it instead of inserting it again.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ResourceBean entity) {
        // Null-safe: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResourceBean entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null one. A null
        // id means no key has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // greenDAO checks this before writing a new row id back through updateKeyAfterInsert.
        // Returning true lets the generated key reach the entity.
        return true;
    }
    
}
