/*
 * Maps ChannelBean objects to rows of the SQLite table "channels" through greenDAO, with twenty
 * TEXT columns keyed by a string ID. createTable and dropTable build and remove the schema. Its
 * column order is the same order that the Properties ordinals, the bind indexes and the cursor
 * offsets all follow. On writes the base class passes a prepared statement to bindValues, which
 * clears old bindings and binds each non-null field at its one-based position, so a null field is
 * stored as SQL NULL. On reads, readKey and the readEntity methods take columns from a cursor
 * starting at a given offset and turn SQL NULL back into Java null. The key is the entity's own
 * id, not the SQLite row id.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.channel.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* DAO for table "channels".
*/
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * The createTable and dropTable SQL repeat this literal instead of using the constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "channels";

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name. Only id sets the flag to true. Ordinal n is read at cursor offset + n and bound at
         * statement index n + 1. For example, name has ordinal 4, so it is bound at index 5 and
         * read from offset + 4.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property havenew = new Property(1, String.class, "havenew", false, "HAVENEW");
        public final static Property channeltype = new Property(2, String.class, "channeltype", false, "CHANNELTYPE");
        public final static Property firstpic = new Property(3, String.class, "firstpic", false, "FIRSTPIC");
        public final static Property name = new Property(4, String.class, "name", false, "NAME");
        public final static Property orderid = new Property(5, String.class, "orderid", false, "ORDERID");
        public final static Property coltype = new Property(6, String.class, "coltype", false, "COLTYPE");
        public final static Property type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property islogin = new Property(8, String.class, "islogin", false, "ISLOGIN");
        /**
         * Every property here is a String stored as TEXT, so queries on these columns compare
         * text, not numbers.
         */
        public final static Property hudongtype = new Property(9, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property hudongurl = new Property(10, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property inventtype = new Property(11, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property hudongname = new Property(12, String.class, "hudongname", false, "HUDONGNAME");
        public final static Property remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property cateimgurl = new Property(14, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property lightappurl = new Property(15, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property issearch = new Property(16, String.class, "issearch", false, "ISSEARCH");
        public final static Property bannerid = new Property(17, String.class, "bannerid", false, "BANNERID");
        public final static Property weibotype = new Property(18, String.class, "weibotype", false, "WEIBOTYPE");
        /**
         * This is the last ordinal, 19, so a row spans twenty columns. Adding a property means
         * adding a column in createTable, a bind at index 21 in both bindValues methods and a read
         * at offset + 20.
         */
        public final static Property commontype = new Property(19, String.class, "commontype", false, "COMMONTYPE");
    }


    /**
     * The config and session go unchanged to AbstractDao, which uses them to run statements and
     * queries for this DAO.
     */
    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement begins "CREATE TABLE IF NOT EXISTS", and an
        // existing table is left as it is. When it is false, plain CREATE TABLE fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must stay in the same order as the Properties ordinals. ID is TEXT
        // PRIMARY KEY NOT NULL, and every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"channels\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"HAVENEW\" TEXT," + // 1: havenew
                "\"CHANNELTYPE\" TEXT," + // 2: channeltype
                "\"FIRSTPIC\" TEXT," + // 3: firstpic
                "\"NAME\" TEXT," + // 4: name
                "\"ORDERID\" TEXT," + // 5: orderid
                "\"COLTYPE\" TEXT," + // 6: coltype
                "\"TYPE\" TEXT," + // 7: type
                "\"ISLOGIN\" TEXT," + // 8: islogin
                "\"HUDONGTYPE\" TEXT," + // 9: hudongtype
                "\"HUDONGURL\" TEXT," + // 10: hudongurl
                "\"INVENTTYPE\" TEXT," + // 11: inventtype
                "\"HUDONGNAME\" TEXT," + // 12: hudongname
                "\"REMARK\" TEXT," + // 13: remark
                "\"CATEIMGURL\" TEXT," + // 14: cateimgurl
                "\"LIGHTAPPURL\" TEXT," + // 15: lightappurl
                "\"ISSEARCH\" TEXT," + // 16: issearch
                "\"BANNERID\" TEXT," + // 17: bannerid
                "\"WEIBOTYPE\" TEXT," + // 18: weibotype
                "\"COMMONTYPE\" TEXT);"); // 19: commontype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true the SQL becomes DROP TABLE IF EXISTS "channels", which does
        // nothing if the table is absent. When it is false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"channels\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // The statement may be reused across entities, and null fields are skipped rather than
        // bound. Clearing first makes those skipped parameters NULL; without it they would keep
        // the previous entity's values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so NULL is sent. The NOT NULL primary key then
        // makes an insert of such an entity fail in the database.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        // Every later field follows the same pattern: read the getter and bind it only when
        // non-null, at the index that is one more than its ordinal.
        String havenew = entity.getHavenew();
        if (havenew != null) {
            stmt.bindString(2, havenew);
        }
 
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }
 
        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(6, orderid);
        }
 
        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(7, coltype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(9, islogin);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(10, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(11, hudongurl);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(12, inventtype);
        }
 
        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(13, hudongname);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(15, cateimgurl);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(16, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(17, issearch);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(18, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
 
        // commontype is bound at index 20, the last parameter, which matches ordinal 19.
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(20, commontype);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // This overload does the same binding for a raw Android SQLiteStatement, with the same
        // indexes. Both methods must change together, or one statement path would write columns
        // out of place.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String havenew = entity.getHavenew();
        if (havenew != null) {
            stmt.bindString(2, havenew);
        }
 
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }
 
        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(6, orderid);
        }
 
        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(7, coltype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(9, islogin);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(10, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(11, hudongurl);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(12, inventtype);
        }
 
        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(13, hudongname);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(15, cateimgurl);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(16, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(17, issearch);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(18, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(20, commontype);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. The offset lets the base class read it
        // when this table's columns start partway into a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order. Column k is read at offset + k,
        // and isNull turns a SQL NULL into Java null rather than a string. Reordering the
        // constructor's parameters would silently swap fields.
        ChannelBean entity = new ChannelBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // havenew
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channeltype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstpic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coltype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // islogin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hudongtype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hudongurl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // inventtype
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hudongname
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cateimgurl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lightappurl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // issearch
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bannerid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weibotype
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // commontype
        );
        // The result is a new instance built only from the cursor, with the same offset rule as
        // readKey.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // This overload refreshes an existing entity in place and overwrites every field,
        // including the id. A NULL column sets the field to null instead of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHavenew(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChanneltype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstpic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIslogin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHudongtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHudongurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInventtype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHudongname(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCateimgurl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLightappurl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIssearch(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBannerid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeibotype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCommontype(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // rowId is not used, because the key is the string id set before insert. The method hands
        // back that id unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChannelBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update stored rows that match the entity's key.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(ChannelBean entity) {
        // This returns true only when id is set. An entity with a null id counts as having no key,
        // so key-based operations cannot find its row.
        return entity.getId() != null;
    }
    
}
