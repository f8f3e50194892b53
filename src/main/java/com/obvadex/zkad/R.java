package com.obvadex.zkad;

import res.values.Colors;
import res.values.Drawables;
import res.values.Ids;
import res.values.Layouts;
import res.values.Strings;
import res.values.Styles;

public final class R {
    public static final class color {
        public static final int dn_sdk_transparent = Colors.dn_sdk_transparent;
    }
    public static final class drawable {
        public static final int dn_ad_close_iv = Drawables.dn_ad_close_iv;
        public static final int dn_ad_confirm_bg = Drawables.dn_ad_confirm_bg;
        public static final int dn_ad_infotemp_tv_bg = Drawables.dn_ad_infotemp_tv_bg;
        public static final int dn_ad_instertial_close_iv = Drawables.dn_ad_instertial_close_iv;
        public static final int dn_ad_notaication_button_bg = Drawables.dn_ad_notaication_button_bg;
        public static final int dn_ad_notification_btn_bg = Drawables.dn_ad_notification_btn_bg;
        public static final int dn_ad_progress_bg = Drawables.dn_ad_progress_bg;
        public static final int dn_ad_progressbar = Drawables.dn_ad_progressbar;
        public static final int dn_ad_splash_skip_bg = Drawables.dn_ad_splash_skip_bg;
        public static final int dn_banner_close = Drawables.dn_banner_close;
        public static final int dn_default_bg = Drawables.dn_default_bg;
        public static final int dn_feed_video_play = Drawables.dn_feed_video_play;
        public static final int dn_new_play_video = Drawables.dn_new_play_video;
        public static final int dn_normalscreen_loading = Drawables.dn_normalscreen_loading;
        public static final int dn_rewardvideo_banner_bg = Drawables.dn_rewardvideo_banner_bg;
        public static final int dn_rewardvideo_banner_download_bg = Drawables.dn_rewardvideo_banner_download_bg;
        public static final int dn_rewardvideo_close_bg = Drawables.dn_rewardvideo_close_bg;
        public static final int dn_rewardvideo_countdown_bg = Drawables.dn_rewardvideo_countdown_bg;
        public static final int dn_rewardvideo_novoice_iv = Drawables.dn_rewardvideo_novoice_iv;
        public static final int dn_rewardvideo_voice_bg = Drawables.dn_rewardvideo_voice_bg;
        public static final int dn_rewardvideo_voice_iv = Drawables.dn_rewardvideo_voice_iv;
        public static final int dn_seekbar_bg = Drawables.dn_seekbar_bg;
        public static final int dn_seekbar_progress = Drawables.dn_seekbar_progress;
        public static final int dn_seekbar_progress_drawable = Drawables.dn_seekbar_progress_drawable;
        public static final int dn_seekbar_second = Drawables.dn_seekbar_second;
        public static final int dn_splash_anim_eight = Drawables.dn_splash_anim_eight;
        public static final int dn_splash_anim_five = Drawables.dn_splash_anim_five;
        public static final int dn_splash_anim_four = Drawables.dn_splash_anim_four;
        public static final int dn_splash_anim_list = Drawables.dn_splash_anim_list;
        public static final int dn_splash_anim_one = Drawables.dn_splash_anim_one;
        public static final int dn_splash_anim_seven = Drawables.dn_splash_anim_seven;
        public static final int dn_splash_anim_six = Drawables.dn_splash_anim_six;
        public static final int dn_splash_anim_three = Drawables.dn_splash_anim_three;
        public static final int dn_splash_anim_two = Drawables.dn_splash_anim_two;
        public static final int dn_splash_click_bg = Drawables.dn_splash_click_bg;
        public static final int dn_video_default_bg = Drawables.dn_video_default_bg;
        public static final int dn_video_progress_thumb = Drawables.dn_video_progress_thumb;
        public static final int dn_webview_back_iv = Drawables.dn_webview_back_iv;
        public static final int dn_zk_ad_logo = Drawables.dn_zk_ad_logo;
    }
    public static final class id {
        public static final int dn_app_name_tv = Ids.dn_app_name_tv;
        public static final int dn_dialog_iv = Ids.dn_dialog_iv;
        public static final int dn_download_cancel_btn = Ids.dn_download_cancel_btn;
        public static final int dn_download_file_name_tv = Ids.dn_download_file_name_tv;
        public static final int dn_download_notification_progress = Ids.dn_download_notification_progress;
        public static final int dn_download_pause_btn = Ids.dn_download_pause_btn;
        public static final int dn_download_pause_rl = Ids.dn_download_pause_rl;
        public static final int dn_download_percentage_rl = Ids.dn_download_percentage_rl;
        public static final int dn_download_percentage_tv = Ids.dn_download_percentage_tv;
        public static final int dn_download_size_tv = Ids.dn_download_size_tv;
        public static final int dn_download_time_tv = Ids.dn_download_time_tv;
        public static final int dn_loading_fl = Ids.dn_loading_fl;
        public static final int dn_loading_iv = Ids.dn_loading_iv;
        public static final int dn_splash_ad_anim_iv = Ids.dn_splash_ad_anim_iv;
        public static final int dn_splash_ad_click_tv = Ids.dn_splash_ad_click_tv;
        public static final int dn_splash_ad_guide_tv = Ids.dn_splash_ad_guide_tv;
        public static final int dn_splash_ad_iv = Ids.dn_splash_ad_iv;
        public static final int dn_splash_ad_logo = Ids.dn_splash_ad_logo;
        public static final int dn_splash_ad_skip_tv = Ids.dn_splash_ad_skip_tv;
        public static final int dn_splash_ad_slide_rl = Ids.dn_splash_ad_slide_rl;
        public static final int dn_splash_ad_textureView = Ids.dn_splash_ad_textureView;
        public static final int dn_splash_ad_waring_tv = Ids.dn_splash_ad_waring_tv;
        public static final int dn_splash_slide_view = Ids.dn_splash_slide_view;
        public static final int rl_ad_title = Ids.rl_ad_title;
        public static final int tv_ad_no = Ids.tv_ad_no;
        public static final int tv_ad_sure = Ids.tv_ad_sure;
        public static final int tv_ad_title = Ids.tv_ad_title;
        public static final int zk_ad_banner_bg_iv = Ids.zk_ad_banner_bg_iv;
        public static final int zk_ad_banner_close_iv = Ids.zk_ad_banner_close_iv;
        public static final int zk_ad_banner_logo_iv = Ids.zk_ad_banner_logo_iv;
        public static final int zk_interstitial_adbg_iv = Ids.zk_interstitial_adbg_iv;
        public static final int zk_interstitial_close_iv = Ids.zk_interstitial_close_iv;
        public static final int zk_interstitial_fl = Ids.zk_interstitial_fl;
        public static final int zk_interstitial_logo_iv = Ids.zk_interstitial_logo_iv;
        public static final int zk_rewardvide_openvoice_iv = Ids.zk_rewardvide_openvoice_iv;
        public static final int zk_rewardvide_openvoice_ll = Ids.zk_rewardvide_openvoice_ll;
        public static final int zk_rewardvideo_banner_destv = Ids.zk_rewardvideo_banner_destv;
        public static final int zk_rewardvideo_banner_rl = Ids.zk_rewardvideo_banner_rl;
        public static final int zk_rewardvideo_bannerdes_tv = Ids.zk_rewardvideo_bannerdes_tv;
        public static final int zk_rewardvideo_bannericon_iv = Ids.zk_rewardvideo_bannericon_iv;
        public static final int zk_rewardvideo_bannertitle_tv = Ids.zk_rewardvideo_bannertitle_tv;
        public static final int zk_rewardvideo_bg_iv = Ids.zk_rewardvideo_bg_iv;
        public static final int zk_rewardvideo_close_ll = Ids.zk_rewardvideo_close_ll;
        public static final int zk_rewardvideo_countdown_tv = Ids.zk_rewardvideo_countdown_tv;
        public static final int zk_rewardvideo_textureview = Ids.zk_rewardvideo_textureview;
        public static final int zk_zk_ad_logo_iv = Ids.zk_zk_ad_logo_iv;
        public static final int zz_myself_polllevel_ll = Ids.zz_myself_polllevel_ll;
    }
    public static final class layout {
        public static final int dn_ad_banner = Layouts.dn_ad_banner;
        public static final int dn_ad_interstital = Layouts.dn_ad_interstital;
        public static final int dn_ad_reward_video = Layouts.dn_ad_reward_video;
        public static final int dn_ad_rewardvideo_loading_dialog = Layouts.dn_ad_rewardvideo_loading_dialog;
        public static final int dn_ad_splash = Layouts.dn_ad_splash;
        public static final int dn_ad_splash_video = Layouts.dn_ad_splash_video;
        public static final int dn_ad_webview_template = Layouts.dn_ad_webview_template;
        public static final int dn_confirm_dialog = Layouts.dn_confirm_dialog;
        public static final int dn_download_remoteview_layout = Layouts.dn_download_remoteview_layout;
        public static final int dn_interstital_ad_dg = Layouts.dn_interstital_ad_dg;
    }
    public static final class string {
        public static final int dn_donwload_dialog_cancel = Strings.dn_donwload_dialog_cancel;
        public static final int dn_donwload_dialog_sure = Strings.dn_donwload_dialog_sure;
        public static final int dn_donwload_dialog_title = Strings.dn_donwload_dialog_title;
        public static final int dn_notification_cancel = Strings.dn_notification_cancel;
        public static final int dn_notification_content = Strings.dn_notification_content;
        public static final int dn_notification_pause = Strings.dn_notification_pause;
        public static final int dn_notification_title = Strings.dn_notification_title;
        public static final int dn_rewardvideo_banner_btn = Strings.dn_rewardvideo_banner_btn;
        public static final int dn_rewardvideo_banner_des = Strings.dn_rewardvideo_banner_des;
        public static final int dn_rewardvideo_banner_title = Strings.dn_rewardvideo_banner_title;
        public static final int dn_tempplate_des = Strings.dn_tempplate_des;
    }
    public static final class style {
        public static final int dnAdRewardAnimDialogStyle = Styles.dnAdRewardAnimDialogStyle;
        public static final int dnInterstitalDialog = Styles.dnInterstitalDialog;
        public static final int dnRewardVideoNoAnimation = Styles.dnRewardVideoNoAnimation;
        public static final int dnRewardVideoTheme = Styles.dnRewardVideoTheme;
    }
}
