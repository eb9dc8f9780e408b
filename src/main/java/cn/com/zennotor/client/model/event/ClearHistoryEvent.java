package cn.com.zennotor.client.model.event;

/**
 * Carries one flag; false until setClearHistory is called.
 */
public class ClearHistoryEvent{
    boolean   IsClearHistory;

    public boolean isClearHistory() {
        return IsClearHistory;
    }

    public void setClearHistory(boolean clearHistory) {
        IsClearHistory = clearHistory;
    }
}
