/*
 * Plain data holder pairing an item id with a visibility flag, read and written only through its
 * getters and setters.
 */
package com.eldero.dictionary.base.entity.rxbox;

public class Answer {
    private String itemId;
    private boolean visble;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public boolean isVisble() {
        return visble;
    }

    public void setVisble(boolean visble) {
        this.visble = visble;
    }
}
