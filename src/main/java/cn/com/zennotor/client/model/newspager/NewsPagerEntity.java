/*
 * Binds BaseEntity's type argument to a list of NewspagerBean items, adding nothing else.
 */
package cn.com.zennotor.client.model.newspager;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class NewsPagerEntity extends BaseEntity<List<NewspagerBean>> {
}
