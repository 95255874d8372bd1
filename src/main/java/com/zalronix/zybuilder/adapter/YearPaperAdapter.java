/*
 * Lists past exam papers. bindData sets the title colour from IsTrue, the status label from
 * PaperYiZuo and IsBaoCun, the recommended badge from Isrem, and zero to five difficulty stars
 * from PaperStar. Taps go two ways. The status label resumes through startDati only while it reads
 * 继续做题. The row click, registered again on every bind, sends logged-out users to ZYLoginActivity;
 * logged-in users either resume a saved paper with startDati or open ZYPaperDetailActivity through
 * openPaperDetail. The lanMuId given to the constructor is sent with both launches.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYDatiActivity;
import com.zalronix.zybuilder.activity.ZYLoginActivity;
import com.zalronix.zybuilder.activity.ZYPaperDetailActivity;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.httpbean.PaperBean;
import com.zalronix.zybuilder.httpbean.YearSubjectBean;
import com.zalronix.zybuilder.common.LoginPrefs;

import java.util.ArrayList;

/**
 * 真题
 */
public class YearPaperAdapter extends CommonAdapter<YearSubjectBean.DataBean.PaperBean> {

    /**
     * Column id from the constructor. It is sent as key_lanmuid by both startDati and
     * openPaperDetail.
     */
    private int lanMuId;

