package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

//我的评论
public class ComEntity extends BaseEntity<List<ComBean>> {


}
