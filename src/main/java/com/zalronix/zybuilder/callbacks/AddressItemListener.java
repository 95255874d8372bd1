package com.zalronix.zybuilder.callbacks;

/**
 * 收货地址列表一行上的操作 (删除 / 设为默认 / 编辑), handed from the row to the address list screen.
 */
public interface AddressItemListener {

    void onDelete(String tableId, int position);

    /**
     * @param isDefault the default flag the row asks for
     */
    void onSetDefault(String tableId, String isDefault);

    void onEdit(int position);
}
