/*
 * Lists exam papers in a RecyclerView, each row showing the name, a done count, the number of
 * takers, a recommended badge and a five-star difficulty. bindPaperItem fills one PaperViewHolder
 * from a paper entry and attaches a click handler that checks LoginPrefs. Logged-in users go to
 * ZYPaperDetailActivity through openPaperDetail, and everyone else goes to ZYLoginActivity.
 * openPaperDetail converts the row's string fields into a PaperBean and sends it along with the
 * column id given at construction and the mode values. Numeric string fields pass through toInt,
 * so they must parse as integers.
 */
package com.zalronix.zybuilder.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYLoginActivity;
import com.zalronix.zybuilder.activity.ZYPaperDetailActivity;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.customview.PaperItemView;
import com.zalronix.zybuilder.httpbean.PaperBean;
import com.zalronix.zybuilder.httpbean.ZYZhenTiExamListBean;

import java.util.List;

public class PaperListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ZYZhenTiExamListBean.DataBean.PaperListBean> paperList;
    /**
     * The column id is passed unchanged as the key_lanmuid extra of every detail screen opened
     * from this list.
     */
    private int lanmuId;

    public PaperListAdapter(Context context, List<ZYZhenTiExamListBean.DataBean.PaperListBean> paperList, int lanmuId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.paperList = paperList;
        this.lanmuId = lanmuId;
    }

    public void setPaperList(List<ZYZhenTiExamListBean.DataBean.PaperListBean> list) {
        // This only swaps the reference. The caller must call notifyDataSetChanged or a related
        // notify method before the RecyclerView shows the new list.
        this.paperList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not used.
        return createPaperViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindPaperItem((PaperViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return paperList == null ? 0 : paperList.size();
    }


    public PaperViewHolder createPaperViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.paper_item_layout, null);
        return new PaperViewHolder(view);
    }

    public void bindPaperItem(PaperViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ZYZhenTiExamListBean.DataBean.PaperListBean paper = paperList.get(position);
        holder.nameView.setText(paper.getPaperName());
        // An IsTrue of "0" makes the name black, and any other number makes it gray. Null or empty
        // leaves the text color as it is.
        if (!TextUtils.isEmpty(paper.getIsTrue())) {
            int isTrue = Integer.parseInt(paper.getIsTrue());
            holder.nameView.setTextColor(isTrue == 0 ? Color.BLACK : Color.GRAY);
        }
        // The done count controls the completion label: empty or "0" hides it, and any other
        // number shows it. A non-numeric value makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(paper.getPaperYiZuo())) {
            int complete = Integer.parseInt(paper.getPaperYiZuo());
            holder.completeView.setVisibility(complete == 0 ? View.GONE : View.VISIBLE);
        } else {
            holder.completeView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(paper.getPaperYiZuo())) {
            // With a done count of "12", the span covers indices 3 to 5, which is exactly the
            // digits "12".
            SpannableStringBuilder style = new SpannableStringBuilder("已做过" + paper.getPaperYiZuo() + "次");
            // highlight only the count that follows the three-character prefix
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRemind)), 3, 3 + paper.getPaperYiZuo().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.completeView.setText(style);
        }

        // The takers count is shown as the raw string from the entry, with no parsing.
        holder.peopleView.setText(paperList.get(position).getPaperCiShu());
        String isTuiJian = paper.getIsrem();
        // Calling equalsIgnoreCase on the literal means a null Isrem simply hides the badge, while
        // "TRUE" or "true" shows it.
        holder.recommendView.setVisibility("true".equalsIgnoreCase(isTuiJian) ? View.VISIBLE : View.GONE);
        // PaperStar must be numeric. Values 1 to 5 fill that many stars from the left, and any
        // other value leaves every star as the layout shows it.
        holder.difficultyOneView.setImageDrawable(holder.emptyStars[0]);
        // Together with the line above, these calls put every star back to the drawable captured
        // when the holder was built. A recycled holder may still show filled stars from the row it
        // displayed before.
        holder.difficultyTwoView.setImageDrawable(holder.emptyStars[1]);
        holder.difficultyThreeView.setImageDrawable(holder.emptyStars[2]);
        holder.difficultyFourView.setImageDrawable(holder.emptyStars[3]);
        holder.difficultyFiveView.setImageDrawable(holder.emptyStars[4]);
        // A null or empty star value makes toInt throw NumberFormatException before any case is
        // reached.
        switch (toInt(paperList.get(position).getPaperStar())) {
            case 1:
                holder.difficultyOneView.setImageResource(R.drawable.nds);
                break;
            case 2:
                holder.difficultyOneView.setImageResource(R.drawable.nds);
                holder.difficultyTwoView.setImageResource(R.drawable.nds);
                break;
            case 3:
                holder.difficultyOneView.setImageResource(R.drawable.nds);
                holder.difficultyTwoView.setImageResource(R.drawable.nds);
                holder.difficultyThreeView.setImageResource(R.drawable.nds);
                break;
            case 4:
                holder.difficultyOneView.setImageResource(R.drawable.nds);
                holder.difficultyTwoView.setImageResource(R.drawable.nds);
                holder.difficultyThreeView.setImageResource(R.drawable.nds);
                holder.difficultyFourView.setImageResource(R.drawable.nds);
                break;
            case 5:
                holder.difficultyOneView.setImageResource(R.drawable.nds);
                holder.difficultyTwoView.setImageResource(R.drawable.nds);
                holder.difficultyThreeView.setImageResource(R.drawable.nds);
                holder.difficultyFourView.setImageResource(R.drawable.nds);
                holder.difficultyFiveView.setImageResource(R.drawable.nds);
                break;
        }
        // The handler is replaced on every bind, and position is the value captured at that bind,
        // so a click opens the row the holder currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginPrefs.isLoggedIn()) {
                    // Opens the detail screen with key_mode 2 and key_kaoshi_moshi 3.
                    openPaperDetail(position, 2, 3);
                } else {
                    Intent intent = new Intent(context, ZYLoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Both callbacks take an index into paperList. For logged-in users they build the same
     * PaperBean and extras as openPaperDetail, except that key_mode is 3 and no key_kaoshi_moshi
     * is added. Logged-out users are sent to the login screen.
     */
    private PaperItemView.OnPaperItemActionListener itemActionListener = new PaperItemView.OnPaperItemActionListener() {
        @Override
        public void onItemClick(int position) {
            if (LoginPrefs.isLoggedIn()) {
                ZYZhenTiExamListBean.DataBean.PaperListBean paperBean = paperList.get(position);
                PaperBean paper = new PaperBean();
                paper.setAllCount(toInt(paperBean.getKaoShiTiShu()));
                paper.setPaperDec(paperList.get(position).getPaperDec());
                paper.setDone(toInt(paperBean.getIsTrue()) != 0);
                paper.setHegeFen(paperBean.getHeGeFen());
                paper.setManFen(paperBean.getManFen());
                paper.setPaperId(toInt(paperBean.getPaperId()));
                paper.setPaperName(paperBean.getPaperName());
                paper.setTime(paperBean.getKaoShiTime());
                paper.setTuiJian("true".equalsIgnoreCase(paperBean.getIsrem()));
                paper.setIsBaoCun(paperBean.getIsBaoCun());
                paper.setZuoTiMoShi(paperBean.getZuoTiMoShi());
                paper.setYiZuoTiMuShu(paperBean.getYiZuoTiMuShu());
                Intent intent = new Intent(context, ZYPaperDetailActivity.class);
                intent.putExtra("key_paper_type", 2);
                intent.putExtra("key_lanmuid", lanmuId);
                intent.putExtra("key_mode", 3);
                intent.putExtra("key_paperbean", paper);
                intent.putExtra("key_update_paper", paperBean.getUpdateDate());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ZYLoginActivity.class);
                context.startActivity(intent);
            }
        }

        @Override
        public void onStartClick(int position) {
            if (LoginPrefs.isLoggedIn()) {
                ZYZhenTiExamListBean.DataBean.PaperListBean paperBean = paperList.get(position);
                PaperBean paper = new PaperBean();
                paper.setAllCount(toInt(paperBean.getKaoShiTiShu()));
                paper.setPaperDec(paperList.get(position).getPaperDec());
                paper.setDone(toInt(paperBean.getIsTrue()) != 0);
                paper.setHegeFen(paperBean.getHeGeFen());
                paper.setManFen(paperBean.getManFen());
                paper.setPaperId(toInt(paperBean.getPaperId()));
                paper.setPaperName(paperBean.getPaperName());
                paper.setTime(paperBean.getKaoShiTime());
                paper.setTuiJian("true".equalsIgnoreCase(paperBean.getIsrem()));
                paper.setIsBaoCun(paperBean.getIsBaoCun());
                paper.setZuoTiMoShi(paperBean.getZuoTiMoShi());
                paper.setYiZuoTiMuShu(paperBean.getYiZuoTiMuShu());
                Intent intent = new Intent(context, ZYPaperDetailActivity.class);
                intent.putExtra("key_paper_type", 2);
                intent.putExtra("key_lanmuid", lanmuId);
                intent.putExtra("key_mode", 3);
                intent.putExtra("key_paperbean", paper);
                intent.putExtra("key_update_paper", paperBean.getUpdateDate());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ZYLoginActivity.class);
                context.startActivity(intent);
            }
        }
    };



    /**
     * 试卷选项布局 */
    public class PaperViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView startButton, recommendView;
        TextView peopleView;
        TextView completeView;
        ImageView difficultyOneView, difficultyTwoView, difficultyThreeView, difficultyFourView, difficultyFiveView;
        /**
         * Holds the five star drawables taken from the layout when the holder is created, so each
         * bind can undo filled stars left by an earlier row.
         */
        Drawable[] emptyStars;

        public PaperViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.paper_name_textview);
            startButton = view.findViewById(R.id.paper_start_button);
            recommendView = view.findViewById(R.id.paper_istuijian_imageview);

            peopleView = view.findViewById(R.id.paper_people);
            completeView = view.findViewById(R.id.paper_complete);
            difficultyOneView = view.findViewById(R.id.paper_nandu_one);
            difficultyTwoView = view.findViewById(R.id.paper_nandu_two);
            difficultyThreeView = view.findViewById(R.id.paper_nandu_three);
            difficultyFourView = view.findViewById(R.id.paper_nandu_four);
            difficultyFiveView = view.findViewById(R.id.paper_nandu_five);
            // These are read before any binding, so they are the layout's own images, with index 0
            // the leftmost star.
            emptyStars = new Drawable[]{difficultyOneView.getDrawable(), difficultyTwoView.getDrawable(),
                    difficultyThreeView.getDrawable(), difficultyFourView.getDrawable(), difficultyFiveView.getDrawable()};

        }
    }

    /**
     * type becomes key_mode and statrtType becomes key_kaoshi_moshi, while key_paper_type is
     * always 2 here.
     */
    private void openPaperDetail(int position, int type, int statrtType) {
        ZYZhenTiExamListBean.DataBean.PaperListBean paperBean = paperList.get(position);
        PaperBean paper = new PaperBean();
        // Question count, done flag and paper id all go through toInt, so they must be numeric
        // strings. A done value of "0" gives false, and any other number gives true.
        paper.setAllCount(toInt(paperBean.getKaoShiTiShu()));
        paper.setPaperDec(paperList.get(position).getPaperDec());
        paper.setDone(toInt(paperBean.getIsTrue()) != 0);
        paper.setHegeFen(paperBean.getHeGeFen());
        paper.setManFen(paperBean.getManFen());
        paper.setPaperId(toInt(paperBean.getPaperId()));
        paper.setPaperName(paperBean.getPaperName());
        paper.setTime(paperBean.getKaoShiTime());
        // An isrem of "true" in any letter case marks the paper as recommended, and null or any
        // other text leaves it unmarked.
        paper.setTuiJian("true".equalsIgnoreCase(paperBean.getIsrem()));
        paper.setIsBaoCun(paperBean.getIsBaoCun());
        paper.setZuoTiMoShi(paperBean.getZuoTiMoShi());
        paper.setYiZuoTiMuShu(paperBean.getYiZuoTiMuShu());

        Intent intent = new Intent(context, ZYPaperDetailActivity.class);
        intent.putExtra("key_paper_type", 2);
        intent.putExtra("key_lanmuid", lanmuId);
        intent.putExtra("key_mode", type);
        intent.putExtra("key_kaoshi_moshi", statrtType);
        intent.putExtra("key_paperbean", paper);
        intent.putExtra("key_update_paper", paperBean.getUpdateDate());
        // The activity is started from the context given at construction.
        context.startActivity(intent);
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric input such as
     * "3.5". No default value is supplied.
     */
    private int toInt(String content) {
        return Integer.parseInt(content);
    }
}
