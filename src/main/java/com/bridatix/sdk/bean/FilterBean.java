/*
 * Pairs a filter's title and icon resource id with an optional LanSongFilter, plus public selected
 * and scale fields.
 */
package com.bridatix.sdk.bean;

import com.lansosdk.LanSongFilter.LanSongFilter;

public class FilterBean {
    private String titleName;
    private int resId;
    /**
     * Reset to false for every entry by ResourceBean.cancelFilterSelected.
     */
    public boolean selected = false;
    private LanSongFilter filter;
    /**
     * Never set in this class, so it stays 0.0 unless a caller assigns it.
     */
    public float scale;
    /**
     * Leaves filter null, so getFilter returns null for beans built this way.
     */
    public FilterBean(String titleName,int resId){
        this.titleName=titleName;
        this.resId=resId;
    }

    /**
     * ResourceBean.getFilters builds every entry through this constructor.
     */
    public FilterBean(String titleName,int resId,LanSongFilter filter){
        this.titleName=titleName;
        this.resId=resId;
        this.filter=filter;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public LanSongFilter getFilter() {
        return filter;
    }

    public void setFilter(LanSongFilter filter) {
        this.filter = filter;
    }

}
