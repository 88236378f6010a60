package com.eldero.dictionary.base.contract;

/**
 * The route that was stopped for want of a login, so the login screen can go on to it.
 */
public class _Login {
    /**
     * Stays null unless setPath is called; the string is kept as given.
     */
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
}
