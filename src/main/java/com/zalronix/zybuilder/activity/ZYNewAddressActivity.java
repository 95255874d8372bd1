/*
 * Runs the screen for creating or editing a shipping address, with the mode chosen by the "type"
 * Intent extra. Type "0" starts a blank form, and type "1" fills the form and the ids from the
 * extras. The city list reaches onCitiesLoaded from CityListPresenter and is passed to the
 * handler. The handler starts one worker thread that builds per-province city-name lists and then
 * posts MSG_CITIES_READY, which sets the flag that lets the area picker open. A picker selection
 * stores the province and city ids. Save builds an AddressSavePresenter from the trimmed field
 * text and those ids, and onAddressAdded shows the reply, returns result 1001 and finishes.
 */
package com.zalronix.zybuilder.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYAddAddress;
import com.zalronix.zybuilder.httpbean.ZYGetCity;
import com.zalronix.zybuilder.presenter.AddressSavePresenter;
import com.zalronix.zybuilder.presenter.CityListPresenter;
import com.zalronix.zybuilder.contract.AddAddressContract;
import com.zalronix.zybuilder.contract.CityListContract;

import java.util.ArrayList;
import java.util.List;

public class ZYNewAddressActivity extends BaseActivity implements CityListContract.CityListView, AddAddressContract.AddAddressView {
    @BindView(R.id.top_title_right_content_tv)
    TextView topTitleRightContentTv;
    @BindView(R.id.activity_area_tv)
    TextView activityAreaTv;
    @BindView(R.id.activity_consignee_tv)
    EditText activityConsigneeTv;
    @BindView(R.id.activity_phone_tv)
    EditText activityPhoneTv;
    @BindView(R.id.activity_detailed_address)
    EditText activityDetailedAddress;

    private AddressSavePresenter addressSavePresenter;

    private CityListPresenter cityListPresenter;

    /**
     * Set only in edit mode from the "isDefault" extra and passed back unchanged on save.
     */
    private String isDefault;
    /**
     * Edit-mode ids come from the extras, with an empty string mapped to "0". The picker
     * overwrites them as well, so an edit save sends the latest picked area.
     */
    private String provinceId;
    private String cityId;

