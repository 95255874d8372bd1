// Part of the backend stand-in (the real API server can't be had): delivery-address methods.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's delivery addresses (收货地址) and the province / city list they are picked
 * from: JianZaoApi.UserInfoApi.*Address*, GetCityList. A user has at most one default address.
 */
final class AccountAddressHandlers {

    /** errCode of an address list that is empty (the app shows its own empty page). */
    static final String CODE_NO_ADDRESS = "1004";

    private AccountAddressHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("JianZaoApi.UserInfoApi.GetAddressList", AccountAddressHandlers::addressList);
        handlers.put("JianZaoApi.UserInfoApi.SaveAddress", AccountAddressHandlers::saveAddress);
        handlers.put("JianZaoApi.UserInfoApi.DeleteAddress", AccountAddressHandlers::deleteAddress);
        handlers.put("JianZaoApi.UserInfoApi.SetDefaultAddress", AccountAddressHandlers::setDefault);
        handlers.put("JianZaoApi.UserInfoApi.GetCityList", AccountAddressHandlers::cityList);
    }

    /**
     * The user's addresses, the default first, then newest first; IsDefault "True" / "False" and
     * the province and city names. None: Result "false", errCode 1004, an empty Data.
     */
    static Object addressList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        List<AccountState.Address> mine = state.account.addresses(user);
        mine.sort((a, b) -> a.IsDefault != b.IsDefault ? (a.IsDefault ? -1 : 1)
                : Long.compare(Long.parseLong(b.TableId), Long.parseLong(a.TableId)));
        List<Map<String, Object>> data = new ArrayList<>();
        for (AccountState.Address address : mine) {
            AccountState.Province province = state.account.province(address.ProvinceId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("TableId", address.TableId);
            item.put("XingMing", address.XingMing);
            item.put("Mobile", address.Mobile);
            item.put("ProvinceId", address.ProvinceId);
            item.put("Province", province == null ? "" : province.ProvinceName);
            item.put("CityId", address.CityId);
            item.put("City", cityName(province, address.CityId));
            item.put("Address", address.Address);
            item.put("IsDefault", address.IsDefault ? "True" : "False");
            data.add(item);
        }
        if (data.isEmpty()) {
            Map<String, Object> reply = Reply.fail(CODE_NO_ADDRESS, "暂无收货地址");
            reply.put("Data", data);
            return reply;
        }
        return AccountHandlers.ok("", data);
    }

    /**
     * A new address (TableId "0") or a change of one of the user's. Name, an 11-digit phone, a
     * city of the province and the street address are required. IsDefault "1" makes it the
     * default (the others stop being it); the user's first address is the default anyway.
     */
    static Object saveAddress(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        String tableId = AccountHandlers.text(request.str("TableId"));
        String name = AccountHandlers.text(request.str("XingMing")).trim();
        String mobile = AccountHandlers.text(request.str("Mobile")).trim();
        String provinceId = AccountHandlers.text(request.str("ProvinceId"));
        String cityId = AccountHandlers.text(request.str("CityId"));
        String street = AccountHandlers.text(request.str("Address")).trim();
        boolean isDefault = isDefault(request.str("IsDefault"));
        if (name.isEmpty()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请输入收货人姓名");
        }
        if (!AccountHandlers.isMobile(mobile)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请输入正确的手机号");
        }
        if (cityName(state.account.province(provinceId), cityId).isEmpty()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请选择所在地区");
        }
        if (street.isEmpty()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请输入详细地址");
        }
        AccountState.Address address;
        if ("0".equals(tableId) || tableId.isEmpty()) {
            address = new AccountState.Address();
            address.TableId = state.account.newId();
            address.UserTableId = user.UserTableId;
            isDefault = isDefault || state.account.addresses(user).isEmpty();
            state.account.addresses.add(address);
        } else {
            address = state.account.address(user, tableId);
            if (address == null) {
                return Reply.fail(Reply.CODE_BAD_REQUEST, "收货地址不存在");
            }
        }
        address.XingMing = name;
        address.Mobile = mobile;
        address.ProvinceId = provinceId;
        address.CityId = cityId;
        address.Address = street;
        makeDefault(state, user, address, isDefault);
        return AccountHandlers.ok("保存成功", null);
    }

    static Object deleteAddress(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        AccountState.Address address = state.account.address(user, AccountHandlers.text(request.str("TableId")));
        if (address == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "收货地址不存在");
        }
        state.account.addresses.remove(address);
        return AccountHandlers.ok("删除成功", null);
    }

    /** IsDefault "1" (or "True") makes the address the default; "0" ends its being it. */
    static Object setDefault(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        AccountState.Address address = state.account.address(user, AccountHandlers.text(request.str("TableId")));
        if (address == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "收货地址不存在");
        }
        boolean isDefault = isDefault(request.str("IsDefault"));
        makeDefault(state, user, address, isDefault);
        return AccountHandlers.ok(isDefault ? "已设为默认地址" : "已取消默认地址", null);
    }

    /** Every province with its cities, as httpbean.ZYGetCity reads them. */
    static Object cityList(Request request, State state) {
        return AccountHandlers.ok("", state.account.provinces);
    }

    private static void makeDefault(State state, User user, AccountState.Address address, boolean isDefault) {
        if (isDefault) {
            for (AccountState.Address other : state.account.addresses(user)) {
                other.IsDefault = false;
            }
        }
        address.IsDefault = isDefault;
    }

    private static boolean isDefault(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static String cityName(AccountState.Province province, String cityId) {
        if (province != null) {
            for (AccountState.City city : province.ProveList) {
                if (city.TableId.equals(cityId)) {
                    return city.CityName;
                }
            }
        }
        return "";
    }
}
