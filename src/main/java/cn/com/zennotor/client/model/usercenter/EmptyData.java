/*
 * Declares no fields or methods; EmptyEntity uses it as BaseEntity's type argument.
 */
package cn.com.zennotor.client.model.usercenter;

public class EmptyData {
}
