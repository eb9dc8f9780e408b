package cn.com.zennotor.client.model.event;

/**
 * 切换当前城市/区县后发给首页和资讯页的通知，不带数据：收到后从 SPUtil 读取新的城市
 */
public class CurrentCityEventForMainAndZiXun {
}
