/*
 * Holds an order response: status and error fields plus a list of DataBean orders, each carrying
 * amounts, state and dates as strings and three nested lists of YouhuijuanBean, TargetListBean and
 * ListAddrBean entries. Every field has a plain getter and setter with no null handling, so
 * object-typed getters, the lists included, return null for anything never set. Money values are
 * strings, so arithmetic or ordering on them needs parsing first.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

public class ZYOrderDetails {

    private String Result;
    private String Message;
    private String errCode;
    private String errMsg;
    /**
     * Total_Size and LikeClass are strings; a caller wanting a number must parse them and handle
     * null or non-numeric text.
     */
    private String Total_Size;
    private String LikeClass;
    /**
     * Stays null until set and is returned unchanged, so callers must check for null before
     * iterating.
     */
    private List<DataBean> Data;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setTotal_Size(String total_Size) {
        Total_Size = total_Size;
    }

    public String getLikeClass() {
        return LikeClass;
    }

    public void setLikeClass(String likeClass) {
        LikeClass = likeClass;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * One order. ShiJiJinEShu, Cash, PayCash and OriginalCash are strings, so comparing them as
     * text misorders values: "10" sorts before "9". Parse them before comparing or adding.
     */
    public static class DataBean {
        private String ShiJiJinEShu;  //  付款总金额
        private String OrderId; // 订单号
        private String State; //订单状态
        private String CreateDate; //创建时间
        private String Cash; // 面价
        private String PackageName;
        private String PayCash;
        /**
         * FinanceConfirmDate and PaymentTypeId are typed Object and accept any value through their
         * setters, so readers must check the runtime type before using them.
         */
        private Object FinanceConfirmDate;
        private Object PaymentTypeId;
        private String ShengTime; //剩余时间

        /**
         * The field name starts lowercase, unlike the capitalized fields around it; code that
         * reaches fields by name must use that exact spelling.
         */
        private List<YouhuijuanBean> youhuijuan;

        private List<TargetListBean> TargetList;

        private List<ListAddrBean> ListAddr;
        private String OriginalCash; //原价

        public String getShiJiJinEShu() {
            return ShiJiJinEShu;
        }

        public void setShiJiJinEShu(String shiJiJinEShu) {
            ShiJiJinEShu = shiJiJinEShu;
        }

        public String getOriginalCash() {
            return OriginalCash;
        }

        public void setOriginalCash(String originalCash) {
            OriginalCash = originalCash;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getCash() {
            return Cash;
        }

        public void setCash(String cash) {
            Cash = cash;
        }

        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String packageName) {
            PackageName = packageName;
        }

        /**
         * Returns Object although the field is a String and setPayCash accepts only a String, so
         * reading it back as text needs a cast or toString().
         */
        public Object getPayCash() {
            return PayCash;
        }

        public void setPayCash(String payCash) {
            PayCash = payCash;
        }

        public Object getFinanceConfirmDate() {
            return FinanceConfirmDate;
        }

        public void setFinanceConfirmDate(Object financeConfirmDate) {
            FinanceConfirmDate = financeConfirmDate;
        }

        public Object getPaymentTypeId() {
            return PaymentTypeId;
        }

        public void setPaymentTypeId(Object paymentTypeId) {
            PaymentTypeId = paymentTypeId;
        }

        public String getShengTime() {
            return ShengTime;
        }

        public void setShengTime(String shengTime) {
            ShengTime = shengTime;
        }

        public List<TargetListBean> getTargetList() {
            return TargetList;
        }

        public void setTargetList(List<TargetListBean> targetList) {
            TargetList = targetList;
        }

        public List<ListAddrBean> getListAddr() {
            return ListAddr;
        }

        public void setListAddr(List<ListAddrBean> listAddr) {
            ListAddr = listAddr;
        }

        public List<YouhuijuanBean> getYouhuijuan() {
            return youhuijuan;
        }

        public void setYouhuijuan(List<YouhuijuanBean> youhuijuan) {
            this.youhuijuan = youhuijuan;
        }

        /**
         * Jian is a String, YouHuiJuanId an int that reads 0 when unset, and ManKeYong and
         * YouXiaoQi are Object values passed through unchanged.
         */
        public static class YouhuijuanBean {
            private String Jian;
            private int YouHuiJuanId;
            private Object ManKeYong;
            private Object YouXiaoQi;

            public String getJian() {
                return Jian;
            }

            public void setJian(String jian) {
                Jian = jian;
            }

            public Object getManKeYong() {
                return ManKeYong;
            }

            public void setManKeYong(Object manKeYong) {
                ManKeYong = manKeYong;
            }

            public int getYouHuiJuanId() {
                return YouHuiJuanId;
            }

            public void setYouHuiJuanId(int youHuiJuanId) {
                YouHuiJuanId = youHuiJuanId;
            }

            public Object getYouXiaoQi() {
                return YouXiaoQi;
            }

            public void setYouXiaoQi(Object youXiaoQi) {
                YouXiaoQi = youXiaoQi;
            }
        }

        /**
         * One name-and-price pair; Price is text like the order amounts, so sum it only after
         * parsing.
         */
        public static class TargetListBean {
            private String TargetName;
            private String Price;

            public String getTargetName() {
                return TargetName;
            }

            public void setTargetName(String targetName) {
                TargetName = targetName;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String price) {
                Price = price;
            }
        }

        /**
         * One address entry. IsDefault and YesNo are strings, not booleans, so a check must
         * compare against the exact text stored; ProvinceId and CityId are strings too.
         */
        public static class ListAddrBean {
            private String UserGroupId;
            private String TableId;
            private String XingMing; // 收件人
            private String Mobile;
            private String Address;
            private String IsDefault;
            private String Province;
            private String ProvinceId;
            private String City;
            private String CityId;
            private String YesNo;

            public String getUserGroupId() {
                return UserGroupId;
            }

            public void setUserGroupId(String userGroupId) {
                UserGroupId = userGroupId;
            }

            public String getTableId() {
                return TableId;
            }

            public void setTableId(String tableId) {
                TableId = tableId;
            }

            public String getXingMing() {
                return XingMing;
            }

            public void setXingMing(String xingMing) {
                XingMing = xingMing;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String mobile) {
                Mobile = mobile;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String address) {
                Address = address;
            }

            public String getIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(String isDefault) {
                IsDefault = isDefault;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String province) {
                Province = province;
            }

            public String getProvinceId() {
                return ProvinceId;
            }

            public void setProvinceId(String provinceId) {
                ProvinceId = provinceId;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String city) {
                City = city;
            }

            public String getCityId() {
                return CityId;
            }

            public void setCityId(String cityId) {
                CityId = cityId;
            }

            public String getYesNo() {
                return YesNo;
            }

            public void setYesNo(String yesNo) {
                YesNo = yesNo;
            }
        }
    }
}
