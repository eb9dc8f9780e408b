/*
 * BaseEntity with its type argument fixed to a single ImgListBean.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

public class AlbumDetailEntity extends BaseEntity<ImgListBean> {



}
