package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

/**
 * BaseEntity with its type argument fixed to a list of CommentBean.
 */
public class CommenEntity extends BaseEntity<List<CommentBean>>{
}
