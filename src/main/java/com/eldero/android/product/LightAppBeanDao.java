package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.model.AppRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "lightapp".
 * 实体 AppRecord 的字段名沿用了资讯的命名, 存放的是轻应用数据 (见 FlagshipHomePresenter.parseApp / FavoriteRepository.parseLightApp)
*/
public class LightAppBeanDao extends AbstractDao<AppRecord, Long> {

    public static final String TABLENAME = "lightapp";

    /**
     * Properties of entity AppRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppId = new Property(1, String.class, "title", false, "APP_ID");
        public final static Property ResourceId = new Property(2, String.class, "subtitle", false, "RESOURCE_ID");
        public final static Property AppName = new Property(3, String.class, "time", false, "APP_NAME");
        public final static Property Url = new Property(4, String.class, "source", false, "URL");
        public final static Property IconPath = new Property(5, String.class, "url", false, "ICON_PATH");
        public final static Property IsOpen = new Property(6, String.class, "imageUrl", false, "IS_OPEN");
        public final static Property IsShowTopView = new Property(7, String.class, "type", false, "IS_SHOW_TOP_VIEW");
        public final static Property HudongType = new Property(8, String.class, "listType", false, "HUDONG_TYPE");
        public final static Property LightAppType = new Property(9, String.class, "tagName", false, "LIGHT_APP_TYPE");
        public final static Property TagColor = new Property(10, String.class, "tagColor", false, "TAG_COLOR");
        public final static Property CacheType = new Property(11, String.class, "zoneId", false, "CACHE_TYPE");
        public final static Property IsNew = new Property(12, String.class, "poiType", false, "IS_NEW");
        public final static Property IsHot = new Property(13, String.class, "poiLocation", false, "IS_HOT");
        public final static Property UserNum = new Property(14, String.class, "address", false, "USER_NUM");
        public final static Property RecommendLevel = new Property(15, String.class, "infoType", false, "RECOMMEND_LEVEL");
        public final static Property AppLevel = new Property(16, String.class, "sendTime", false, "APP_LEVEL");
        public final static Property ServiceDepartment = new Property(17, String.class, "audioUrl", false, "SERVICE_DEPARTMENT");
    }


    public LightAppBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"lightapp\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_ID\" TEXT," + // 1: appId
                "\"RESOURCE_ID\" TEXT," + // 2: resourceId
                "\"APP_NAME\" TEXT," + // 3: appName
                "\"URL\" TEXT," + // 4: url
                "\"ICON_PATH\" TEXT," + // 5: iconPath
                "\"IS_OPEN\" TEXT," + // 6: isOpen
                "\"IS_SHOW_TOP_VIEW\" TEXT," + // 7: isShowTopView
                "\"HUDONG_TYPE\" TEXT," + // 8: hudongType
                "\"LIGHT_APP_TYPE\" TEXT," + // 9: lightAppType
                "\"TAG_COLOR\" TEXT," + // 10: tagColor
                "\"CACHE_TYPE\" TEXT," + // 11: cacheType
                "\"IS_NEW\" TEXT," + // 12: isNew
                "\"IS_HOT\" TEXT," + // 13: isHot
                "\"USER_NUM\" TEXT," + // 14: userNum
                "\"RECOMMEND_LEVEL\" TEXT," + // 15: recommendLevel
                "\"APP_LEVEL\" TEXT," + // 16: appLevel
                "\"SERVICE_DEPARTMENT\" TEXT);"); // 17: serviceDepartment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lightapp\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appId = entity.getTitle();
        if (appId != null) {
            stmt.bindString(2, appId);
        }
 
        String resourceId = entity.getSubtitle();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String appName = entity.getTime();
        if (appName != null) {
            stmt.bindString(4, appName);
        }
 
        String url = entity.getSource();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String iconPath = entity.getUrl();
        if (iconPath != null) {
            stmt.bindString(6, iconPath);
        }
 
        String isOpen = entity.getImageUrl();
        if (isOpen != null) {
            stmt.bindString(7, isOpen);
        }
 
        String isShowTopView = entity.getType();
        if (isShowTopView != null) {
            stmt.bindString(8, isShowTopView);
        }
 
        String hudongType = entity.getListType();
        if (hudongType != null) {
            stmt.bindString(9, hudongType);
        }
 
        String lightAppType = entity.getTagName();
        if (lightAppType != null) {
            stmt.bindString(10, lightAppType);
        }
 
        String tagColor = entity.getTagColor();
        if (tagColor != null) {
            stmt.bindString(11, tagColor);
        }
 
        String cacheType = entity.getZoneId();
        if (cacheType != null) {
            stmt.bindString(12, cacheType);
        }
 
        String isNew = entity.getPoiType();
        if (isNew != null) {
            stmt.bindString(13, isNew);
        }
 
        String isHot = entity.getPoiLocation();
        if (isHot != null) {
            stmt.bindString(14, isHot);
        }
 
        String userNum = entity.getAddress();
        if (userNum != null) {
            stmt.bindString(15, userNum);
        }
 
        String recommendLevel = entity.getInfoType();
        if (recommendLevel != null) {
            stmt.bindString(16, recommendLevel);
        }
 
        String appLevel = entity.getSendTime();
        if (appLevel != null) {
            stmt.bindString(17, appLevel);
        }
 
        String serviceDepartment = entity.getAudioUrl();
        if (serviceDepartment != null) {
            stmt.bindString(18, serviceDepartment);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appId = entity.getTitle();
        if (appId != null) {
            stmt.bindString(2, appId);
        }
 
        String resourceId = entity.getSubtitle();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String appName = entity.getTime();
        if (appName != null) {
            stmt.bindString(4, appName);
        }
 
        String url = entity.getSource();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String iconPath = entity.getUrl();
        if (iconPath != null) {
            stmt.bindString(6, iconPath);
        }
 
        String isOpen = entity.getImageUrl();
        if (isOpen != null) {
            stmt.bindString(7, isOpen);
        }
 
        String isShowTopView = entity.getType();
        if (isShowTopView != null) {
            stmt.bindString(8, isShowTopView);
        }
 
        String hudongType = entity.getListType();
        if (hudongType != null) {
            stmt.bindString(9, hudongType);
        }
 
        String lightAppType = entity.getTagName();
        if (lightAppType != null) {
            stmt.bindString(10, lightAppType);
        }
 
        String tagColor = entity.getTagColor();
        if (tagColor != null) {
            stmt.bindString(11, tagColor);
        }
 
        String cacheType = entity.getZoneId();
        if (cacheType != null) {
            stmt.bindString(12, cacheType);
        }
 
        String isNew = entity.getPoiType();
        if (isNew != null) {
            stmt.bindString(13, isNew);
        }
 
        String isHot = entity.getPoiLocation();
        if (isHot != null) {
            stmt.bindString(14, isHot);
        }
 
        String userNum = entity.getAddress();
        if (userNum != null) {
            stmt.bindString(15, userNum);
        }
 
        String recommendLevel = entity.getInfoType();
        if (recommendLevel != null) {
            stmt.bindString(16, recommendLevel);
        }
 
        String appLevel = entity.getSendTime();
        if (appLevel != null) {
            stmt.bindString(17, appLevel);
        }
 
        String serviceDepartment = entity.getAudioUrl();
        if (serviceDepartment != null) {
            stmt.bindString(18, serviceDepartment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppRecord readEntity(Cursor cursor, int offset) {
        AppRecord entity = new AppRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isOpen
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isShowTopView
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hudongType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lightAppType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tagColor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cacheType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isNew
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isHot
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userNum
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // recommendLevel
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // appLevel
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // serviceDepartment
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setListType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTagName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTagColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setZoneId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPoiType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPoiLocation(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInfoType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSendTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAudioUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
