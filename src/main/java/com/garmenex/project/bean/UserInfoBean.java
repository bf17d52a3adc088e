/*
 * Maps the login answer's user fields onto a LitePal model: extending LitePalSupport lets an
 * instance be saved as a row, with its fields as columns. The class has only a no-argument
 * constructor and one setter per field, so a caller fills an instance field by field and then
 * saves it. Every field is a String, so numbers, dates and flags are kept as the text the server
 * sent.
 */
package com.garmenex.project.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The logged-in user's record as the login answer gives it, kept in the local database (one row
 * per login). Only written, never read back.
 */
public class UserInfoBean extends LitePalSupport {
    /**
     * LitePal takes column names from these field names, so renaming a field changes the column it
     * writes to.
     */
    String id;
    String account;
    String nickname;
    String password;
    String accountType;
    String trueName;
    String sex;
    String birthday;
    String province;
    String city;
    String address;
    String postcode;
    String cardType;
    String cardNO;
    String grade;
    /**
     * amount, grade, score and rank are text; nothing parses them here, so a malformed number is
     * accepted unchanged.
     */
    String amount;
    String tel;
    String email;
    String emailIsActive;
    String freeze;
    /**
     * Times and dates are text in whatever format the server sends; nothing here checks or
     * converts them.
     */
    String lastLoginTime;
    String lastLoginIp;
    String lastLoginArea;
    String diffAreaLogin;
    String regeistDate;
    String freezeStartdate;
    String freezeEnddate;
    String addressID;
    String openId;
    String accessToken;
    String alipayUseId;
    String sinaWeiboID;
    String rank;
    String buyersRating;
    String score;
    String invitCode;
    String verificationType;
    String datasource;
    /**
     * The extra password fields, salt and vcode are ordinary String fields and get no special
     * handling in this class.
     */
    String password2;
    String newPassword;
    String newPassword2;
    String salt;
    String vcode;
    String newEmail;
    String addScore;

    /**
     * LitePal needs a no-argument constructor to create model instances; it is also the only
     * constructor callers have.
     */
    public UserInfoBean() {
    }

    /**
     * Setters only assign: nothing trims or checks the value, so an empty or null string from the
     * caller becomes the field's value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardNO(String cardNO) {
        this.cardNO = cardNO;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailIsActive(String emailIsActive) {
        this.emailIsActive = emailIsActive;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public void setLastLoginArea(String lastLoginArea) {
        this.lastLoginArea = lastLoginArea;
    }

    public void setDiffAreaLogin(String diffAreaLogin) {
        this.diffAreaLogin = diffAreaLogin;
    }

    public void setRegeistDate(String regeistDate) {
        this.regeistDate = regeistDate;
    }

    public void setFreezeStartdate(String freezeStartdate) {
        this.freezeStartdate = freezeStartdate;
    }

    public void setFreezeEnddate(String freezeEnddate) {
        this.freezeEnddate = freezeEnddate;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAlipayUseId(String alipayUseId) {
        this.alipayUseId = alipayUseId;
    }

    public void setSinaWeiboID(String sinaWeiboID) {
        this.sinaWeiboID = sinaWeiboID;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setBuyersRating(String buyersRating) {
        this.buyersRating = buyersRating;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setInvitCode(String invitCode) {
        this.invitCode = invitCode;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNewPassword2(String newPassword2) {
        this.newPassword2 = newPassword2;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    /**
     * No setter writes to the database; only a save call on the instance does that.
     */
    public void setAddScore(String addScore) {
        this.addScore = addScore;
    }
}
