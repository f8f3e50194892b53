/*
 * Carries one page of favorite subjects from the server, with subject_list and the current and
 * total page numbers as strings.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteSubjectlistBean {
	
	/**
	 * Has no initializer, so Gson leaves it null when the response has no subject_list key.
	 */
	@SerializedName("subject_list")
    public List<Subject> subject_list;
    @SerializedName("current_page")
    public String current_page;
    @SerializedName("total_page")
    public String total_page;



    public List<Subject> getSubject_list() {
        return subject_list;
    }
    
    public String getCurrent_page() {
        return current_page;
    }

    public String getTotal_page() {
        return total_page;
    }



}
