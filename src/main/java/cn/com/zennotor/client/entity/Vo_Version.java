package cn.com.zennotor.client.entity;

/**
 * The newest version: its name, what it brings, "1" when it must be installed, and the apk's
 * address.
 */
public class Vo_Version {

	private String version;
	private String explain;
	private String mustUpdate;
	private String filePath;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getMustUpdate() {
		return mustUpdate;
	}

	public void setMustUpdate(String mustUpdate) {
		this.mustUpdate = mustUpdate;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
