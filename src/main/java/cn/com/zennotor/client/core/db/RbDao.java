package cn.com.zennotor.client.core.db;

import android.content.Context;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.dao.Dao;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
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
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            dao = ORMDatabaseHelper.getHelper(context).getDao(clazz);
        } catch (SQLException e) {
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
            List<T> rows = dao.queryForEq(key, bean.getValue(key));
            if (rows.isEmpty()) {
                dao.create(bean);
            } else {
                bean.set_id(rows.get(0).get_id());
                dao.update(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
