/*
 * Maps UserBean objects to rows of the SQLite table user through greenDAO, with 27 text columns
 * keyed by the user id string. The Properties ordinals, the column order in createTable, the
 * 1-based bind indexes in both bindValues overloads and the cursor offsets in readKey and both
 * readEntity methods all follow one shared order, so a column that is added or moved must change
 * in all of them at once. The base DAO calls bindValues for writes, the readers for queries and
 * refreshes, and getKey, hasKey and updateKeyAfterInsert to track each row by its text key instead
 * of the SQLite row id.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.shaanxi.user.model.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserBeanDao extends AbstractDao<UserBean, String> {

    /**
     * Must match the quoted table name that createTable and dropTable write out literally instead
     * of using this constant.
     */
    public static final String TABLENAME = "user";

    
    /**
     * greenDAO builds the column lists of its INSERT, UPDATE and SELECT statements from these
     * column names, so each must match createTable exactly, spelling included. Only userId has the
     * primary-key flag set, matching the single PRIMARY KEY column in createTable.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset that readKey reads and, plus one, bind index 1 in
         * bindValues.
         */
        public final static Property userId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property lcUserid = new Property(1, String.class, "lc_userid", false, "LC_USERID");
        public final static Property userAccount = new Property(2, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property userName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property mobileTelephone = new Property(5, String.class, "mobile_telephone", false, "MOBILE_TELEPHONE");
        public final static Property credentialsNumber = new Property(6, String.class, "credentials_number", false, "CREDENTIALS_NUMBER");
        public final static Property sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property realAuth = new Property(9, String.class, "real_auth", false, "REAL_AUTH");
        public final static Property safeLevel = new Property(10, String.class, "safe_level", false, "SAFE_LEVEL");
        public final static Property livingCity = new Property(11, String.class, "living_city", false, "LIVING_CITY");
        /**
         * The spelling ADRESS_PROVINCES must stay identical here and in createTable, since
         * statements are built from this name.
         */
        public final static Property adressProvinces = new Property(12, String.class, "adress_provinces", false, "ADRESS_PROVINCES");
        public final static Property addressCity = new Property(13, String.class, "address_city", false, "ADDRESS_CITY");
        public final static Property addressDistrict = new Property(14, String.class, "address_district", false, "ADDRESS_DISTRICT");
        public final static Property addressDetail = new Property(15, String.class, "address_detail", false, "ADDRESS_DETAIL");
        public final static Property clientId = new Property(16, String.class, "clientId", false, "CLIENT_ID");
        public final static Property unitCredentialsNumber = new Property(17, String.class, "unit_credentials_number", false, "UNIT_CREDENTIALS_NUMBER");
        public final static Property unitCredentialsType = new Property(18, String.class, "unit_credentials_type", false, "UNIT_CREDENTIALS_TYPE");
        public final static Property unitAddressProvinces = new Property(19, String.class, "unit_address_provinces", false, "UNIT_ADDRESS_PROVINCES");
        public final static Property unitAddressCity = new Property(20, String.class, "unit_address_city", false, "UNIT_ADDRESS_CITY");
        public final static Property unitAddressDistrict = new Property(21, String.class, "unit_address_district", false, "UNIT_ADDRESS_DISTRICT");
        public final static Property unitAddressDetail = new Property(22, String.class, "unit_address_detail", false, "UNIT_ADDRESS_DETAIL");
        public final static Property operatorName = new Property(23, String.class, "operator_name", false, "OPERATOR_NAME");
        public final static Property operatoreCredentialsNumber = new Property(24, String.class, "operatore_credentials_number", false, "OPERATORE_CREDENTIALS_NUMBER");
        public final static Property corporationStatus = new Property(25, String.class, "corporation_status", false, "CORPORATION_STATUS");
        /**
         * The last ordinal, 26, gives 27 properties in all; accessToken is read from offset + 26
         * and bound at index 27.
         */
        public final static Property accessToken = new Property(26, String.class, "accessToken", false, "ACCESS_TOKEN");
    }


    /**
     * Takes the configuration greenDAO builds for each registered DAO class; ProductDaoMaster
     * registers this one.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "user", so running
        // it where the table exists does nothing instead of failing; ProductDaoMaster's onCreate
        // passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is the only key column and is declared NOT NULL, so SQLite rejects an insert
        // whose entity has a null userId; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"user\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"LC_USERID\" TEXT," + // 1: lc_userid
                "\"USER_ACCOUNT\" TEXT," + // 2: userAccount
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"TYPE\" TEXT," + // 4: type
                "\"MOBILE_TELEPHONE\" TEXT," + // 5: mobile_telephone
                "\"CREDENTIALS_NUMBER\" TEXT," + // 6: credentials_number
                "\"SEX\" TEXT," + // 7: sex
                "\"EMAIL\" TEXT," + // 8: email
                "\"REAL_AUTH\" TEXT," + // 9: real_auth
                "\"SAFE_LEVEL\" TEXT," + // 10: safe_level
                "\"LIVING_CITY\" TEXT," + // 11: living_city
                "\"ADRESS_PROVINCES\" TEXT," + // 12: adress_provinces
                "\"ADDRESS_CITY\" TEXT," + // 13: address_city
                "\"ADDRESS_DISTRICT\" TEXT," + // 14: address_district
                "\"ADDRESS_DETAIL\" TEXT," + // 15: address_detail
                "\"CLIENT_ID\" TEXT," + // 16: clientId
                "\"UNIT_CREDENTIALS_NUMBER\" TEXT," + // 17: unit_credentials_number
                "\"UNIT_CREDENTIALS_TYPE\" TEXT," + // 18: unit_credentials_type
                "\"UNIT_ADDRESS_PROVINCES\" TEXT," + // 19: unit_address_provinces
                "\"UNIT_ADDRESS_CITY\" TEXT," + // 20: unit_address_city
                "\"UNIT_ADDRESS_DISTRICT\" TEXT," + // 21: unit_address_district
                "\"UNIT_ADDRESS_DETAIL\" TEXT," + // 22: unit_address_detail
                "\"OPERATOR_NAME\" TEXT," + // 23: operator_name
                "\"OPERATORE_CREDENTIALS_NUMBER\" TEXT," + // 24: operatore_credentials_number
                "\"CORPORATION_STATUS\" TEXT," + // 25: corporation_status
                "\"ACCESS_TOKEN\" TEXT);"); // 26: accessToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped without error; ProductDaoMaster's upgrade
        // path passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement from the entity through greenDAO's statement
     * wrapper, and must bind exactly what the SQLiteStatement overload binds. Bind indexes are
     * 1-based, so the value at property ordinal n goes to index n + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing first resets every parameter to NULL; a null field below is simply not bound,
        // so without this a reused statement would still carry the previous entity's value in that
        // column.
        stmt.clearBindings();
 
        // userId goes to index 1, the key column; if it is null the parameter stays NULL and the
        // NOT NULL constraint makes an insert fail.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String lc_userid = entity.getLc_userid();
        if (lc_userid != null) {
            stmt.bindString(2, lc_userid);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(3, userAccount);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String mobile_telephone = entity.getMobile_telephone();
        if (mobile_telephone != null) {
            stmt.bindString(6, mobile_telephone);
        }
 
        String credentials_number = entity.getCredentials_number();
        if (credentials_number != null) {
            stmt.bindString(7, credentials_number);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String real_auth = entity.getReal_auth();
        if (real_auth != null) {
            stmt.bindString(10, real_auth);
        }
 
        String safe_level = entity.getSafe_level();
        if (safe_level != null) {
            stmt.bindString(11, safe_level);
        }
 
        String living_city = entity.getLiving_city();
        if (living_city != null) {
            stmt.bindString(12, living_city);
        }
 
        // adress_provinces is ordinal 12 and so bind index 13; the getter name follows the
        // entity's spelling.
        String adress_provinces = entity.getAdress_provinces();
        if (adress_provinces != null) {
            stmt.bindString(13, adress_provinces);
        }
 
        String address_city = entity.getAddress_city();
        if (address_city != null) {
            stmt.bindString(14, address_city);
        }
 
        String address_district = entity.getAddress_district();
        if (address_district != null) {
            stmt.bindString(15, address_district);
        }
 
        String address_detail = entity.getAddress_detail();
        if (address_detail != null) {
            stmt.bindString(16, address_detail);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(17, clientId);
        }
 
        // The unit_ fields are ordinals 17 to 22 and take bind indexes 18 to 23 in that order.
        String unit_credentials_number = entity.getUnit_credentials_number();
        if (unit_credentials_number != null) {
            stmt.bindString(18, unit_credentials_number);
        }
 
        String unit_credentials_type = entity.getUnit_credentials_type();
        if (unit_credentials_type != null) {
            stmt.bindString(19, unit_credentials_type);
        }
 
        String unit_address_provinces = entity.getUnit_address_provinces();
        if (unit_address_provinces != null) {
            stmt.bindString(20, unit_address_provinces);
        }
 
        String unit_address_city = entity.getUnit_address_city();
        if (unit_address_city != null) {
            stmt.bindString(21, unit_address_city);
        }
 
        String unit_address_district = entity.getUnit_address_district();
        if (unit_address_district != null) {
            stmt.bindString(22, unit_address_district);
        }
 
        String unit_address_detail = entity.getUnit_address_detail();
        if (unit_address_detail != null) {
            stmt.bindString(23, unit_address_detail);
        }
 
        String operator_name = entity.getOperator_name();
        if (operator_name != null) {
            stmt.bindString(24, operator_name);
        }
 
        // operatore_credentials_number is ordinal 24 and so bind index 25; its column name keeps
        // this spelling in Properties and createTable alike.
        String operatore_credentials_number = entity.getOperatore_credentials_number();
        if (operatore_credentials_number != null) {
            stmt.bindString(25, operatore_credentials_number);
        }
 
        String corporation_status = entity.getCorporation_status();
        if (corporation_status != null) {
            stmt.bindString(26, corporation_status);
        }
 
        // accessToken is the last parameter, index 27, matching the 27 columns listed in
        // createTable.
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(27, accessToken);
        }
    }

    /**
     * Same bindings for the Android SQLiteStatement type: both overloads clear first and bind
     * indexes 1 to 27 in one order, so a change to one must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
 
        // As in the other overload, a null userId leaves index 1 NULL and an insert then fails on
        // the NOT NULL key.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String lc_userid = entity.getLc_userid();
        if (lc_userid != null) {
            stmt.bindString(2, lc_userid);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(3, userAccount);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String mobile_telephone = entity.getMobile_telephone();
        if (mobile_telephone != null) {
            stmt.bindString(6, mobile_telephone);
        }
 
        String credentials_number = entity.getCredentials_number();
        if (credentials_number != null) {
            stmt.bindString(7, credentials_number);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String real_auth = entity.getReal_auth();
        if (real_auth != null) {
            stmt.bindString(10, real_auth);
        }
 
        String safe_level = entity.getSafe_level();
        if (safe_level != null) {
            stmt.bindString(11, safe_level);
        }
 
        String living_city = entity.getLiving_city();
        if (living_city != null) {
            stmt.bindString(12, living_city);
        }
 
        String adress_provinces = entity.getAdress_provinces();
        if (adress_provinces != null) {
            stmt.bindString(13, adress_provinces);
        }
 
        String address_city = entity.getAddress_city();
        if (address_city != null) {
            stmt.bindString(14, address_city);
        }
 
        String address_district = entity.getAddress_district();
        if (address_district != null) {
            stmt.bindString(15, address_district);
        }
 
        String address_detail = entity.getAddress_detail();
        if (address_detail != null) {
            stmt.bindString(16, address_detail);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(17, clientId);
        }
 
        String unit_credentials_number = entity.getUnit_credentials_number();
        if (unit_credentials_number != null) {
            stmt.bindString(18, unit_credentials_number);
        }
 
        String unit_credentials_type = entity.getUnit_credentials_type();
        if (unit_credentials_type != null) {
            stmt.bindString(19, unit_credentials_type);
        }
 
        String unit_address_provinces = entity.getUnit_address_provinces();
        if (unit_address_provinces != null) {
            stmt.bindString(20, unit_address_provinces);
        }
 
        String unit_address_city = entity.getUnit_address_city();
        if (unit_address_city != null) {
            stmt.bindString(21, unit_address_city);
        }
 
        // unit_address_district, ordinal 21, goes to index 22, the same slot the other overload
        // uses.
        String unit_address_district = entity.getUnit_address_district();
        if (unit_address_district != null) {
            stmt.bindString(22, unit_address_district);
        }
 
        String unit_address_detail = entity.getUnit_address_detail();
        if (unit_address_detail != null) {
            stmt.bindString(23, unit_address_detail);
        }
 
        String operator_name = entity.getOperator_name();
        if (operator_name != null) {
            stmt.bindString(24, operator_name);
        }
 
        String operatore_credentials_number = entity.getOperatore_credentials_number();
        if (operatore_credentials_number != null) {
            stmt.bindString(25, operatore_credentials_number);
        }
 
        String corporation_status = entity.getCorporation_status();
        if (corporation_status != null) {
            stmt.bindString(26, corporation_status);
        }
 
        // Index 27 here must match index 27 in the other overload and offset + 26 in both readers.
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(27, accessToken);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row, 0 for a plain table query, so
     * with offset 0 the key is column 0, USER_ID. The isNull check makes a NULL column yield a
     * null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from 27 consecutive columns starting at offset, passed to the UserBean
     * constructor in ordinal order; each column is checked with isNull so a SQL NULL becomes a
     * null field. For a cursor whose user columns start at offset 5, userId comes from column 5
     * and accessToken from column 31.
     */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lc_userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userAccount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile_telephone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // credentials_number
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // real_auth
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // safe_level
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // living_city
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // adress_provinces
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // address_city
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address_district
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address_detail
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // clientId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // unit_credentials_number
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // unit_credentials_type
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // unit_address_provinces
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // unit_address_city
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // unit_address_district
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // unit_address_detail
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // operator_name
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // operatore_credentials_number
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // corporation_status
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // accessToken
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, userId included, from the row at the same
     * offsets as the constructor-based reader, so an object already held can be refreshed in place
     * instead of replaced.
     */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // A row whose key column is NULL leaves this entity with a null userId, after which hasKey
        // reports false.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLc_userid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile_telephone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCredentials_number(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReal_auth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSafe_level(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLiving_city(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAdress_provinces(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAddress_city(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress_district(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress_detail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setClientId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUnit_credentials_number(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUnit_credentials_type(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUnit_address_provinces(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUnit_address_city(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUnit_address_district(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUnit_address_detail(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOperator_name(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOperatore_credentials_number(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCorporation_status(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // The last column again, offset + 26; both readers must agree with each other and with
        // createTable.
        entity.setAccessToken(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }
    

    
    /**
     * Called after an insert; what it returns becomes the key greenDAO tracks for the entity, so
     * it equals what getKey returns.
     */
    @Override
    protected final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The row id is not used; the key is the user id
        return entity.getUserId();
    }
    
    /**
     * Returns null for a null entity instead of throwing; otherwise the key is the userId field,
     * which may itself still be null.
     */
    @Override
    public String getKey(UserBean entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * True only when userId is set, because the key comes from the entity itself and not from the
     * row id SQLite assigns.
     */
    @Override
    public boolean hasKey(UserBean entity) {
        return entity.getUserId() != null;
    }

    /**
     * Returning true lets greenDAO run UPDATE statements against rows of this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
