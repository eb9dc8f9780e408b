package cn.com.zennotor.client.core.model;

/**
 * 标记可清空的缓存表：ORMDatabaseHelper.clearSystemCache 只清空实现它的表
 */
public interface StoreClearable {
}
