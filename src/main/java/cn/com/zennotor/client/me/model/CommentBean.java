package cn.com.zennotor.client.me.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 我的评论
 */
@DatabaseTable
public class CommentBean extends MyTemplateBean {
}