    /**
     * Stays false until buildCityNameList posts MSG_CITIES_READY. Taps on the area row are ignored
     * until then, so the picker never opens on half-built lists.
     */
    private boolean cityDataReady = false;
    /**
     * 解析省市区的线程
     */
    private Thread loadCitiesThread;
    /**
     * 初始化城市数据
     */
    private static final int MSG_LOAD_CITIES = 1;
    /**
     * Message codes handled by the handler below.
     */
    private static final int MSG_CITIES_READY = 2;
    private static final int MSG_UNUSED = 3;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the activity. Messages posted from the worker thread are therefore handled on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_LOAD_CITIES:
                    // The null check keeps a single parse thread even if onCitiesLoaded fires
                    // again, because the field is never reset.
                    if (loadCitiesThread == null) {
                        loadCitiesThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                buildCityNameList();
                            }
                        });
                        loadCitiesThread.start();
                    }

                    break;
                case MSG_CITIES_READY:
                    cityDataReady = true;
                    break;
                case MSG_UNUSED:

                    break;
            }
        }
    };
    /**
     * Parallel lists for the two-level picker: index i of options2Items holds the city names of
     * province i in options1Items.
     */
    private List<ZYGetCity.DataBean> options1Items = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市
    private List<ZYGetCity.DataBean> cityList;
    /**
     * New mode only: chooses whether "1" or "0" is sent as the default flag on save.
     */
    private boolean isBlank = false;


    /**
     * Stay "0" until the user picks an area, so a new-mode save without a pick sends "0" for both
     * ids.
     */
    private String pickedProvinceId = "0";
    private String pickedCityId = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);

        // The presenter answers through onCitiesLoaded.
        cityListPresenter = new CityListPresenter(this);
        cityListPresenter.loadCities();

        // A "type" value other than "0" or "1" leaves the title and the fields untouched.
        if (getIntent().getStringExtra("type").equals("0")) {
            isBlank = getIntent().getBooleanExtra("isBlank", false);
            topTitleRightContentTv.setText("新建收货地址");
        } else if (getIntent().getStringExtra("type").equals("1")) {
            topTitleRightContentTv.setText("编辑收货地址");
            activityConsigneeTv.setText(getIntent().getStringExtra("name"));
            isDefault = getIntent().getStringExtra("isDefault");
            activityPhoneTv.setText(getIntent().getStringExtra("phone"));
            activityAreaTv.setText(getIntent().getStringExtra("province"));
            activityDetailedAddress.setText(getIntent().getStringExtra("address"));
            // An empty id extra becomes "0", the same placeholder used when no area has been
            // picked.
            if (!getIntent().getStringExtra("ProvinceId").equals("")) {
                provinceId = getIntent().getStringExtra("ProvinceId");
            } else {
                provinceId = "0";
            }
            if (!getIntent().getStringExtra("CityId").equals("")) {
                cityId = getIntent().getStringExtra("CityId");
            } else {
                cityId = "0";
            }
        }
    }

    @Override
    public void onCitiesLoaded(List<ZYGetCity.DataBean> list) {
        cityList = list;
        // Only stores the list here and leaves the parsing to the handler's worker thread.
        handler.sendEmptyMessage(MSG_LOAD_CITIES);


    }

    @OnClick({R.id.top_title_right_back, R.id.top_title_right_save, R.id.activity_consignee_ll, R.id.top_title_right_content_tv, R.id.activity_phone_ll, R.id.activity_area_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_right_back:
                finish();
                break;
            case R.id.top_title_right_save://保存
                // In new mode the sixth argument is "0" and the ids come from the picker. In edit
                // mode it is the TableId extra, with isDefault and the edit-mode ids.
                if (getIntent().getStringExtra("type").equals("0")) {
                    // isBlank true sends "1" as the fifth argument, otherwise "0".
                    if (isBlank) {
                        addressSavePresenter = new AddressSavePresenter(ZYNewAddressActivity.this, activityConsigneeTv.getText().toString().trim(), activityPhoneTv.getText().toString().trim(), activityDetailedAddress.getText().toString().trim(), "1", pickedProvinceId, "0", pickedCityId);
                        addressSavePresenter.save();

                    } else {
                        addressSavePresenter = new AddressSavePresenter(ZYNewAddressActivity.this, activityConsigneeTv.getText().toString().trim(), activityPhoneTv.getText().toString().trim(), activityDetailedAddress.getText().toString().trim(), "0", pickedProvinceId, "0", pickedCityId);
                        addressSavePresenter.save();
                    }
                } else {
                    if (getIntent().getStringExtra("type").equals("1")) {
                        addressSavePresenter = new AddressSavePresenter(ZYNewAddressActivity.this, activityConsigneeTv.getText().toString().trim(), activityPhoneTv.getText().toString().trim(), activityDetailedAddress.getText().toString().trim(), isDefault, provinceId, getIntent().getStringExtra("TableId"), cityId);
                        addressSavePresenter.save();
                    }
                }
                break;
            case R.id.activity_area_ll:
                // Ignored until the city lists are fully built.
                if (cityDataReady) {
                    showAreaPicker();
                }
                break;
        }
    }

    /**
     * area select
     */
    private void showAreaPicker() {
        // Builds a new picker on every call. The listener receives the selected index for each
        // column.
        OptionsPickerView areaSelectView = new OptionsPickerBuilder(ZYNewAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";


                // City text is "" when the chosen province has no cities.
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                pickedProvinceId = options1Items.get(options1).getTableId();
                provinceId = options1Items.get(options1).getTableId();
                // options2 can index ProveList directly because options2Items was built from
                // ProveList in the same order, so the name and the id match. With no cities, the
                // city id falls back to "0".
                if (options1Items.get(options1).getProveList().size() > 0) {
                    pickedCityId = options1Items.get(options1).getProveList().get(options2).getTableId();
                    cityId = options1Items.get(options1).getProveList().get(options2).getTableId();
                } else {
                    pickedCityId = "0";
                    cityId = "0";
                }

                // Joined with no separator: province "A" and city "B" show as "AB".
                String str = opt1tx + opt2tx;
                activityAreaTv.setText(str);
            }
        }).setTitleText("")
                .setSubCalSize(Gravity.CENTER)
                .setTitleSize(Gravity.CENTER)
                .setLineSpacingMultiplier(1.5f)
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#666666"))
                .setDividerColor(Color.parseColor("#E5E5E5"))
                .setTextColorCenter(Color.parseColor("#EC5A29"))
                .setContentTextSize(20)
                .build();
        // Two columns only, since no third list is supplied.
        areaSelectView.setPicker(options1Items, options2Items);

        areaSelectView.show();
    }

    @Override
    public void onAddressAdded(ZYAddAddress bean) {
        // Shows the server message, then returns result code 1001 with an empty Intent so the
        // caller can tell that a save completed.
        Toast.makeText(activity, bean.getErrMsg(), Toast.LENGTH_LONG).show();
        setResult(1001, new Intent());
        finish();
    }

    /**
     * Makes the field focusable, gives it focus and asks the window to keep the soft keyboard
     * visible.
     */
    public static void focusEditText(final Activity activity, final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every ACTION_DOWN, hides the keyboard for the consignee and phone fields. The event
        // is still passed to super so the tap reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activityConsigneeTv.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(activityPhoneTv.getWindowToken(), 0);

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the worker thread. It takes cityList as the province list and builds one name list
     * per province. Example: a province with 3 cities adds a 3-name list at the same index. It
     * then posts MSG_CITIES_READY back to the handler.
     */
    private void buildCityNameList() {
        options1Items = cityList;

        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> options2Item = new ArrayList<>();
            for (int c = 0; c < options1Items.get(i).getProveList().size(); c++) {
                options2Item.add(options1Items.get(i).getProveList().get(c).getCityName());

            }
            options2Items.add(options2Item);
        }
        handler.sendEmptyMessage(MSG_CITIES_READY);
    }


}
