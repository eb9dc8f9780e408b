/*
 * Binds BaseEntity's type argument to JournalInfo and adds no members of its own.
 */
package cn.com.zennotor.client.model.newspager;

import cn.com.zennotor.client.model.base.BaseEntity;

public class JournalEntity extends BaseEntity<JournalInfo> {
}
