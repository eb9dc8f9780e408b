/*
 * Holds praise data for an article. Only articleId is an ORMLite column, so msgid and praiseNum
 * exist just on in-memory instances and are not stored by PraiseDao.
 */
package cn.com.zennotor.client.news.model;

import cn.com.zennotor.client.core.model.RbBean;
import cn.com.zennotor.client.core.model.StoreClearable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PraiseBean extends RbBean implements StoreClearable {
    /**
     * The only stored column; a row read back has null msgid and praiseNum.
     */
    @DatabaseField
    private String articleId;
    private String msgid;
    private String praiseNum;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }
}
