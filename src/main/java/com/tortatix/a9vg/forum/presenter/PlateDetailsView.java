package com.tortatix.a9vg.forum.presenter;

/**
 * The plate details screen as its presenter sees it: what the presenter calls back.
 */
public interface PlateDetailsView {

    void onItemSelected(int i);

    void navigateToLogin();

    void toggleFavorite();
}
