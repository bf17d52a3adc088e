/*
 * Renders a list of saved delivery addresses. Each row joins the address parts into one line and
 * turns the numeric label code into a Chinese tag. It shows the contact name and phone, and
 * exposes the edit icon as a child-click target. The divider is hidden on the last row by checking
 * against the list the adapter was built with.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.AddressManagerRvBean;

import java.util.List;

public class AddressManagerRvAdapter extends BaseQuickAdapter<AddressManagerRvBean, BaseViewHolder>{

    /**
     * Same list reference handed to the superclass. It is kept here only for the last-row size
     * check in convert.
     */
    private List<AddressManagerRvBean> mDatas;

    public AddressManagerRvAdapter(int layoutResId, @Nullable List<AddressManagerRvBean> data) {
        super(layoutResId, data);

        mDatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressManagerRvBean bean) {

        // The parts are joined with no separator. For example, province "A", city "B", area "C",
        // floor "3F" and description "Rm1" give "ABC3FRm1".
        helper.setText(R.id.tv_address, bean.getUserAddressProvince()+bean.getUserAddressCity()+bean.getUserAddressArea()+bean.getUserAddressFloor()+bean.getUserAddressDec());

        TextView tvAddressLabel = helper.getView(R.id.tv_address_label);
        String label = bean.getAddressLabel();
        // Codes "1" to "5" map to home, company, hospital, school and other. Any other code sets
        // no text on the label.
        if (label.equals("1")) {

            tvAddressLabel.setText("家");
        } else if (label.equals("2")) {

            tvAddressLabel.setText("公司");
        } else if (label.equals("3")) {

            tvAddressLabel.setText("医院");
        } else if (label.equals("4")) {

            tvAddressLabel.setText("学校");
        } else if (label.equals("5")) {

            tvAddressLabel.setText("其他");
        }

        helper.setText(R.id.tv_user_name, bean.getUserName());
        // Registers the edit icon so taps reach the adapter's child-click listener rather than the
        // row click.
        helper.addOnClickListener(R.id.iv_modify_address);

        helper.setText(R.id.tv_user_phone, bean.getUserPhone());

        View viewDivider = helper.getView(R.id.view_divider);
        // Compares the holder position with the constructor list's size. With 4 items, only
        // position 3 hides the divider.
        if (helper.getPosition() == mDatas.size() - 1) {

            viewDivider.setVisibility(View.GONE);
        } else {

            viewDivider.setVisibility(View.VISIBLE);
        }

    }
}
