/*
 * Groups three objects that Gson reads from the JSON keys topics, service and module into
 * AreaTopicBean, AreaFuwuBean and AreaNewsTypeBean. Any absent key leaves its getter returning
 * null.
 */
package cn.com.zennotor.client.model.nanning;

import com.google.gson.annotations.SerializedName;

public class AreaBean {
    @SerializedName("topics")
    private AreaTopicBean topics;
    @SerializedName("service")
    private AreaFuwuBean service;
    @SerializedName("module")
    private AreaNewsTypeBean module;

    public AreaTopicBean getTopics() {
        return topics;
    }

    public void setTopics(AreaTopicBean topics) {
        this.topics = topics;
    }

    public AreaFuwuBean getService() {
        return service;
    }

    public void setService(AreaFuwuBean service) {
        this.service = service;
    }

    public AreaNewsTypeBean getModule() {
        return module;
    }

    public void setModule(AreaNewsTypeBean module) {
        this.module = module;
    }
}
