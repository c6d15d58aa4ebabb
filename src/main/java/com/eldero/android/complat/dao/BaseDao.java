package com.eldero.android.complat.dao;

import android.database.sqlite.SQLiteException;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class BaseDao<M, K> {
    public abstract AbstractDao<M, K> getDao();

    public boolean insert(M entity) {
        try {
            getDao().insert(entity);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public boolean insertOrReplace(M entity) {
        try {
            getDao().insertOrReplace(entity);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public boolean insertAll(List<M> entities) {
        try {
            getDao().insertInTx(entities);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public boolean insertOrReplaceAll(List<M> entities) {
        try {
            getDao().insertOrReplaceInTx(entities);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public boolean delete(M entity) {
        try {
            getDao().delete(entity);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            getDao().deleteAll();
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public List<M> loadAll() {
        return getDao().loadAll();
    }

    public QueryBuilder<M> queryBuilder() {
        return getDao().queryBuilder();
    }
}
