package cn.com.zennotor.client.core.model;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用级的全局变量表，各线程共用
 */
public class RbMap extends ConcurrentHashMap<String, Object> {
}
