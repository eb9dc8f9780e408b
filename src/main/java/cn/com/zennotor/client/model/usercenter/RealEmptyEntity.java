/*
 * Adds no members, so it carries only what SuperEntity declares.
 */
package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.SuperEntity;

public class RealEmptyEntity extends SuperEntity {

}
