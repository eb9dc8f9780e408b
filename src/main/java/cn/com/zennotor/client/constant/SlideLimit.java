/*
 * Four distinct int codes, 0 through 3, kept as plain constants rather than an enum.
 */
package cn.com.zennotor.client.constant;

public class SlideLimit {

	public static final int LIMIT_RIGHT = 0;
	public static final int LIMIT_LEFT = 1;
	public static final int LIMIT_NONE = 2;
	public static final int LIMIT_ALL = 3;

}
