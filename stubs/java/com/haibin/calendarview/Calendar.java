// Stand-in for com.haibin:calendarview (not served here): one day (month 1-based) with an
// optional scheme mark; toString() is the yyyyMMdd key the scheme map uses.
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {

    int year;
    int month;
    int day;
    int schemeColor;
    String scheme;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
