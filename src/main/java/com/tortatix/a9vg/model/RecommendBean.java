/*
 * Groups a list of Subject entries under a date string, with an offline flag that starts false.
 * The class has no JSON annotations.
 */
package com.tortatix.a9vg.model;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {
	private Boolean is_offline= false;
	private String Date;

	private List<Subject> childeList;

	public void setIs_offline (Boolean is_offline) {
		this.is_offline = is_offline;
	}

	public Boolean getIs_offline () {
		return is_offline;
	}

	public List<Subject> getChildeList () {
		return childeList;
	}

	public String getDate () {
		return Date;
	}

	public void setDate (String date) {
		Date = date;
	}

	public void setChildeList (List<Subject> childeList) {
		this.childeList = childeList;
	}

	/**
	 * Equality rests only on the date string; the list and the flag are ignored, and a null
	 * argument returns false.
	 */
	@Override
	public boolean equals (Object o) {
		if(o==null){
			return false;
		}
		return ((RecommendBean) o).getDate().equals(Date);
	}
}
