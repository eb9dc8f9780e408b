/*
 * Wraps an ORMLite Dao for one entity type keyed by a Long _id. The entity class is read once in
 * the constructor from the subclass's type argument. Every SQLException is printed and swallowed:
 * reads return an empty list, so a failed query looks like no rows, and writes just stop.
 */
package cn.com.zennotor.client.core.db;

import android.content.Context;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.dao.Dao;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体表的通用Dao，实体类型取自子类的泛型参数，如 MessageDao extends RbDao&lt;MessageBean&gt;
 */
public class RbDao<T extends RbBean> {

    protected Context mContext;
    protected Dao<T, Long> dao;

    @SuppressWarnings("unchecked")
    public RbDao(Context context) {
        mContext = context;
        // Works only when the runtime class directly extends RbDao with a concrete type argument;
        // for MessageDao extends RbDao<MessageBean> this yields MessageBean.class. A plain new
        // RbDao(...) has Object as its superclass, so the cast throws ClassCastException.
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            dao = ORMDatabaseHelper.getHelper(context).getDao(clazz);
        } catch (SQLException e) {
            // Rethrown unchecked, so construction fails instead of leaving dao null.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 新建一行
     */
    public void save(T bean) {
        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存：已有key列相同的行时更新该行，否则新建
     *
     * @param key 判断是否同一条记录的列名
     */
    public void save(T bean, String key) {
        try {
            // Takes the lookup value from the bean via getValue(key). If several rows match, only
            // the first one's _id is copied and only that row is updated.
            List<T> rows = dao.queryForEq(key, bean.getValue(key));
            if (rows.isEmpty()) {
                dao.create(bean);
            } else {
                // Copying the stored _id makes update() overwrite the existing row rather than
                // insert a duplicate.
                bean.set_id(rows.get(0).get_id());
                dao.update(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 全部行，按_id升序
     */
    public List<T> queryAll() {
        return queryAll(true);
    }

    /**
     * @param ascending true按_id升序(先存的在前)，false降序
     * @return 全部行，出错时为空列表
     */
    public List<T> queryAll(boolean ascending) {
        try {
            return dao.queryBuilder().orderBy("_id", ascending).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * @return 列column等于value的行，出错时为空列表
     */
    public List<T> query(String column, Object value) {
        try {
            return dao.queryForEq(column, value);
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * @return 列column等于value的第一行，没有时为null
     */
    public T querySingle(String column, Object value) {
        List<T> rows = query(column, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * 依次新建各行
     */
    public void create(List<T> beans) {
        // Each bean gets its own insert with no shared transaction, and save swallows errors, so a
        // failed row leaves the earlier ones saved and the loop continues.
        for (T bean : beans) {
            save(bean);
        }
    }

    /**
     * 删除该行(按_id)；bean为null时什么也不做
     */
    public void delete(T bean) {
        if (bean == null) {
            return;
        }
        try {
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(List<T> beans) {
        try {
            dao.delete(beans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除_id为id的行
     */
    public void delete(long id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除列表中选中的一条记录(按_id)
     */
    public void deleteLogically(long id) {
        // Removes the row outright through delete(long); no flag is set.
        delete(id);
    }
}
