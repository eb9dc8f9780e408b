/*
 * Plain mutable bean for sign-in results. The counts and the flag are ints that default to 0 when
 * unset, and updatetime is kept as an unparsed String.
 */
package cn.com.zennotor.client.entity;

public class SignInfoVo {

	/**
	 * 签到增加的积分
	 */
	private int add_num;

	/**
	 * 连续签到天数
	 */
	private int continue_num;

	/**
	 * 签到总积分
	 */
	private int total_num;

	/**
	 * 更新时间
	 */
	private String updatetime;

	private int total_ld;

	/**
	 * 有无签到
	 */
	private int issignin;

	/**
	 * Accessor names keep the underscores, so under JavaBean naming the properties are add_num,
	 * continue_num, total_num, total_ld and issignin, the same as the field names.
	 */
	public int getAdd_num() {
		return add_num;
	}

	public void setAdd_num(int add_num) {
		this.add_num = add_num;
	}

	public int getContinue_num() {
		return continue_num;
	}

	public void setContinue_num(int continue_num) {
		this.continue_num = continue_num;
	}

	public int getTotal_num() {
		return total_num;
	}

	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public int getTotal_ld() {
		return total_ld;
	}

	public void setTotal_ld(int total_ld) {
		this.total_ld = total_ld;
	}

	public int getIssignin() {
		return issignin;
	}

	public void setIssignin(int issignin) {
		this.issignin = issignin;
	}

}
