/*
 * View callbacks that receive an address list and report the outcome of adding, editing or
 * deleting an address.
 */
package com.garmenex.project.view;

import com.garmenex.project.bean.AddressManagerRvBean;

import java.util.List;

public interface VAddressManager {
    void setAddressList(int type, List<AddressManagerRvBean> addressList);
    void addOrEditOrDeleteAddress(int type);
}
