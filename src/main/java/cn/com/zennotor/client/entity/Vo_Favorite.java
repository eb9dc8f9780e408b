package cn.com.zennotor.client.entity;

/**
 * A favourite article in APP.FFavoritedb: its article id, the article as JSON and when it was
 * saved.
 */
public class Vo_Favorite {

	private String id;
	private String json;
	private long time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
