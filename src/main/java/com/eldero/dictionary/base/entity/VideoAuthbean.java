/*
 * Wraps a single play_auth string with a getter and setter; it stays null until set.
 */
package com.eldero.dictionary.base.entity;

public class VideoAuthbean {


    /**
     * play_auth : PlayAuth
     */

    private String play_auth; // play_auth 字符串

    public String getPlay_auth() {
        return play_auth;
    }

    public void setPlay_auth(String play_auth) {
        this.play_auth = play_auth;
    }
}
