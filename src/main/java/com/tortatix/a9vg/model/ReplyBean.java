/*
 * Holds one reply as Gson parses it: the pid, the reply time and the summary text, plus the
 * "subject" object parsed into a nested Subject.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

public class ReplyBean {
	@SerializedName("pid")
	String mPid;
	@SerializedName("reply_time")
	String mReplyTiem;
	@SerializedName("reply_summary")
	String mReplySummary;
	/**
	 * The nested Subject has no initializer, so it is null when the "subject" key is missing.
	 */
	@SerializedName("subject")
	Subject mSubject;

	public String getmPid () {
		return mPid;
	}

	public void setmPid (String mPid) {
		this.mPid = mPid;
	}

	public String getmReplyTiem () {
		return mReplyTiem;
	}

	public void setmReplyTiem (String mReplyTiem) {
		this.mReplyTiem = mReplyTiem;
	}

	public String getmReplySummary () {
		return mReplySummary;
	}

	public void setmReplySummary (String mReplySummary) {
		this.mReplySummary = mReplySummary;
	}

	public Subject getmSubject () {
		return mSubject;
	}

	public void setmSubject (Subject mSubject) {
		this.mSubject = mSubject;
	}
}
