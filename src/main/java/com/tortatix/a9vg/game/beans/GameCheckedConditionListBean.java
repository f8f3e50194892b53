/*
 * Holds a list of filter options, each with an ID, a name object and a checked flag for its
 * selection state.
 */
package com.tortatix.a9vg.game.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.NamesBean;

import java.util.List;

public class GameCheckedConditionListBean extends BaseBean
{

    public List<DataBean> data;

    public static class DataBean
    {
        public String id;//筛选项ID

        public NamesBean names;//项名

        public boolean isChecked;
    }
}
