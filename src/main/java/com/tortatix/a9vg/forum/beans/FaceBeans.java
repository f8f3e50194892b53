/*
 * Pairs a smile string with a compiled regex Pattern and an Integer faceSrc.
 */
package com.tortatix.a9vg.forum.beans;

import java.util.regex.Pattern;

public class FaceBeans {
    public String smile;
    public Pattern pattern;
    public Integer faceSrc;
}
