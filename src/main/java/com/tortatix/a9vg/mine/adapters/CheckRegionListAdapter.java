/*
 * Lists regions for selection in rows supplied by BaseRecycleViewAdapter, each showing a city name
 * and, where a new group starts, a header. Grouping relies on items with equal namePinyin being
 * adjacent, since each row compares itself only with the row before. findPositionByPinyin maps a
 * group key back to a row position.
 */
package com.tortatix.a9vg.mine.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.mine.beans.AddressBean;

public class CheckRegionListAdapter extends BaseRecycleViewAdapter {

  @Override
  public int getLayoutId() {
    return R.layout.item_check_region;
  }

  @Override
  public BaseViewHolder createViewHolder(View view) {
    return newHolder(view);
  }

  public CheckRegionListAdapter(@NonNull Context context) {
    super(context);
  }

  public MyHolder newHolder(View view) {
    return new MyHolder(view);
  }

  class MyHolder extends BaseViewHolder {
    @BindView(R.id.tv_item_check_region_hot_title)
    TextView tvItemCheckRegionHotTitle;
    @BindView(R.id.tv_item_check_region_other_title)
    TextView tvItemCheckRegionOtherTitle;
    @BindView(R.id.tv_item_check_region_other_line)
    View tvItemCheckRegionOtherLine;
    @BindView(R.id.tv_item_check_region_name)
    TextView tvItemCheckRegionName;

    public MyHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(final int position) {
      // All three decorations are hidden first so a recycled row starts clean; the rules below
      // turn at most one of them back on.
      final AddressBean addressBean = (AddressBean) getItem(position);
      tvItemCheckRegionHotTitle.setVisibility(View.GONE);
      tvItemCheckRegionOtherTitle.setVisibility(View.GONE);
      tvItemCheckRegionOtherLine.setVisibility(View.GONE);
      tvItemCheckRegionName.setText(addressBean.cityName);
      tvItemCheckRegionHotTitle.setText("热门城市");
      tvItemCheckRegionOtherTitle.setText(addressBean.namePinyin);
      // Row 0 always shows the fixed heading whatever its key. A later row shows the divider when
      // it continues the previous row's group. Otherwise it shows the fixed heading when its key
      // is "#" and the key itself in any other case. Example keys "#", "#", "B": row 1 shows the
      // divider and row 2 shows "B".
      if (position == 0) {
        tvItemCheckRegionHotTitle.setVisibility(View.VISIBLE);
        tvItemCheckRegionOtherTitle.setVisibility(View.GONE);
        tvItemCheckRegionOtherLine.setVisibility(View.GONE);
      } else {
        AddressBean preAddressBean = (AddressBean) getItem(position - 1);
        if (preAddressBean.namePinyin.equals(addressBean.namePinyin)) {
          tvItemCheckRegionOtherLine.setVisibility(View.VISIBLE);
        } else {
          tvItemCheckRegionOtherLine.setVisibility(View.GONE);
          if ("#".equals(addressBean.namePinyin)) {
            tvItemCheckRegionHotTitle.setVisibility(View.VISIBLE);
          } else {
            tvItemCheckRegionOtherTitle.setVisibility(View.VISIBLE);
          }
        }
      }
      // A click on the name passes the item, its position and a fixed 0 to the base adapter's
      // listener, if one is set.
      tvItemCheckRegionName.setOnClickListener(view -> {
        if(onItemClickListener != null)onItemClickListener.onItemClick(addressBean, position, 0);
      });
    }
  }

  /**
   * Linear scan that returns the first row whose namePinyin equals the argument, or 0 when none
   * matches, which is the same as row 0's position.
   */
  public int findPositionByPinyin(String pinyin){
    for (int i = 0; i < getItemCount(); i++) {
      if(pinyin.equals(((AddressBean) dataList.get(i)).namePinyin)){
        return i;
      }
    }
    return 0;
  }
}
