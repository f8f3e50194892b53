package com.tortatix.a9vg.game.mvp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.obvadex.base.utils.DateUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.adapters.GameFragmentGameSaleFormListAdapter;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import java.util.List;

public interface GameSaleFormView {

    void showStatus(int statue);

    void showGameList(List<GameLibraryListBean.DataBean> dataBeanList);

    void onEmpty();
}
