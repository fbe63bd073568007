package com.velvivan.imepaymerchant.features.airlinedomestic.model;

/**
 * One row of the flight filter list: the text shown, an id (the airline code for airline rows,
 * none for the refundable rows) and whether the row is ticked.
 */
public class FilterEntity {

    private String ID;
    private String filterText;
    private boolean selected;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
