/*
 * Base record for ORMLite tables that holds a database-generated id. It also provides a shallow
 * clone, reading and writing a field by name through reflection, and a Gson JSON dump as its text
 * form.
 */
package cn.com.zennotor.client.core.model;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;

import java.lang.reflect.Field;

/**
 * 数据基类
 */

public class RbBean implements Cloneable {
    @DatabaseField(generatedId = true)
    private long _id;

    /**
     * 获取id(由数据库生成)
     * @return id
     */
    public long get_id() {
        return _id;
    }

    /**
     * 设置id
     * @param id
     */
    public void set_id(long id) {
        this._id = id;
    }

    @Override
    public RbBean clone() {
        RbBean o = null;
        try {
            // Object.clone copies the fields shallowly, including _id. Because this class
            // implements Cloneable, the catch branch is not reached and a copy is returned.
            o = (RbBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 通过属性名获取值
     *
     * @param valueName 属性名字
     */
    public String getValue(String valueName) {
        String strValue = null;
        try {
            // getDeclaredField searches only fields declared on the runtime class itself, so
            // inherited fields such as _id are not found. Any failure is printed and returns null.
            Field field = this.getClass().getDeclaredField(valueName);
            field.setAccessible(true);
            // A field whose value is null becomes the string "null", not a null return.
            strValue = String.valueOf(field.get(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strValue;
    }

    /**
     * 对属性名字设置值
     *
     * @param valueName 属性名字
     * @param value 值
     */
    public void setValue(String valueName, Object value) {
        try {
            Field field = this.getClass().getDeclaredField(valueName);
            field.setAccessible(true);
            // A value whose type does not fit the field makes set throw; the error is only printed
            // and the field is left unchanged.
            field.set(this,value);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
