/*
 * Holds an int total, zero by default, and an ArrayList of Indicator entries that stays null until
 * setDetail stores one.
 */
package cn.com.zennotor.client.model.newspager;

import java.util.ArrayList;

public class JournalInfo {
    private int total;
    private ArrayList<Indicator> detail;

    public int getTotal() {
        return total;
    }

    public ArrayList<Indicator> getDetail() {
        return detail;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDetail(ArrayList<Indicator> detail) {
        this.detail = detail;
    }
}
