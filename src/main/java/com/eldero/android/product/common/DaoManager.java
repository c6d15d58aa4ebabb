/*
 * Opens the "jmportal.db" database and hands out DAO wrappers, one per entity type. A lazily
 * created singleton opens the database in init through DevOpenHelper and keeps the writable
 * database's master and session. Each getter builds its BaseDao wrapper on first request and keeps
 * it in a static field. A wrapper reads the daoSession field only when its getDao is called.
 * Getters may therefore run before init, but init must have run before any wrapper touches the
 * database.
 */
package com.eldero.android.product.common;

import android.content.Context;

import com.eldero.android.complat.dao.BaseDao;
import com.eldero.android.product.DaoSession;
import com.eldero.android.product.ProductDaoMaster;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.component.search.SearchHistoryItem;
import com.eldero.android.product.shaanxi.user.model.UserBean;

import org.greenrobot.greendao.AbstractDao;

/**
 * @Info 数据库管理
 */

public class DaoManager {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private volatile static DaoManager instance;
	private ProductDaoMaster.DevOpenHelper openHelper;
	private ProductDaoMaster daoMaster;
	private DaoSession daoSession;

	/**
	 * These wrappers are static, so they are shared across the class and survive after they are
	 * first built.
	 */
	private static BaseDao<ChannelBean,String> channelCache;
	private static BaseDao<ResourceBean,Long> resourceCache;
	private static BaseDao<InfoBean,Long> infoCache;
	private static BaseDao<AppRecord,Long> lightAppCache;
	private static BaseDao<UserBean,String> userCache;
	private static BaseDao<SearchHistoryItem,Long> searchCache;

	private DaoManager() {
	}

	public static DaoManager getInstance() {
		// The second null check inside the lock stops two threads that both saw null from each
		// creating an instance.
		if (instance == null) {
			synchronized (DaoManager.class) {
				if (instance == null) {
					instance = new DaoManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Calling init again replaces the helper, master and session. Cached wrappers pick up the new
	 * session, because getDao reads the field at each call.
	 */
	public void init(Context context) {
		openHelper = new ProductDaoMaster.DevOpenHelper(context, "jmportal.db", null);
		// getWritableDatabase creates or upgrades the database file on first use, so init does
		// disk work.
		daoMaster = new ProductDaoMaster(openHelper.getWritableDatabase());
		daoSession = daoMaster.newSession();
	}

	public BaseDao<ChannelBean, String> getChannelDao(){
		if (channelCache == null) {
			channelCache = new BaseDao<ChannelBean, String>() {
				@Override
				public AbstractDao<ChannelBean, String> getDao() {
					// If init has not run, daoSession is null here and this call throws
					// NullPointerException.
					return daoSession.getChannelBeanDao();
				}
			};
		}
		return channelCache;
	}

	public BaseDao<ResourceBean,Long> getResourceDao(){
		if(resourceCache == null){
			resourceCache = new BaseDao<ResourceBean, Long>() {
				@Override
				public AbstractDao<ResourceBean, Long> getDao() {
					return daoSession.getResourceBeanDao();
				}
			};
		}
		return resourceCache;
	}

	public BaseDao<InfoBean,Long> getInfoDao(){
		if(infoCache == null){
			infoCache = new BaseDao<InfoBean, Long>() {
				@Override
				public AbstractDao<InfoBean, Long> getDao() {
					return daoSession.getInfoBeanDao();
				}
			};
		}
		return infoCache;
	}

	public BaseDao<AppRecord,Long> getLightAppDao(){
		if(lightAppCache == null){
			lightAppCache = new BaseDao<AppRecord, Long>() {
				@Override
				public AbstractDao<AppRecord, Long> getDao() {
					return daoSession.getLightAppBeanDao();
				}
			};
		}
		return lightAppCache;
	}

	public BaseDao<UserBean,String> getUserDao(){
		if(userCache == null){
			userCache = new BaseDao<UserBean, String>() {
				@Override
				public AbstractDao<UserBean, String> getDao() {
					return daoSession.getUserBeanDao();
				}
			};
		}
		return userCache;
	}

	public BaseDao<SearchHistoryItem,Long> getSearchDao(){
		if(searchCache == null){
			searchCache = new BaseDao<SearchHistoryItem, Long>() {
				@Override
				public AbstractDao<SearchHistoryItem, Long> getDao() {
					return daoSession.getSearchHistoryBeanDao();
				}
			};
		}
		return searchCache;
	}

}
