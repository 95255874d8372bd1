/*
 * Supplies a ViewPager with one fragment page per column entry, creating each fragment from the
 * given class by reflection and caching it by the entry's paper type. Each new fragment gets a
 * Bundle holding the directory id, the entry's paper type, the subject id and the entry's exam
 * type. Because getItemPosition always answers POSITION_NONE, a data change makes the pager
 * rebuild its pages, and getItem then returns the cached instance for each paper type.
 */
package com.zalronix.zybuilder.adapter2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.zalronix.zybuilder.httpbean.other.LanMuBean;

import java.util.List;

/**
 * ViewPager适配器2
 * 内部含有一个Fragment缓存, 做到只产生有限制数量的Fragment
 */
public class PaperTypePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private SparseArray<T> fragmentCache = new SparseArray<T>();
    private Class<T> fragmentClass;
    private int directoryId;
    private List<LanMuBean> lanMuList;
    private int subjectId;

    public PaperTypePagerAdapter(FragmentManager fm, int directoryId, int subjectId, List<LanMuBean> lanMuList, Class<T> fragment) {
        super(fm);
        this.directoryId = directoryId;
        this.fragmentClass = fragment;
        this.subjectId = subjectId;
        // A null list leaves the field null, so getCount reports zero pages.
        if (lanMuList != null) {
            this.lanMuList = lanMuList;
        }
    }

    @Override
    public int getCount() {
        return lanMuList == null ? 0 : lanMuList.size();
    }

    @Override
    public T getItem(int position) {
        LanMuBean lanMu = lanMuList.get(position);
        int lanmuId = lanMu.getPaperType();
        int kaoshiType = lanMu.getKaoshitype();
        // Entries with the same paper type share one cached fragment, along with the arguments set
        // when it was first created.
        T fragment = fragmentCache.get(lanmuId);
        if (fragment == null) {
            fragment = createFragment(fragmentClass);
            Bundle args = new Bundle();
            args.putInt("key_directory_id", directoryId);
            args.putInt("key_paper_type", lanmuId);
            args.putInt("key_subject_id", subjectId);
            args.putInt("key_kaoshi_moshi", kaoshiType);
            fragment.setArguments(args);
            fragmentCache.put(lanmuId, fragment);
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
