/*
 * All values are set once through the constructor, in the order userid, gender, nickname, photo,
 * third, and there are no setters. Because all five are strings, swapping two arguments still
 * compiles, so keep each call's argument order matching the parameters.
 */
package cn.com.zennotor.client.model.usercenter;

/**
 * 第三方登录取得的用户资料：平台用户 id、性别、昵称、头像和平台名，提交给第三方登录接口
 */
public class ThirdLoginBean {
    private String userid;
    private String gender;
    private String nickname;
    private String photo;
    private String third;

    public ThirdLoginBean(String userid, String gender, String nickname, String photo, String third) {
        this.userid = userid;
        this.gender = gender;
        this.nickname = nickname;
        this.photo = photo;
        this.third = third;
    }

    public String getUserid() {
        return userid;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getThird() {
        return third;
    }
}
