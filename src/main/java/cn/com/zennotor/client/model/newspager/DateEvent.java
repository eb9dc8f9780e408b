package cn.com.zennotor.client.model.newspager;

/**
 * EventBus event asking the newspaper screens to switch to another date.
 */
public class DateEvent {

    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
