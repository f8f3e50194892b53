package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.HomeSubject;

/**
 * The type of SUBJECT_LIST's result: a page of a forum's threads with the forum's name and
 * sub-forums.
 */
class SubjectListCallback extends TypeToken<HomeSubject> {
	SubjectListCallback(SubjectListFragment fragment) {
	}
}
