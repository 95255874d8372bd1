/*
 * Supplies a ViewPager with one fragment page per subject and uses each subject's name as the tab
 * title. Fragments are created from the given class by reflection and cached by subject id. Each
 * fragment's arguments hold the directory id, paper type and exam mode fixed at construction, plus
 * that subject's own id. getItemPosition always returns POSITION_NONE, so a data change rebuilds
 * the pages, and getItem then returns the cached fragment for each subject id.
 */
package com.zalronix.zybuilder.adapter2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zalronix.zybuilder.httpbean.ZYSubjectLanMuBean;

import java.util.List;

/**
 * ViewPager适配器2
 * 内部含有一个Fragment缓存, 做到只产生有限制数量的Fragment
 */
public class SubjectPagerAdapter2<T extends Fragment> extends FragmentStatePagerAdapter {

    private SparseArray<T> fragmentCache = new SparseArray<T>();
    private Class<T> fragmentClass;
    private int directoryId;
    private List<ZYSubjectLanMuBean.DataBean> subjectList;
    private int paperType, kaoshiMode;

    public SubjectPagerAdapter2(FragmentManager fm, int directoryId, int paperType, int kaoshiMode, List<ZYSubjectLanMuBean.DataBean> subjectList, Class<T> fragment) {
        super(fm);
        this.directoryId = directoryId;
        this.paperType = paperType;
        this.fragmentClass = fragment;
        this.kaoshiMode = kaoshiMode;
        // A null list leaves the field null, so getCount reports zero pages.
        if (subjectList != null) {
            this.subjectList = subjectList;
        }
    }

    @Override
    public int getCount() {
        return subjectList == null ? 0 : subjectList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String subjectName;
        // A position at or beyond the list size, or a null or empty name, gives the same fixed
        // placeholder title instead of an index error.
        if (subjectList.size() > position) {
            subjectName = subjectList.get(position).getName();
            if (TextUtils.isEmpty(subjectName)) {
                subjectName = "未知";
            }
        } else {
            subjectName = "未知";
        }
        return subjectName;
    }

    @Override
    public T getItem(int position) {
        int subjectID = subjectList.get(position).getSubjectID();
        // Subject ids key the cache, so two entries with the same id share one fragment and the
        // first entry's arguments.
        T fragment = fragmentCache.get(subjectID);
        if (fragment == null) {
            fragment = createFragment(fragmentClass);
            Bundle args = new Bundle();
            args.putInt("key_directory_id", directoryId);
            args.putInt("key_paper_type", paperType);
            args.putInt("key_subject_id", subjectID);
            args.putInt("key_kaoshi_moshi", kaoshiMode);
            fragment.setArguments(args);
            fragmentCache.put(subjectID, fragment);
        }
        return fragment;
    }

    /**
     * FragmentStatePagerAdapter和FragmentPagerAdapter 不会刷新之前的数据
     * 重写PagerAdapter 此方法，返回 POSITION_NONE 来刷新之前的数据。
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public T createFragment(Class<T> t) {
        T obj = null;
        try {
            // The fragment class needs a public no-argument constructor. On any exception, obj
            // stays null and null is returned.
            obj = t.newInstance();
        } catch (Exception e) {
        }
        return obj;
    }
}
