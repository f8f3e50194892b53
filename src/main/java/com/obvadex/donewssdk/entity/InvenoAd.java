/*
 * Data holder for one ad: the creative sits under adm, what a click does sits under
 * interaction_object, and URLs paired with event types sit in event_track. Every nested class is
 * an inner, non-static class, so creating one needs an enclosing InvenoAd instance.
 */
package com.obvadex.donewssdk.entity;

import java.util.List;

public class InvenoAd {

    public String ad_id;
    public String adm_type;
    public Adm adm;

    public int adspace_slot_seq;
    public int expiration_duration;
    public int expiration_time;
    public String interaction_type;
    public InteractionObject interaction_object;
    public List<EventTrack> event_track;
    public int open_type;   // 点击按钮的打开方式

    /**
     * Carries both a Native creative and an Adm_native creative; this class does not decide which
     * one is filled.
     */
    public class Adm {
        public String source;
        public String adm_source;
        public Native nativ;
        public Adm_native adm_native;
    }

    public class Native {
        public String logo;
        public Title title;
        public String desc;
        public Imgs imgs;
    }

    public class Title {
        public String text;
    }

    /**
     * Used both as the single image of Native and as each element of Adm_native's image list.
     */
    public class Imgs {
        public String url;
        public int width;
        public int height;
    }

    public class Adm_native {
        public String video_duration;
        public String video_url;
        public String ad_title;
        public String adtag;
        public String ad_source_text;
        public String video_format;
        public String description;
        public String video_size;
        public List<Imgs> imgs;
        public String ad_source_logo;
        public String logo;
    }

    /**
     * Holds the click targets (web URL, deep link, message, phone, mail, package) as independent
     * strings.
     */
    public class InteractionObject {
        public String url;
        public String deep_link;
        public String msg;
        public String phone;
        public String mail;
        public String package_name;
    }

    /**
     * Pairs a URL with an event type name.
     */
    public class EventTrack {
        public String notify_url;
        public String event_type;
    }
}
