/*
 * Fixes BaseEntity's type argument to a list of strings and adds no members.
 */
package cn.com.zennotor.client.model.newspager;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class DataEntity extends BaseEntity<List<String>> {

}
