/*
 * Plain data holder for one saved address: its id, the region levels from province down to floor
 * plus the detailed address, a label, and the recipient's name, phone and sex. Every value is a
 * String, and there is no no-argument constructor.
 */
package com.garmenex.project.bean;

public class AddressManagerRvBean {
    /**
     * Fields are package-private, so classes in the same package can read or change them without
     * going through the getters.
     */
    String addressId;
    String userAddressProvince;//省
    String userAddressCity;//市
    String userAddressArea;//区
    String userAddressFloor;//楼号
    String userAddressDec;//具体地址
    String addressLabel;//标签 家/公司/学校
    String userName;
    String userPhone;
    /**
     * Kept as free text; nothing here restricts which values are allowed.
     */
    String userSex;

    /**
     * Takes all ten values in field order: id, province, city, area, floor, detail, label, name,
     * phone, sex. Because every parameter is a String, swapping two arguments still compiles and
     * silently stores values in the wrong fields. Any argument may be null.
     */
    public AddressManagerRvBean(String addressId, String userAddressProvince, String userAddressCity, String userAddressArea, String userAddressFloor, String userAddressDec, String addressLabel, String userName, String userPhone, String userSex) {
        this.addressId = addressId;
        this.userAddressProvince = userAddressProvince;
        this.userAddressCity = userAddressCity;
        this.userAddressArea = userAddressArea;
        this.userAddressFloor = userAddressFloor;
        this.userAddressDec = userAddressDec;
        this.addressLabel = addressLabel;
        this.userName = userName;
        this.userPhone = userPhone;
        this.userSex = userSex;
    }

    public String getUserAddressProvince() {
        return userAddressProvince;
    }

    public void setUserAddressProvince(String userAddressProvince) {
        this.userAddressProvince = userAddressProvince;
    }

    public String getUserAddressArea() {
        return userAddressArea;
    }

    public void setUserAddressArea(String userAddressArea) {
        this.userAddressArea = userAddressArea;
    }

    public String getUserAddressFloor() {
        return userAddressFloor;
    }

    public void setUserAddressFloor(String userAddressFloor) {
        this.userAddressFloor = userAddressFloor;
    }

    /**
     * Returns the id as given to the constructor or the setter, with no check, so it can be null.
     */
    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserAddressCity() {
        return userAddressCity;
    }

    public void setUserAddressCity(String userAddressCity) {
        this.userAddressCity = userAddressCity;
    }

    public String getUserAddressDec() {
        return userAddressDec;
    }

    public void setUserAddressDec(String userAddressDec) {
        this.userAddressDec = userAddressDec;
    }

    public String getAddressLabel() {
        return addressLabel;
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