    public YearPaperAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<YearSubjectBean.DataBean.PaperBean> listDatas, int mLayoutId, int mLanMuId) {
        super(context, listDatas, mLayoutId);
        this.lanMuId = mLanMuId;
    }

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, YearSubjectBean.DataBean.PaperBean dataBean, int position) {
        TextView completeTextView = (TextView) holder.getView(R.id.paper_complete);
        TextView paperName = (TextView) holder.getView(R.id.paper_name_textview);
        TextView paperPeople = (TextView) holder.getView(R.id.paper_people);
        ImageView paperIsTuijian = (ImageView) holder.getView(R.id.paper_istuijian_imageview);
        ImageView paperNanOne = (ImageView) holder.getView(R.id.paper_nandu_one);
        ImageView paperNanTwo = (ImageView) holder.getView(R.id.paper_nandu_two);
        ImageView paperNanThree = (ImageView) holder.getView(R.id.paper_nandu_three);
        ImageView paperNanFour = (ImageView) holder.getView(R.id.paper_nandu_four);
        ImageView paperNanFive = (ImageView) holder.getView(R.id.paper_nandu_five);

        //试卷名字
        paperName.setText(dataBean.getPaperName());
        //设置试卷名字的颜色，非0代表做过了，显示灰色
        if (!TextUtils.isEmpty(dataBean.getIsTrue())) {
            // A non-numeric value throws NumberFormatException here.
            if (Integer.parseInt(dataBean.getIsTrue()) == 0) {
                paperName.setTextColor(Color.BLACK);
            } else {
                paperName.setTextColor(Color.GRAY);
            }
        } else {
            // An empty IsTrue shows the title as not done.
            paperName.setTextColor(Color.BLACK);
        }

        if (!TextUtils.isEmpty(dataBean.getPaperYiZuo())) {
            // A count of 0 hides the status label and any other number shows it. Text that is not
            // a number throws NumberFormatException.
            if (Integer.parseInt(dataBean.getPaperYiZuo()) == 0) {
                completeTextView.setVisibility(View.GONE);
            } else {
                completeTextView.setVisibility(View.VISIBLE);
            }
        } else {
            completeTextView.setVisibility(View.GONE);
        }
        //设置做题次数

        if ("1".equals(dataBean.getIsBaoCun())) {
            completeTextView.setText("继续做题");
            completeTextView.setTextColor(Color.parseColor("#2E8FF2"));
        } else if (!TextUtils.isEmpty(dataBean.getPaperYiZuo())) {
            SpannableStringBuilder style = new SpannableStringBuilder("已做过" + dataBean.getPaperYiZuo() +
                    "次");
            // Worked example: PaperYiZuo "12" builds 已做过12次. The span starts at index 3, after the
            // three-character prefix, and ends at 3 + 2 = 5, so only "12" takes colorRemind.
            int paperCount = Integer.parseInt(dataBean.getPaperYiZuo());
            // 只给次数的数字上色
            style.setSpan(new ForegroundColorSpan(getMContext().getResources().getColor(R.color.colorRemind)), 3, 3 + String.valueOf(paperCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            completeTextView.setText(style);
            // The rest of the label uses text_primary. The span's colour still wins over the
            // digits.
            completeTextView.setTextColor(getMContext().getResources().getColor(R.color.text_primary));
        }
        //试卷采集人数
        paperPeople.setText(dataBean.getPaperCiShu());
        //判断试卷是否推荐
        paperIsTuijian.setVisibility("true".equalsIgnoreCase(dataBean.getIsrem()) ? View.VISIBLE : View.GONE);
        //设置试卷的难度
        // All five icons start unlit, so a recycled row does not keep another paper's stars.
        paperNanOne.setImageResource(R.drawable.ph_star_empty);
        paperNanTwo.setImageResource(R.drawable.ph_star_empty);
        paperNanThree.setImageResource(R.drawable.ph_star_empty);
        paperNanFour.setImageResource(R.drawable.ph_star_empty);
        paperNanFive.setImageResource(R.drawable.ph_star_empty);
        // toInt throws on a null or non-numeric PaperStar before any star is lit. A value outside
        // 1–5 leaves all five stars empty as reset above.
        switch (toInt(dataBean.getPaperStar())) {
            // Case n fills the first n difficulty icons with nds. Any other value fills none.
            case 1:
                paperNanOne.setImageResource(R.drawable.nds);
                break;
            case 2:
                paperNanOne.setImageResource(R.drawable.nds);
                paperNanTwo.setImageResource(R.drawable.nds);
                break;
            case 3:
                paperNanOne.setImageResource(R.drawable.nds);
                paperNanTwo.setImageResource(R.drawable.nds);
                paperNanThree.setImageResource(R.drawable.nds);
                break;
            case 4:
                paperNanOne.setImageResource(R.drawable.nds);
                paperNanTwo.setImageResource(R.drawable.nds);
                paperNanThree.setImageResource(R.drawable.nds);
                paperNanFour.setImageResource(R.drawable.nds);
                break;
            case 5:
                paperNanOne.setImageResource(R.drawable.nds);
                paperNanTwo.setImageResource(R.drawable.nds);
                paperNanThree.setImageResource(R.drawable.nds);
                paperNanFour.setImageResource(R.drawable.nds);
                paperNanFive.setImageResource(R.drawable.nds);
                break;
        }

        completeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果试卷未做完，点进来继续做
                if (completeTextView.getText().equals("继续做题")) {
                    startDati(dataBean);
                }
            }
        });
        // The handler uses its o argument, cast to the paper type, not the dataBean captured here.
        // Every path sends a logged-out user to login first. Example: PaperYiZuo "3" with IsBaoCun
        // "1" resumes; "3" with any other IsBaoCun opens the detail screen; "0" or an empty count
        // also opens the detail screen.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@org.jetbrains.annotations.Nullable Object o, int position) {
                YearSubjectBean.DataBean.PaperBean paperBean = (YearSubjectBean.DataBean.PaperBean) o;
                // Java assertions are off unless enabled, so a null o usually passes here and
                // throws NullPointerException on the next line.
                assert paperBean != null;
                if (!TextUtils.isEmpty(paperBean.getPaperYiZuo())) {
                    // Only a count above 0 reaches the saved-or-not check. A non-numeric count
                    // throws here.
                    if (Integer.parseInt(paperBean.getPaperYiZuo()) > 0) {
                        if ("1".equals(paperBean.getIsBaoCun())) {
                            if (LoginPrefs.isLoggedIn()) {
                                startDati(paperBean);
                            } else {
                                Intent mIntent = new Intent(getMContext(), ZYLoginActivity.class);
                                getMContext().startActivity(mIntent);
                            }
                        } else {// 已做 未保存
                            if (LoginPrefs.isLoggedIn()) {// 已登录
                                openPaperDetail(paperBean);
                            } else {
                                Intent mIntent = new Intent(getMContext(), ZYLoginActivity.class);
                                getMContext().startActivity(mIntent);
                            }
                        }
                    } else {// 未做
                        if (LoginPrefs.isLoggedIn()) {// 已登录
                            openPaperDetail(paperBean);
                        } else {
                            Intent mIntent = new Intent(getMContext(), ZYLoginActivity.class);
                            getMContext().startActivity(mIntent);
                        }
                    }
                } else {// 未做
                    if (LoginPrefs.isLoggedIn()) {// 已登录
                        openPaperDetail(paperBean);
                    } else {
                        Intent mIntent = new Intent(getMContext(), ZYLoginActivity.class);
                        getMContext().startActivity(mIntent);
                    }
                }
            }
        });
    }

    //继续做题
    private void startDati(YearSubjectBean.DataBean.PaperBean paperBean) {
        // The key_paper_type, key_mode, key_kaoshi_moshi and key_lanmuid extras carry the same
        // values as in openPaperDetail. This launch adds key_detele, key_redo and the timing
        // extras.
        Intent intent = new Intent(getContext(), ZYDatiActivity.class);
        intent.putExtra("key_detele", 1);
        // PaperId is parsed before launch. A non-numeric id throws and no activity starts.
        intent.putExtra("key_paper_id", Integer.parseInt(paperBean.getPaperId()));
        intent.putExtra("key_paper_name", paperBean.getPaperName());
        intent.putExtra("key_paper_type", 2);
        intent.putExtra("key_mode", 2);
        intent.putExtra("key_kaoshi_moshi", 3);
        intent.putExtra("key_lanmuid", lanMuId);
        intent.putExtra("key_redo", 0);
        intent.putExtra("key_update_paper", paperBean.getUpdateDate());
        // Both parses share one try. If ShengYuShiJian fails, key_spendtime is never added and
        // key_tixing becomes 0. If only KaoShiTime fails, key_spendtime is kept and key_tixing is
        // 0.
        try {
            intent.putExtra("key_spendtime", Integer.parseInt(paperBean.getShengYuShiJian()));
            intent.putExtra("key_tixing", Integer.parseInt(paperBean.getKaoShiTime()));
        } catch (NumberFormatException e) {
            intent.putExtra("key_tixing", 0);
        }
        getContext().startActivity(intent);
    }

    /**
     * Copies the list row into a PaperBean for the detail screen. The numeric fields go through
     * toInt, so a null or non-numeric value throws; an empty IsTrue counts as not done.
     */
    private void openPaperDetail(YearSubjectBean.DataBean.PaperBean item) {
        PaperBean paperBean = new PaperBean();
        paperBean.setAllCount(toInt(item.getKaoShiTiShu()));
        paperBean.setPaperDec(item.getPaperDec());
        // Any nonzero IsTrue counts as done, matching the grey-title rule in bindData.
        paperBean.setDone(!TextUtils.isEmpty(item.getIsTrue()) && toInt(item.getIsTrue()) != 0);
        paperBean.setHegeFen(item.getHeGeFen());
        paperBean.setManFen(item.getManFen());
        paperBean.setPaperId(toInt(item.getPaperId()));
        paperBean.setPaperName(item.getPaperName());
        paperBean.setTime(item.getKaoShiTime());
        // Uses the same case-insensitive "true" rule as the recommended badge in bindData.
        paperBean.setTuiJian("true".equalsIgnoreCase(item.getIsrem()));
        paperBean.setIsBaoCun(item.getIsBaoCun());
        paperBean.setZuoTiMoShi(item.getZuoTiMoShi());
        paperBean.setYiZuoTiMuShu(item.getYiZuoTiMuShu());

        Intent intent = new Intent(getContext(), ZYPaperDetailActivity.class);
        intent.putExtra("key_paper_type", 2);
        intent.putExtra("key_lanmuid", lanMuId);
        intent.putExtra("key_mode", 2);
        // PaperId is parsed twice, once into the bean through toInt and once here for the extra.
        // Both use Integer.parseInt, so both give the same number.
        intent.putExtra("key_paper_id", Integer.parseInt(item.getPaperId()));
        intent.putExtra("key_kaoshi_moshi", 3);
        // The whole PaperBean travels as an extra, so it must be one of the types putExtra
        // accepts, such as Parcelable or Serializable.
        intent.putExtra("key_paperbean", paperBean);
        intent.putExtra("key_update_paper", item.getUpdateDate());
        getContext().startActivity(intent);
    }

    /**
     * Direct Integer.parseInt with no default value. Null, "" or "abc" all throw
     * NumberFormatException to the caller.
     */
    private int toInt(String s) {
        return Integer.parseInt(s);
    }
}
