/*
 * Lists the user's delivery addresses and lets each item be deleted, marked as default or edited.
 * An add button opens the new-address screen. AddressListPresenter loads the list, and
 * showAddressList stores it and builds an AddressAdapter that reports item actions through
 * itemListener. A delete removes the row locally. Setting a default, or returning from the add or
 * edit screen with result code 1001, reloads the whole list from the presenter.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.AddressAdapter;
import com.zalronix.zybuilder.callbacks.AddressItemListener;
import com.zalronix.zybuilder.contract.AddressDefaultContract;
import com.zalronix.zybuilder.contract.AddressDeleteContract2;
import com.zalronix.zybuilder.contract.AddressListContract;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.httpbean.ZYGetAddressList;
import com.zalronix.zybuilder.presenter.AddressListPresenter;
import com.zalronix.zybuilder.presenter.DeleteAddressPresenter;
import com.zalronix.zybuilder.presenter.SetDefaultPresenter;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.List;

public class ZYAddressListActivity extends BaseActivity implements AddressListContract.View2 {

    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.activity_address_list_rv)
    RecyclerView activityAddressListRv;
    private AddressListPresenter addressPresenter;
    /**
     * Replaced on each accepted load; the adapter gets this same list, so removing from it changes
     * what the adapter shows.
     */
    private List<ZYGetAddressList.DataBean> addressList;
    private AddressAdapter addressAdapter;
    /**
     * A new presenter is created for every set-default action; deleteTask is likewise recreated
     * for every delete.
     */
    private SetDefaultPresenter setDefaultTask;
    private DeleteAddressPresenter deleteTask;
    private AddressItemListener itemListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initData() {
        topTitleContentTv.setText("收货地址");
        ZYApplicationLike.getInstance().addActivity(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activityAddressListRv.setLayoutManager(manager);
        //加载地址列表
        addressPresenter = new AddressListPresenter(this);
        addressPresenter.loadAddressList();

        // Every AddressAdapter built in showAddressList receives this listener, and item actions
        // arrive with the item's table id or its position in addressList.
        itemListener = new AddressItemListener() {
            @Override
            public void onDelete(String tableId, int position) {
                deleteTask = new DeleteAddressPresenter(new AddressDeleteContract2.View2() {
                    @Override
                    public void showLoading() {
                        loadingDialog.show();
                    }

                    @Override
                    public void hideLoading() {
                        loadingDialog.hide();
                    }

                    @Override
                    public void onDeleteResult(ZYAddressDelete object) {
                        // The row is removed only when the result is exactly "true"; any other
                        // result does nothing. For example, deleting position 1 from 3 items
                        // leaves 2, and notifyItemRangeChanged(0, 2) rebinds both rows, so the row
                        // that was at 2 now reports position 1 on later clicks.
                        if (object.getResult().equals("true")) {
                            addressList.remove(position);
                            addressAdapter.notifyItemRemoved(position);
                            addressAdapter.notifyItemRangeChanged(0, addressList.size());
                            Toast.makeText(activity, object.getErrMsg(), Toast.LENGTH_LONG).show();
                        }

                    }


                    @Override
                    public void onWarning(String msg) {

                    }

                    @Override
                    public void onRequestError(String error) {

                    }
                }, tableId);
                deleteTask.deleteAddress();
            }

            @Override
            public void onSetDefault(String tableId, final String isDefault) {
                setDefaultTask = new SetDefaultPresenter(new AddressDefaultContract.View2() {
                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }

                    @Override
                    public void onDefaultSet(ZYAddressDelete object) {
                        // After a success the full list is reloaded rather than patched locally,
                        // so the default flag on every item comes from the server again.
                        if (object.getResult().equals("true")) {
                            Toast.makeText(activity, object.getErrMsg(), Toast.LENGTH_LONG).show();
                            addressPresenter.loadAddressList();
                        }

                    }

                    @Override
                    public void onWarning(String msg) {

                    }

                    @Override
                    public void onRequestError(String error) {

                    }
                }, tableId, isDefault);
                setDefaultTask.setDefault();
            }

            @Override
            public void onEdit(int position) {
                Intent intent = new Intent(ZYAddressListActivity.this, ZYNewAddressActivity.class);
                // "type" is "1" here and "0" in the add path, which marks this as an edit. The
                // "province" extra joins the province and city names with no separator, so "A" and
                // "B" give "AB". isDefault becomes "1" only for the exact, case-sensitive string
                // "True", and "0" otherwise.
                intent.putExtra("type", "1");
                intent.putExtra("name", addressList.get(position).getXingMing());
                intent.putExtra("ProvinceId", addressList.get(position).getProvinceId());
                intent.putExtra("CityId", addressList.get(position).getCityId());
                intent.putExtra("phone", addressList.get(position).getMobile());
                intent.putExtra("province", addressList.get(position).getProvince() + addressList.get(position).getCity());
                intent.putExtra("address", addressList.get(position).getAddress());
                if ("True".equals(addressList.get(position).getIsDefault())) {
                    intent.putExtra("isDefault", "1");
                } else {
                    intent.putExtra("isDefault", "0");
                }

                intent.putExtra("TableId", addressList.get(position).getTableId());
                intent.putExtra("address", addressList.get(position).getAddress());
                intent.putExtra("phone", addressList.get(position).getMobile());
                intent.putExtra("name", addressList.get(position).getXingMing());
                // Add and edit share request code 1111. onActivityResult checks only the result
                // code.
                startActivityForResult(intent, 1111);
            }
        };


    }

    @Override
    public void showAddressList(ZYGetAddressList address) {

        // When no adapter is set yet, the list is still stored on error code 1004, so the add
        // button's isBlank test sees this response.
        // With error code 1004 no new adapter is set, so the previous one, if any, stays on
        // screen together with its list.
        if ("1004".equals(address.getErrCode())) {
            if (addressAdapter == null) {
                addressList = address.getData();
            }
            return;
        }
        // Any response other than 1004 replaces both the list and the adapter.
        addressList = address.getData();
        addressAdapter = new AddressAdapter(activity, addressList, itemListener);
        // If the RecyclerView field is null, the method returns before setAdapter; the new list
        // and adapter are kept anyway.
        if (activityAddressListRv == null) {
            if (activityAddressListRv == null) return;
        }

        activityAddressListRv.setAdapter(addressAdapter);


    }

    @OnClick({R.id.top_title_back, R.id.activity_address_list_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.activity_address_list_bt:
                Intent intent = new Intent(this, ZYNewAddressActivity.class);
                intent.putExtra("type", "0");
                // isBlank tells the new-address screen whether the current list holds any address,
                // as UiUtils.isNotEmpty judges it.
                if (UiUtils.isNotEmpty(addressList)) {
                    intent.putExtra("isBlank", false);
                } else {
                    intent.putExtra("isBlank", true);
                }
                startActivityForResult(intent, 1111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1001 from the add or edit screen triggers a reload. Other results leave the
        // list as it is.
        if (resultCode == 1001) {

            addressPresenter.loadAddressList();
        }

    }
}
