/*
 * Shows the user's saved addresses and lets them add, edit or, in select mode, pick one. On every
 * resume the MAddressManager model reloads the list and hands it back through setAddressList,
 * which rebuilds the RecyclerView adapter and switches between the empty picture and the list. The
 * modify icon on an item opens AddressAddOrEditActivity in mode 2 with that item's fields. The
 * empty picture and the save button open it in mode 1. When the launching intent asks for select
 * mode, tapping an item returns its id, name, phone and joined address as the result and closes
 * the screen.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.AddressManagerRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.AddressManagerRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MAddressManager;
import com.garmenex.project.view.VAddressManager;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity implements VAddressManager {

  @BindView(R.id.iv_empty)
  ImageView ivEmpty;
  @BindView(R.id.scroll_view)
  ScrollView scrollView;
  @BindView(R.id.rv_address_manager)
  RecyclerView rvAddressManager;
  @BindView(R.id.btn_save)
  Button btnSave;

  private AddressManagerRvAdapter addressManagerRvAdapter;
  /**
   * Replaced wholesale by setAddressList; the adapter is built on whichever list is current at
   * that moment.
   */
  private List<AddressManagerRvBean> mAddressList = new ArrayList<>();
  private MAddressManager mAddressManager;
  /**
   * Read once from the launching intent; when true, tapping an item returns that address to the
   * caller, and when false a tap does nothing.
   */
  private boolean isSelectAddress = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_address_list);
    ButterKnife.bind(this);
    BaseApplication.getInstance().addActivity(this);
    // Defaults to false when the extra is absent, so a plain launch only browses and edits.
    isSelectAddress = getIntent().getBooleanExtra(Constant.IF_IS_SELECT_ADDRESS, false);
  }


  @Override
  protected void onResume() {
    super.onResume();
    // The model is created once, on the first resume, and reused on later resumes.
    if(mAddressManager == null){
      mAddressManager = new MAddressManager(this);
    }
    // Reloading on every resume refreshes the list after the user returns from the add or edit
    // screen; the result arrives through setAddressList.
    mAddressManager.getAddressManagerList(this);
  }

  /**
   * Builds a fresh layout manager, adapter and listeners on each call, then shows either the empty
   * picture or the list with its add button.
   */
  private void setAddressManagerRvAdapter() {
    //rv嵌套在scrollView中，禁止rv自身纵向滚动
    LinearLayoutManager addressManagerRvLayoutManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    addressManagerRvLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvAddressManager.setLayoutManager(addressManagerRvLayoutManager);
    addressManagerRvAdapter = new AddressManagerRvAdapter(R.layout.rv_item_address_manager, mAddressList);
    rvAddressManager.setAdapter(addressManagerRvAdapter);
    //编辑地址
    addressManagerRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.iv_modify_address:
            //编辑地址，2代表对地址做修改
            startAddressAddOrEditActivity(2, position);
            break;
          default:
            break;
        }
      }
    });
    addressManagerRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //说明是选择地址
        if(isSelectAddress){
          Intent intent = new Intent();
          //分别存下来地址id，姓名，电话，地址信息
          intent.putExtra(Constant.ADDRESS_ID,addressManagerRvAdapter.getData().get(position).getAddressId());
          intent.putExtra(Constant.ADDRESS_NAME,addressManagerRvAdapter.getData().get(position).getUserName());
          intent.putExtra(Constant.ADDRESS_PHONE,addressManagerRvAdapter.getData().get(position).getUserPhone());
          intent.putExtra(Constant.ADDRESS_DEC,addressManagerRvAdapter.getData().get(position).getUserAddressProvince()
                  + addressManagerRvAdapter.getData().get(position).getUserAddressCity()
                  + addressManagerRvAdapter.getData().get(position).getUserAddressArea()
                  + addressManagerRvAdapter.getData().get(position).getUserAddressFloor()
                  + addressManagerRvAdapter.getData().get(position).getUserAddressDec());
          // The caller receives SELECT_ADDRESS_RESULT_CODE rather than RESULT_OK, so it must check
          // for that code.
          setResult(Constant.SELECT_ADDRESS_RESULT_CODE,intent);
          finish();
        }
      }
    });
    // An empty list hides the scroll view and the save button, which leaves the empty picture as
    // the only way to add an address.
    if (mAddressList.size() == 0) {
      ivEmpty.setVisibility(View.VISIBLE);
      scrollView.setVisibility(View.GONE);
      btnSave.setVisibility(View.GONE);
    } else {
      ivEmpty.setVisibility(View.GONE);
      scrollView.setVisibility(View.VISIBLE);
      btnSave.setVisibility(View.VISIBLE);
    }
  }

  //1代表添加新地址，2代表对地址做修改
  @OnClick({R.id.iv_empty, R.id.btn_save})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_empty:
      // Both the empty picture and the save button open the add screen; position 0 is passed but
      // is not read in add mode.
      case R.id.btn_save:
        //1代表添加新地址
        startAddressAddOrEditActivity(1, 0);
        break;
      default:
        break;
    }
  }

  /**
   * position indexes the adapter's current data and is read only in edit mode.
   */
  private void startAddressAddOrEditActivity(int addOrEdit, int position) {
    Intent intent = new Intent(AddressManagerActivity.this, AddressAddOrEditActivity.class);
    //1代表新添加地址，2代表对地址修改
    intent.putExtra(Constant.ADDRESS_ADD_OR_EDIT, addOrEdit);
    // Edit mode sends each stored part separately, floor included, so the edit screen can fill in
    // its fields.
    if (addOrEdit == 2) {
      intent.putExtra(Constant.ADDRESS_ID, addressManagerRvAdapter.getData().get(position).getAddressId());
      intent.putExtra(Constant.ADDRESS_NAME, addressManagerRvAdapter.getData().get(position).getUserName());
      intent.putExtra(Constant.ADDRESS_PROVINCE, addressManagerRvAdapter.getData().get(position).getUserAddressProvince());
      intent.putExtra(Constant.ADDRESS_CITY, addressManagerRvAdapter.getData().get(position).getUserAddressCity());
      intent.putExtra(Constant.ADDRESS_AREA, addressManagerRvAdapter.getData().get(position).getUserAddressArea());
      intent.putExtra(Constant.ADDRESS_DEC, addressManagerRvAdapter.getData().get(position).getUserAddressDec());
      intent.putExtra(Constant.ADDRESS_SEX, addressManagerRvAdapter.getData().get(position).getUserSex());
      intent.putExtra(Constant.ADDRESS_PHONE, addressManagerRvAdapter.getData().get(position).getUserPhone());
      intent.putExtra(Constant.ADDRESS_FLOOR, addressManagerRvAdapter.getData().get(position).getUserAddressFloor());
      intent.putExtra(Constant.ADDRESS_LABEL, addressManagerRvAdapter.getData().get(position).getAddressLabel());
    }
    startActivity(intent);
  }

  @Override
  public void addOrEditOrDeleteAddress(int code) {

  }

  @Override
  public void setAddressList(int code, List<AddressManagerRvBean> addressList) {
    // Only code 1 rebuilds the list; any other code leaves the previous list and views as they
    // were.
    if(code == 1){
      mAddressList = new ArrayList<>();
      mAddressList = addressList;
      setAddressManagerRvAdapter();
    }
  }
}
