package com.garvotec.eggplant.model.entity;

/**
 * The logged-in user as returned by the login calls. It is cached whole (with its token) by
 * SPUtil.saveUser.
 */
public class UserEntity {

    /**
     * id is numeric, idnumber is text; the two are not interchangeable.
     */
    private long id;
    /**
     * The public user number shown as the ID on the EGGPLANT channel.
     */
    private String idnumber;
    private String token;
    private String nickname;
    /**
     * 1 male, 2 female.
     */
    private int sex;
    private String thumb;
    private String userface;
    private String mobile;
    /**
     * VIP expiry; empty or null when the user is not a VIP.
     */
    private String vipeTime;
    /**
     * 1 = new user whose profile is not filled in yet.
     */
    private int type;
    /**
     * 1 = no login password set yet.
     */
    private int ispassword;

    public long getId() {
        return id;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * The setters change only this object; the cached copy keeps the old values until the user is
     * saved again.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 0 when the key is absent, which is neither male nor female.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUserface() {
        return userface;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Test for both null and empty before treating the user as a VIP.
     */
    public String getVipeTime() {
        return vipeTime;
    }

    public int getType() {
        return type;
    }

    /**
     * As with type, 1 means a step is still to do.
     */
    public int getIspassword() {
        return ispassword;
    }
}
