package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

//历史记录的json实体类
public class HistoryEntity extends BaseEntity<List<HistoryDataEntity>>{
}
