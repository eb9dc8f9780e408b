package cn.com.zennotor.client.entity;

/**
 * A notice shown once in a dialog; threadid names the article it points to, if any.
 */
public class NoticeVo {

	private int id;
	private String title;
	private String content;
	private String threadid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getThreadid() {
		return threadid;
	}

	public void setThreadid(String threadid) {
		this.threadid = threadid;
	}
}
