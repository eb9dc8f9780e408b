package cn.com.zennotor.client.model.subscribe;

/**
 * One subscription category in the left list of the "more subscriptions" page.
 */
public class SubscribeListBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
