/*
 * Event object describing the current city by name, id, color, alias and position. Each value goes
 * in through a setter and comes back unchanged from its getter; unset strings stay null and
 * position defaults to 0.
 */
package cn.com.zennotor.client.model.event;

public class CurrentCityEvent {
    private String currentCity;
    private String currentCityId;
    private String currentColor;
    private String currentAlias;
    /**
     * Stored as given with no range check, so any int, negative included, comes back unchanged.
     */
    private int position;

    public String getCurrentAlias() {
        return currentAlias;
    }

    public void setCurrentAlias(String currentAlias) {
        this.currentAlias = currentAlias;
    }

    public String getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setCurrentCityId(String currentCityId) {
        this.currentCityId = currentCityId;
    }

    public String getCurrentCityId() {
        return currentCityId;
    }
}
