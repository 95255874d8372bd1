/*
 * Binds each address in the given list to an item_address row and turns its three controls into
 * AddressItemListener calls. Rows are rebuilt from the beans on every bind. A change such as a new
 * default therefore appears only after the caller updates the list and refreshes the adapter.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.callbacks.AddressItemListener;
import com.zalronix.zybuilder.httpbean.ZYGetAddressList;

import java.util.List;

/**
 * 收货地址列表: 收货人, 手机号, 省市 + 详细地址, 默认地址标记; 编辑 / 删除 / 设为默认 go to the
 * AddressItemListener with the row's TableId or position.
 */
public class AddressAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<ZYGetAddressList.DataBean> addresses;
    private AddressItemListener listener;

    /**
     * The list is kept as given, so the caller's later changes to it are what the next bind shows.
     */
    public AddressAdapter(Context context, List<ZYGetAddressList.DataBean> addresses, AddressItemListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ZYGetAddressList.DataBean address = addresses.get(position);
        holder.setText(R.id.item_address_name, address.getXingMing());
        holder.setText(R.id.item_address_phone, address.getMobile());
        // Province, city and street are joined with no separator between them.
        holder.setText(R.id.item_address_detail, address.getProvince() + address.getCity() + address.getAddress());
        // The server marks the default address with the string "True".
        final boolean isDefault = "True".equals(address.getIsDefault());
        // The box both marks and toggles the default. It is checked and labelled 默认地址 when the
        // stored flag is "True", and otherwise unchecked and labelled 设为默认.
        CheckBox defaultBox = (CheckBox) holder.getView(R.id.item_address_default);
        defaultBox.setChecked(isDefault);
        defaultBox.setText(isDefault ? "默认地址" : "设为默认");
        defaultBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box shows the stored flag until the list reloads; the tap asks for the
                // other value ("1" default, "0" not).
                ((CheckBox) v).setChecked(isDefault);
                listener.onSetDefault(address.getTableId(), isDefault ? "0" : "1");
            }
        });
        holder.getView(R.id.item_address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it matches the row's current
                // place even after earlier rows were removed.
                listener.onEdit(holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.item_address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete reports both the server TableId and the row position, one to remove the
                // record and one to remove the row.
                listener.onDelete(address.getTableId(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return addresses == null ? 0 : addresses.size();
    }
}
